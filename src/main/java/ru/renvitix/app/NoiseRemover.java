/*
 * Erases small opaque specks and thin strands from a bitmap, in place, by making them transparent.
 * The constructor marks transparent pixels in a bit set. removeNoise then moves a square window
 * over the image and clears the window's interior when two opposite edges are wholly blocked.
 */
package ru.renvitix.app;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.BitSet;

public class NoiseRemover {

	private Bitmap bitmap;

	private int width;
	private int height;
	/**
	 * One bit per pixel at index y * width + x, set for pixels that are transparent or already
	 * cleared.
	 */
	private BitSet blocked;

	public NoiseRemover(Bitmap bitmap) {
		this.bitmap = bitmap;

		width = bitmap.getWidth();
		height = bitmap.getHeight();
		blocked = new BitSet(width * height);

		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (Color.TRANSPARENT == bitmap.getPixel(x, y)) {
					blocked.set(y * width + x);
				}
			}
		}
	}

	private boolean isBlocked(int x, int y) {
		return x < 0 || x >= width || y < 0 || y >= height || blocked.get(y * width + x);
	}

	private void fillSquare(int sx, int sy, int size) {

		for (int y = sy + 1; y < sy + size - 1; y++) {
			for (int x = sx + 1; x < sx + size - 1; x++) {

				if (x >= 0 && x < width && y >= 0 && y < height) {
					bitmap.setPixel(x, y, Color.TRANSPARENT);
				}

				blocked.set(y * width + x);

			}
		}
	}
	
	public final void removeNoise(int size) {
		
		if (size < 3) {
			return;
		}
		
		// A window may overhang the image by one pixel, where isBlocked counts every pixel as
		// blocked, yet its interior stays inside the image; with size 3 only the centre pixel is
		// cleared.
		for (int y = -1; y <= height + 1 - size; y++) {
			for (int x = -1; x <= width + 1 - size; x++) {

				boolean leftAndRightBlocked = true;
				for (int yc = y; yc < y + size; yc++) {
					if (!isBlocked(x, yc) || !isBlocked(x + size - 1, yc)) {
						leftAndRightBlocked = false;
						break;
					}
				}

				if (leftAndRightBlocked) {
					fillSquare(x, y, size);
				}

				boolean topAndBottomBlocked = true;
				for (int xc = x; xc < x + size; xc++) {
					if (!isBlocked(xc, y) || !isBlocked(xc, y + size - 1)) {
						topAndBottomBlocked = false;
						break;
					}
				}

				if (topAndBottomBlocked) {
					fillSquare(x, y, size);
				}

			}
		}
	}

}
