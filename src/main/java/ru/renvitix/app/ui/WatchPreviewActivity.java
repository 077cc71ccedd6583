/*
 * Shows the hand photo with a movable watch image over it and saves the combined picture as a JPEG
 * to share. onCreate loads the photo, then on the first pre-draw pass sizes the watch against the
 * displayed photo and restores its last pose from preferences. onStop writes that pose back.
 * savePicture redraws the watch and watermark onto a full-resolution copy of the photo. It maps
 * screen coordinates to photo pixels through photoWidth and photoHeight, so it depends on the
 * pre-draw pass having run.
 */
package ru.renvitix.app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.inject.Inject;

import ru.renvitix.app.BaseActivity;
import ru.renvitix.app.RenvitixApplication;
import ru.renvitix.app.PinchImageView;
import ru.renvitix.app.R;
import ru.renvitix.app.WatchBitmapHolder;

public class WatchPreviewActivity extends BaseActivity {

	protected PinchImageView watchView;
	protected ImageView photoView;
	protected ImageView watermarkView;
	protected ImageView tipView;

	@Inject protected File handFile;
	@Inject protected File resultFile;
	@Inject protected WatchBitmapHolder watchBitmapHolder;
	@Inject protected SharedPreferences preferences;

	/**
	 * Displayed size of the photo inside photoView after aspect fitting; set in onPreDraw and read
	 * by savePicture.
	 */
	int photoWidth, photoHeight;
	
	@Override
	protected void onStop() {
		super.onStop();
		// The pose is written only once the watch is placed, so a view that has not been laid out
		// yet does not overwrite the stored values.
		if (watchView.isPlaced())
			preferences.edit()
				.putFloat("watch_x", watchView.getX())
				.putFloat("watch_y", watchView.getY())
				.putFloat("watch_scale", watchView.getScale())
				.putFloat("watch_angle", watchView.getAngle())
				.commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// With no watch bitmap there is nothing to place, so the screen closes before logging or
		// starting the tip animation.
		if (watchBitmapHolder.getBitmap() == null) {
			finish();
			return;
		}
		
		FlurryAgent.logEvent("FITTING_COMPLETED");

		Animation anim = AnimationUtils.loadAnimation(this, R.anim.tip_fade_in_out);
		tipView.startAnimation(anim);
	}
	
	protected final void savePicture() {
		try {
			Drawable watermark = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.watermark));
			Bitmap resultBitmap = BitmapFactory.decodeFile(handFile.getAbsolutePath())
					.copy(Bitmap.Config.ARGB_8888, true);
			// dx and dy are the margins around the centred photo inside the view; they are removed
			// before scaling to photo pixels.
			int dx = (photoView.getWidth() - photoWidth) / 2;
			int dy = (photoView.getHeight() - photoHeight) / 2;
			// ratio turns displayed pixels into bitmap pixels: a 2000 px wide photo shown 500 px
			// wide gives 4, so a view offset of 30 maps to 120.
			float ratio = (float)resultBitmap.getWidth() / photoWidth;
			Canvas canvas = new Canvas(resultBitmap);
			// save and restore keep the translate, scale and rotate on the watch only, so the
			// watermark draws in plain photo coordinates.
			canvas.save();
			canvas.translate((watchView.getX() - dx) * ratio, (watchView.getY() - dy) * ratio);
			float scale = ratio * watchView.getScale();
			canvas.scale(scale, scale);
			Drawable watch = new BitmapDrawable(getResources(),  watchBitmapHolder.getBitmap().copy(Bitmap.Config.ARGB_8888, false));
			Rect r = watchView.getDrawableBounds();
			watch.setBounds(
					(int)((r.left - dx) * ratio), (int)((r.top - dy) * ratio),
					(int)((r.right - dx) * ratio), (int)((r.bottom - dy) * ratio)
					);
			watch.setBounds(watchView.getDrawableBounds());
			// The view holds the angle in radians while Canvas.rotate takes degrees; the pivot is
			// the centre of the watch bounds.
			canvas.rotate(watchView.getAngle() * 180f / (float) Math.PI,
					watch.getBounds().width() / 2,
					watch.getBounds().height() / 2);
			watch.draw(canvas);
			canvas.restore();
			
			watermark.setBounds(
					(int)((watermarkView.getLeft() - dx) * ratio), (int)((watermarkView.getTop() - dy) * ratio),
					(int)((watermarkView.getRight() - dx) * ratio), (int)((watermarkView.getBottom() - dy) * ratio));
			watermark.draw(canvas);

			// The finally block closes the stream even when compress fails; that failure then
			// surfaces as the exception handled below.
			OutputStream outStream = new FileOutputStream(resultFile);
			try {
				if (!resultBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outStream))
					throw new Exception("Picture not saved");
			} finally {
				outStream.close();
			}
			
			FlurryAgent.logEvent("FITTING_IMAGE_SAVED");

			// Offers the saved JPEG to any app that accepts ACTION_SEND, through a chooser, with a
			// file URI pointing at resultFile.
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/jpeg");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(resultFile));
			startActivity(Intent.createChooser(intent, null));

		} catch (Exception e) {
			// Any failure, including a decode that returns null, ends here with a log entry and a
			// short toast, and nothing is shared.
			RenvitixApplication.logError("WatchPreview", "Saving picture", e);
			Toast.makeText(this, R.string.error_saving_picture, Toast.LENGTH_SHORT).show();
		}
	}
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these calls come first.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_watch_preview);
		
		photoView.setImageURI(Uri.fromFile(handFile));
		// Sizing waits for a pre-draw pass because measured sizes are still zero in onCreate; the
		// listener removes itself after its first run.
		watchView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				BitmapDrawable watch = new BitmapDrawable(getResources(), watchBitmapHolder.getBitmap());
				int intrinsicWidth = watch.getIntrinsicWidth();
				int intrinsicHeight = watch.getIntrinsicHeight();
				float contourRatio = preferences.getFloat("contour_ratio", 0.5f); 
				photoHeight = photoView.getMeasuredHeight();
				photoWidth = photoView.getMeasuredWidth();
				int photoContentHeight = photoView.getDrawable().getIntrinsicHeight();
				int photoContentWidth = photoView.getDrawable().getIntrinsicWidth();
				// size of the photo as displayed, keeping its aspect ratio
				if ((float) photoHeight / photoContentHeight <= (float) photoWidth / photoContentWidth)
					photoWidth = photoHeight * photoContentWidth / photoContentHeight;
				else
					photoHeight = photoWidth * photoContentHeight / photoContentWidth;
				// With an 800x480 view and a 1600x1200 photo, 0.4 <= 0.5, so the fit gives
				// 640x480. The default contour ratio of 0.5 then makes the watch 240 high, with
				// its width following the bitmap's aspect.
				float watchHeight = contourRatio * photoHeight;
				float watchWidth = watchHeight * intrinsicWidth / intrinsicHeight;
				watch.setBounds(0, 0, (int)watchWidth, (int)watchHeight);
				
				// When no pose is stored, the defaults centre the watch in the view at scale 1 and
				// angle 0.
				watchView.setPlacement(watch,
						preferences.getFloat("watch_x", (photoView.getWidth() - watchWidth) / 2f),
						preferences.getFloat("watch_y", (photoView.getHeight() - watchHeight) / 2f),
						preferences.getFloat("watch_scale", 1f),
						preferences.getFloat("watch_angle", 0f)
						);
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)watermarkView.getLayoutParams();
				// The watermark is half the displayed photo's width, with its height kept to its
				// own aspect. It sits photoWidth/8 below the photo's top edge, plus the vertical
				// margin.
				lp.width = photoWidth / 2;
				lp.height = lp.width * watermarkView.getDrawable().getIntrinsicHeight() / watermarkView.getDrawable().getIntrinsicWidth();
				lp.topMargin = photoWidth / 8 + (photoView.getHeight() - photoHeight) / 2;
				watermarkView.requestLayout();
				watchView.getViewTreeObserver().removeOnPreDrawListener(this);
				return true;
			}
		});
	}

}
