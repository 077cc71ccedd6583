/*
 * Dagger module for application-wide objects: the application as Context and as itself, an event
 * bus, file locations for the hand photo and the result picture, and the settings preferences.
 * Every method except provideSharedPreferences is singleton, so those values are built once per
 * graph.
 */
package ru.renvitix.app.dagger;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.squareup.otto.Bus;

import dagger.Provides;

import java.io.File;

import javax.inject.Singleton;

import ru.renvitix.app.RenvitixApplication;

@dagger.Module
public class ApplicationModule {

	private final RenvitixApplication application;

	public ApplicationModule(final RenvitixApplication application) {
		this.application = application;
	}

	@Provides
	@Singleton
	final Context provideApplicationContext() {
		return application;
	}

	@Provides
	@Singleton
	static Bus provideBus() {
		return new Bus();
	}

	/**
	 * Creates the photo folder inside internal storage if needed and returns the hand.jpg path in
	 * it; the file itself is not created.
	 */
	@Provides
	@Singleton
	final File provideHandFile() {
		final File folder = new File(application.getFilesDir(), "photo");
		folder.mkdirs();
		return new File(folder, "hand.jpg");
	}

	@Provides
	@Singleton
	final File provideResultFile() {
		final File folder = application.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		// No folder while external storage is unavailable: saving the picture then fails and says so.
		if (folder != null)
			folder.mkdirs();
		return new File(folder, "watch.jpg");
	}

	@Provides
	@Singleton
	final RenvitixApplication provideApplication() {
		return application;
	}

	@Provides
	final SharedPreferences provideSharedPreferences() {
		return application.getSharedPreferences("renvitix_settings", Context.MODE_PRIVATE);
	}

}
