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
	private int[] stack = new int[64];
	private int size;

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

	// Clears a matching pixel and keeps it to visit its neighbours.
	private void visit(int i, int start) {
		if (pixels[i] != Color.TRANSPARENT && matches(pixels[i], start)) {
			pixels[i] = Color.TRANSPARENT;
			if (size == stack.length) {
				stack = Arrays.copyOf(stack, size * 2);
			}
			stack[size++] = i;
		}
	}

	public final void fill(int x, int y) {
		final int start = pixels[y * width + x];
		if (start == Color.TRANSPARENT) {
			return;
		}

		visit(y * width + x, start);
		while (size > 0) {
			final int i = stack[--size];
			final int px = i % width;
			if (px > 0) {
				visit(i - 1, start);
			}
			if (px < width - 1) {
				visit(i + 1, start);
			}
			if (i >= width) {
				visit(i - width, start);
			}
			if (i < pixels.length - width) {
				visit(i + width, start);
			}
		}
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
	}

}
