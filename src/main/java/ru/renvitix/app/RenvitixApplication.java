/*
 * Holds the application-wide Dagger graph, built in onCreate, and extends it for each activity; it
 * also offers a camera-feature check and the error logger that the loaders use.
 */
package ru.renvitix.app;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.util.Log;

import dagger.ObjectGraph;

import ru.renvitix.app.dagger.ActivityModule;
import ru.renvitix.app.dagger.ApplicationModule;

public class RenvitixApplication extends Application {

	private ObjectGraph applicationGraph;

	@Override
	public void onCreate() {
		super.onCreate();
		applicationGraph = ObjectGraph.create(new ApplicationModule(this));
	}

	// The app-wide singletons stay in the application graph, shared by every activity's graph.
	public final ObjectGraph createActivityGraph(Activity activity) {
		// plus leaves applicationGraph unchanged, so each call yields a separate child graph
		// carrying that activity's ActivityModule bindings.
		return applicationGraph.plus(new ActivityModule(activity));
	}

	public final boolean isCameraAvailable() {
		return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
	}

	public static void logError(String tag, String message, Throwable throwable) {
		Log.e(tag, message, throwable);
	}

}
