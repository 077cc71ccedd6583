package ru.renvitix.app;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Arrays;

// Clears to transparent the region of like-coloured pixels around a point.
public class FloodFiller {

	// How far each colour channel may stray from the start pixel's (JPEG noise).
	static final int TOLERANCE = 32;

	private final Bitmap bitmap;
	private final int width;
	private final int height;
	private final int[] pixels;

	public FloodFiller(Bitmap bitmap) {
		this.bitmap = bitmap;
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
	}

	private static boolean matches(int color, int start) {
		return Math.abs(Color.alpha(color) - Color.alpha(start)) <= TOLERANCE
				&& Math.abs(Color.red(color) - Color.red(start)) <= TOLERANCE
				&& Math.abs(Color.green(color) - Color.green(start)) <= TOLERANCE
				&& Math.abs(Color.blue(color) - Color.blue(start)) <= TOLERANCE;
	}

	public final void fill(int x, int y) {
		final int start = pixels[y * width + x];
		if (start == Color.TRANSPARENT) {
			return;
		}

		// Pixels are cleared as they are reached, so a cleared pixel is never reached again.
		int[] stack = new int[64];
		int size = 0;
		pixels[y * width + x] = Color.TRANSPARENT;
		stack[size++] = y * width + x;
		while (size > 0) {
			final int i = stack[--size];
			final int px = i % width;
			final int py = i / width;
			final int[] neighbours = {
					px > 0 ? i - 1 : -1,
					px < width - 1 ? i + 1 : -1,
					py > 0 ? i - width : -1,
					py < height - 1 ? i + width : -1
			};
			for (int n : neighbours) {
				if (n >= 0 && matches(pixels[n], start)) {
					pixels[n] = Color.TRANSPARENT;
					if (size == stack.length) {
						stack = Arrays.copyOf(stack, size * 2);
					}
					stack[size++] = n;
				}
			}
		}
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
	}

}
