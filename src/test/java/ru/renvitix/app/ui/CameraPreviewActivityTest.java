/*
 * Drives CameraPreviewActivity under Robolectric through both outcomes of a shot: accepting it,
 * and cancelling it to shoot again.
 */
package ru.renvitix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraPreviewActivityTest {

    @Test
    public void acceptKeepsTheHandPhotoAndOpensTheTryOn() {
        CameraPreviewActivity activity = Robolectric.setupActivity(CameraPreviewActivity.class);
        SharedPreferences preferences = activity.getSharedPreferences("renvitix_settings", Context.MODE_PRIVATE);
        // A watch placement is seeded so the test can show that accepting a new hand photo removes
        // it.
        preferences.edit().putFloat("watch_x", 12f).putFloat("watch_angle", 1f).commit();

        activity.takePhotoButton.performClick();
        assertEquals(View.INVISIBLE, activity.takePhotoButton.getVisibility());
        assertEquals(View.VISIBLE, activity.acceptButton.getVisibility());
        activity.acceptButton.performClick();

        assertTrue(activity.photoFile.exists());
        float contourRatio = preferences.getFloat("contour_ratio", 0f);
        // The contour ratio written on accept must be a fraction in (0, 1]; the default 0 read
        // here would mean it was never written.
        assertTrue(contourRatio > 0f && contourRatio <= 1f);
        assertFalse(preferences.contains("watch_x") || preferences.contains("watch_angle"));
        // Accept starts WatchPreviewActivity next and finishes the camera screen itself.
        assertEquals(WatchPreviewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelStartsThePreviewAgain() {
        CameraPreviewActivity activity = Robolectric.setupActivity(CameraPreviewActivity.class);
        // The Preview is reached as the first child of the content view's first child, so this
        // cast depends on the layout's nesting.
        Preview preview = (Preview) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        Camera.Parameters parameters = preview.camera.getParameters();
        // The focus mode the activity set must be one the camera reports as supported.
        assertTrue(parameters.getSupportedFocusModes().contains(parameters.getFocusMode()));
        activity.takePhotoButton.performClick();
        // Stopping the preview by hand lets the isPreviewing check prove that cancel restarted it.
        preview.camera.stopPreview();
        activity.cancelButton.performClick();
        assertTrue(shadowOf(preview.camera).isPreviewing());
        assertEquals(View.VISIBLE, activity.takePhotoButton.getVisibility());
        assertEquals(View.INVISIBLE, activity.acceptButton.getVisibility());
        assertEquals(View.INVISIBLE, activity.cancelButton.getVisibility());
        // Cancel must leave no photo file behind.
        assertFalse(activity.photoFile.exists());
    }
}
