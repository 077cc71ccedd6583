/*
 * Tests WatchPreviewActivity, which lays the held watch bitmap over the hand photo in
 * photo/hand.jpg: moving, pinching and turning it by touch, saving and sharing the combined
 * picture, keeping the placement for the next opening, closing without a watch, and reporting a
 * failed save. Native graphics let saved pixels be read back.
 */
package ru.renvitix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import ru.renvitix.app.PinchImageView;
import ru.renvitix.app.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchPreviewActivityTest {

    private static Bitmap watch() {
        Bitmap watch = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        watch.eraseColor(Color.BLACK);
        return watch;
    }

    // Opens the try-on with a grey hand photo in the hand file and the watch held.
    private static ActivityController<WatchPreviewActivity> open(Bitmap watch) throws IOException {
        File hand = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo/hand.jpg");
        // The photo folder under the files directory may not exist yet.
        hand.getParentFile().mkdirs();
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        FileOutputStream out = new FileOutputStream(hand);
        // Color.GRAY, 136 per channel, sits between the save test's dark (below 40) and white
        // (above 215) bounds even after JPEG.
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        ActivityController<WatchPreviewActivity> controller = Robolectric.buildActivity(WatchPreviewActivity.class).create();
        // The watch is set after create, before the later lifecycle steps run; open(null) leaves
        // the holder empty.
        controller.get().watchBitmapHolder.setBitmap(watch);
        controller.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    // Sends a touch event with one pointer for each (x, y) pair.
    private static void touch(PinchImageView view, int action, float... xy) {
        // Two floats per pointer; an odd trailing value is ignored.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < properties.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * ACTION_POINTER_DOWN with index 1 in the pointer-index bits marks the second finger going
     * down.
     */
    private static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

    @Test
    public void watchIsMovedPinchedAndTurnedByTouch() throws IOException {
        PinchImageView watch = open(watch()).get().watchView;
        assertTrue(watch.isPlaced());
        float x = watch.getX();
        float y = watch.getY();
        float scale = watch.getScale();

        touch(watch, MotionEvent.ACTION_DOWN, 100, 100);
        touch(watch, MotionEvent.ACTION_MOVE, 130, 90);
        touch(watch, MotionEvent.ACTION_UP, 130, 90);
        // A one-finger drag from (100, 100) to (130, 90) must shift the watch by exactly +30, -10.
        assertEquals(x + 30, watch.getX(), 1e-3);
        assertEquals(y - 10, watch.getY(), 1e-3);

        touch(watch, MotionEvent.ACTION_DOWN, 100, 100);
        // The second finger lands 20 px right of the first at the same height: distance 20, angle
        // 0, midpoint (110, 100).
        touch(watch, SECOND_DOWN, 100, 100, 120, 100);
        touch(watch, MotionEvent.ACTION_MOVE, 90, 100, 130, 100);
        // Spreading to 90 and 130 makes the distance 40, twice 20, so the scale doubles while the
        // angle stays 0.
        assertEquals(2 * scale, watch.getScale(), 1e-3);
        assertEquals(0, watch.getAngle(), 1e-3);

        touch(watch, MotionEvent.ACTION_MOVE, 110, 80, 110, 120);
        assertEquals(2 * scale, watch.getScale(), 1e-3);
        // At (110, 80) and (110, 120) the distance is still 40 but the line turns vertical, π/2 as
        // y grows downward; the midpoint stays at (110, 100), so x is unchanged.
        assertEquals(Math.PI / 2, watch.getAngle(), 1e-3);
        assertEquals(x + 30, watch.getX(), 1e-3);
    }

    @Test
    public void saveWritesThePictureWithTheWatchAndOffersToShareIt() throws IOException {
        WatchPreviewActivity activity = open(watch()).get();
        activity.findViewById(R.id.save).performClick();

        Bitmap saved = BitmapFactory.decodeFile(activity.resultFile.getPath());
        // The saved picture keeps the hand photo's 400 px width.
        assertEquals(400, saved.getWidth());
        int dark = 0;
        int white = 0;
        for (int y = 0; y < saved.getHeight(); y++) {
            for (int x = 0; x < saved.getWidth(); x++) {
                int red = Color.red(saved.getPixel(x, y));
                dark += red < 40 ? 1 : 0;
                white += red > 215 ? 1 : 0;
            }
        }
        // Dark pixels can come only from the black watch, since the photo is 136 grey; white ones
        // must come from something else the save draws.
        assertTrue(dark > 0 && white > 0);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The send intent is wrapped in a chooser and carries the saved file's Uri as its stream.
        assertEquals(Uri.fromFile(activity.resultFile), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void placementIsKeptForTheNextOpening() throws IOException {
        ActivityController<WatchPreviewActivity> first = open(watch());
        PinchImageView watch = first.get().watchView;
        touch(watch, MotionEvent.ACTION_DOWN, 100, 100);
        touch(watch, MotionEvent.ACTION_MOVE, 150, 120);
        touch(watch, MotionEvent.ACTION_UP, 150, 120);
        // The first activity is paused and stopped before the second opens, so its placement is
        // expected to be stored by then.
        first.pause().stop();

        PinchImageView again = open(watch()).get().watchView;
        // Compared with delta 0: the position must come back exactly.
        assertEquals(watch.getX(), again.getX(), 0);
        assertEquals(watch.getY(), again.getY(), 0);
    }

    @Test
    public void withoutAWatchTheTryOnCloses() throws IOException {
        assertTrue(open(null).get().isFinishing());
    }

    @Test
    public void aPictureThatCannotBeWrittenIsReported() throws IOException {
        WatchPreviewActivity activity = open(watch()).get();
        // Deleting the result's folder makes the write fail; delete succeeds only if the folder is
        // empty, so no result file may exist yet.
        assertTrue(activity.resultFile.getParentFile().delete());
        activity.findViewById(R.id.save).performClick();
        assertEquals(activity.getString(R.string.error_saving_picture), ShadowToast.getTextOfLatestToast());
        // The failure is shown as a toast and leaves no file.
        assertFalse(activity.resultFile.exists());
    }
}
