/*
 * Dagger module that offers the activity it was built with as a singleton Context for the
 * activity-level graph.
 */
package ru.renvitix.app.dagger;

import android.app.Activity;
import android.content.Context;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ActivityModule {

	private final Activity activity;

	public ActivityModule(Activity activity) {
		this.activity = activity;
	}

	@Provides
	@Singleton
	final Context provideActivityContext() {
		return activity;
	}

}
