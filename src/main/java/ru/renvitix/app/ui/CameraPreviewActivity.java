/*
 * Full-screen landscape camera screen that takes a picture, lets the user accept or retake it, and
 * writes the accepted bytes to the injected photoFile. onResume opens the camera, picks a picture
 * size and hands the camera to the Preview view. takePhoto starts a capture, and onPictureTaken
 * keeps the bytes and shows accept and cancel; saveFile or restartPreview then end the cycle.
 * onPause clears the camera and pictureData, so a capture does not outlive the screen.
 */
package ru.renvitix.app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import ru.renvitix.app.BaseActivity;
import ru.renvitix.app.RenvitixApplication;
import ru.renvitix.app.R;

public class CameraPreviewActivity extends BaseActivity implements Camera.PictureCallback {

    /**
     * Injected; saveFile writes the contour ratio here and removes the stored watch placement
     * keys.
     */
    @Inject
    protected SharedPreferences preferences;
    @Inject
    protected File photoFile;
    /**
     * These four are set by the view injector, which needs them package-visible.
     */
    View takePhotoButton;
    View acceptButton;
    View cancelButton;
    View watchContour;
    private Preview preview;
    private Camera camera;
    /**
     * JPEG bytes from the last capture; null before a capture, after saving and after onPause.
     */
    private byte[] pictureData;

    protected final void takePhoto() {
        // The button stays hidden until restartPreview, so only one capture can be requested per
        // preview cycle.
        takePhotoButton.setVisibility(View.INVISIBLE);
        // Only the JPEG callback is passed, so the result arrives in onPictureTaken with
        // compressed image bytes.
        camera.takePicture(null, null, this);
    }

    protected final void saveFile() {
        try {
            OutputStream out = new BufferedOutputStream(
                    new FileOutputStream(photoFile));
            try {
                out.write(pictureData);
                pictureData = null;
                final View avatar = preview.getChildAt(0);
                // The float cast avoids integer division, which would store 0 for any contour
                // shorter than the preview; e.g. a 300 px contour over a 600 px preview child
                // stores 0.5. The four watch_ keys are removed in the same commit.
                preferences.edit().putFloat("contour_ratio", (float) watchContour.getHeight() / avatar.getHeight()).
                        remove("watch_x").remove("watch_y").remove("watch_scale").remove("watch_angle").commit();
                startActivity(new Intent(this, WatchPreviewActivity.class));
                finish();
            } finally {
                // The stream is closed even if writing or committing throws; an IOException is
                // logged, not rethrown, and then the next screen is not opened.
                out.close();
            }
        } catch (IOException e) {
            RenvitixApplication.logError("CameraPreview", "Save Hand Picture", e);
        }
    }

    protected final void restartPreview() {
        // The live preview stops after takePicture, so it must be restarted here before the
        // initial button state is restored.
        camera.startPreview();
        takePhotoButton.setVisibility(View.VISIBLE);
        acceptButton.setVisibility(View.INVISIBLE);
        cancelButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // Accept and cancel appear only once bytes exist, so saveFile has data to write.
        pictureData = data;
        acceptButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout mainLayout = (RelativeLayout) getLayoutInflater().
                inflate(R.layout.activity_camera_preview, null);
        // Preview is inserted at index 0 so the views from the layout draw above it, and LEFT_OF
        // keeps it beside the panel.
        preview = new Preview(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.panel);
        mainLayout.addView(preview, 0, layoutParams);
        setContentView(mainLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reopened on every resume because onPause releases it; Camera.open() with no argument
        // takes the first back-facing camera.
        camera = Camera.open();
        Camera.Parameters cameraParams = camera.getParameters();
        if (cameraParams.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }

        List<Camera.Size> sizesList = cameraParams.getSupportedPictureSizes();
        Camera.Size[] sizes = sizesList.toArray(new Camera.Size[sizesList.size()]);
        // Orders camera sizes by ascending width.
        Arrays.sort(sizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size first, Camera.Size second) {
                return first.width == second.width?0:(first.width > second.width?1:-1);
            }
        });
        final Display display = getWindowManager().getDefaultDisplay();
        final int w = display.getWidth();
        final int h = display.getHeight();
        // Use the narrowest picture size that exceeds the display in either dimension.
        for (Camera.Size size : sizes) {
            // Example: with a 1280x720 display and sizes 640x480, 1280x960 and 1600x1200, 1280x960
            // is chosen because 960 > 720. If no size exceeds the display, the camera's default
            // picture size is kept.
            if (size.width > w || size.height > h) {
                cameraParams.setPictureSize(size.width, size.height);
                break;
            }
        }
        camera.setParameters(cameraParams);

        // Parameters are applied before the camera is handed to the preview.
        preview.setCamera(camera);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pictureData = null;
        // Stop the preview and release the camera.
        if (camera != null) {
            preview.setCamera(null);
            camera.release();
            // Nulling the field makes a repeated onPause skip the release.
            camera = null;
        }
    }
}
