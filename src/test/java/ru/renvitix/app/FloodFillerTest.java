package ru.renvitix.app;

import static org.junit.Assert.assertArrayEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FloodFillerTest {

    private static Bitmap row(int... colors) {
        // A bitmap made from an int array is immutable; the mutable copy lets fill write to it.
        return Bitmap.createBitmap(colors, colors.length, 1, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
    }

    private static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), 1);
        return pixels;
    }

    @Test
    public void fillStopsAtAColourJustPastTheTolerance() {
        int start = Color.rgb(200, 200, 200);
        // within differs by exactly TOLERANCE in two channels, so the limit counts as a match;
        // past is one beyond it in one channel.
        int within = Color.rgb(200 - FloodFiller.TOLERANCE, 200, 200 + FloodFiller.TOLERANCE);
        int past = Color.rgb(200, 200 - FloodFiller.TOLERANCE - 1, 200);
        // The last pixel matches start but lies behind past, so it stays: the fill only spreads
        // through touching pixels.
        Bitmap bitmap = row(within, start, within, past, start);
        new FloodFiller(bitmap).fill(1, 0);
        assertArrayEquals(new int[] {Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT, past, start}, pixels(bitmap));
    }

    @Test
    public void fillLeavesTransparentPixelsAlone() {
        int clear = Color.TRANSPARENT;
        int faint = Color.argb(10, 0, 0, 0);
        // Starting on a fully transparent pixel changes nothing; starting on faint clears it but
        // not white.
        Bitmap bitmap = row(clear, faint, Color.WHITE);
        FloodFiller filler = new FloodFiller(bitmap);
        filler.fill(0, 0);
        assertArrayEquals(new int[] {clear, faint, Color.WHITE}, pixels(bitmap));
        filler.fill(1, 0);
        assertArrayEquals(new int[] {clear, clear, Color.WHITE}, pixels(bitmap));
    }
}
