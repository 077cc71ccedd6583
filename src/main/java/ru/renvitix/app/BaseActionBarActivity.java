/*
 * Base for action-bar screens: onCreate builds a per-activity Dagger graph, injects the bus, shows
 * the layout named by @ContentView and binds views; fragments borrow the same graph through
 * inject.
 */
package ru.renvitix.app;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import butterknife.Views;

import com.squareup.otto.Bus;

import dagger.ObjectGraph;

import javax.inject.Inject;

public class BaseActionBarActivity extends ActionBarActivity {

	@Inject
	public Bus bus;

	private ObjectGraph activityGraph;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityGraph = ((RenvitixApplication) getApplication()).createActivityGraph(this);
		activityGraph.inject(this);
		// Subclasses must carry @ContentView; without it getAnnotation returns null and this line
		// throws.
		setContentView(getClass().getAnnotation(ContentView.class).layoutId());
		Views.inject(this);
	}

	public final void inject(Object object) {
		activityGraph.inject(object);
	}

	@Override
	protected void onResume() {
		super.onResume();
		bus.register(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		bus.unregister(this);
	}

}
