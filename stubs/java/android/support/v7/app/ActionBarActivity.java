// Stand-in for the support library's ActionBarActivity (android.support.v7.app), which no registry here serves:
// a support-v4 FragmentActivity whose action bar hands on to the platform's own.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class ActionBarActivity extends FragmentActivity {

	private ActionBar supportActionBar;

	public ActionBar getSupportActionBar() {
		if (supportActionBar == null) {
			supportActionBar = new ActionBar(getActionBar());
		}
		return supportActionBar;
	}

}
