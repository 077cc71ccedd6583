/*
 * Singleton that passes one bitmap between screens; getBitmap returns null until setBitmap is
 * called.
 */
package ru.renvitix.app;

import android.graphics.Bitmap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class WatchBitmapHolder {

	private Bitmap bitmap;

	@Inject
	public WatchBitmapHolder() {
	}

	public final Bitmap getBitmap() {
		return bitmap;
	}

	public final void setBitmap(final Bitmap bitmap) {
		this.bitmap = bitmap;
	}

}
