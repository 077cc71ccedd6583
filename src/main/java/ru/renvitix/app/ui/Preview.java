package ru.renvitix.app.ui;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.List;

import ru.renvitix.app.RenvitixApplication;

/**
 * Wraps a SurfaceView, picks a preview size from the sizes the camera supports and centres the
 * preview inside this view without stretching it.
 */
class Preview extends ViewGroup implements SurfaceHolder.Callback {

    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    List<Camera.Size> supportedSizes;
    Camera camera;
    Camera.Size previewSize;

    Preview(Context context) {
        super(context);

        surfaceView = new SurfaceView(context);
        addView(surfaceView);

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        setBackgroundResource(android.R.color.black);
    }

    /**
     * A null camera leaves supportedSizes and previewSize from the previous camera as they were.
     */
    public final void setCamera(Camera camera) {
        this.camera = camera;

        if (this.camera != null) {
            supportedSizes = this.camera.getParameters().getSupportedPreviewSizes();
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // We purposely disregard child measurements because we act as a
        // wrapper to a SurfaceView that centers the camera preview instead
        // of stretching it.
        final int idealWidth = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        final int idealHeight = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(idealWidth, idealHeight);

        if (supportedSizes != null) {
            // For example, a 1080x1920 view gives 0.5625.
            final double idealRatio = (double) idealWidth / idealHeight;
            Camera.Size optimalSize = null;
            double minimumHeightDifference = Double.MAX_VALUE;

            // Try to find a size that matches aspect ratio and has the closest height
            // to the ideal height.
            for (Camera.Size size : supportedSizes) {
                final double ratio = (double) size.width / size.height;

                // Sizes whose ratio differs by more than 0.001 are skipped. For example, 1920x1080
                // (1.7778) matches a 1280x720 view, but 800x480 (1.6667) does not.
                if (Math.abs(ratio - idealRatio) > 0.001) {
                    continue;
                }

                // A strict comparison keeps the first size found when two sizes tie.
                if (Math.abs(size.height - idealHeight) < minimumHeightDifference) {
                    optimalSize = size;
                    minimumHeightDifference = Math.abs(size.height - idealHeight);
                }
            }

            // Cannot find a size that matches aspect ratio, ignore the requirement
            if (optimalSize == null) {
                // If no ratio matches, this pass picks the closest height of any size. previewSize
                // is null only when the supported list is empty.
                minimumHeightDifference = Double.MAX_VALUE;
                for (Camera.Size size : supportedSizes) {
                    if (Math.abs(size.height - idealHeight) < minimumHeightDifference) {
                        optimalSize = size;
                        minimumHeightDifference = Math.abs(size.height - idealHeight);
                    }
                }
            }

            previewSize = optimalSize;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (changed && getChildCount() > 0) {
            // Set the child's layout center at the ViewGroup's layout center.
            final View child = getChildAt(0);

            // Example: a 1080x1920 view with a 1920x1080 preview takes the else branch. The scaled
            // height is 1080*1080/1920 = 607, so the child spans 0..1080 horizontally and
            // 656..1263 vertically.
            final int width = r - l;
            final int height = b - t;

            int childWidth = width;
            int childHeight = height;
            if (previewSize != null) {
                childWidth = previewSize.width;
                childHeight = previewSize.height;
            }

            // Scale the child size so that it can fit in ViewGroup and preserve its aspect ratio.
            if (width * childHeight > height * childWidth) {
                final int scaledChildWidth = childWidth * height / childHeight;
                child.layout((width - scaledChildWidth) / 2, 0, (width + scaledChildWidth) / 2, height);
            } else {
                final int scaledChildHeight = childHeight * width / childWidth;
                child.layout(0, (height - scaledChildHeight) / 2, width, (height + scaledChildHeight) / 2);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (camera != null) {
                camera.setPreviewDisplay(holder);
            }
        } catch (IOException exception) {
            RenvitixApplication.logError("Preview", "IOException caused by setPreviewDisplay()", exception);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Surface will be destroyed when we return, so stop the preview.
        if (camera != null) {
            camera.stopPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // Now that the size is known, set up the camera parameters and begin the preview.
        Camera.Parameters parameters = camera.getParameters();

        // previewSize comes from the latest onMeasure. requestLayout then lets onLayout centre the
        // child using that size before the preview starts.
        parameters.setPreviewSize(previewSize.width, previewSize.height);

        requestLayout();

        camera.setParameters(parameters);
        camera.startPreview();
    }
}
