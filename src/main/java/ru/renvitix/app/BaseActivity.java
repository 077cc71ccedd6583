/*
 * Base for plain screens: onCreate injects the activity from a fresh per-activity graph, and both
 * setContentView overloads bind views once the layout exists, so no @ContentView is read here.
 */
package ru.renvitix.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.Views;

public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((RenvitixApplication) getApplication()).createActivityGraph(this).inject(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		Views.inject(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		Views.inject(this);
	}

}
