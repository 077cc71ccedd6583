/*
 * Shows one bitmap that the user can drag, pinch-zoom and rotate. Touch events go to a
 * MultiTouchController, which reads the current offset, scale and angle through
 * getPositionAndScale and writes new ones through setPositionAndScale. That write triggers a
 * redraw, and onDraw applies the same values to the canvas. Nothing is drawn until setPlacement
 * supplies the drawable.
 */
package ru.renvitix.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.metalev.multitouch.photosortr.MultiTouchController;
import org.metalev.multitouch.photosortr.MultiTouchController.MultiTouchObjectCanvas;
import org.metalev.multitouch.photosortr.MultiTouchController.PositionAndScale;

public class PinchImageView extends View implements MultiTouchObjectCanvas<Object> {

	private float x;
	private float y;
	private float scale = 1.0f;
	private float rotation;

	/**
	 * Becomes true only through setPlacement; touch updates leave it unchanged.
	 */
	private boolean placed;

	/**
	 * Returned for every touch point, so a touch anywhere in the view moves the image.
	 */
	private Object touchObject = new Object();
	private MultiTouchController<Object> touchController = new MultiTouchController<Object>(this);
	private BitmapDrawable drawable;

	public PinchImageView(Context context) {
		super(context);
	}

	public PinchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PinchImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public float getX() {
		return x;
	}

	@Override
	public float getY() {
		return y;
	}

	public final float getScale() {
		return scale;
	}

	public final float getAngle() {
		return rotation;
	}

	public final boolean isPlaced() {
		return placed;
	}

	/**
	 * Returns a copy of the bounds, so callers cannot resize the drawable through it; setPlacement
	 * must have run first.
	 */
	public final Rect getDrawableBounds() {
		return new Rect(drawable.getBounds());
	}

	public final void setPlacement(BitmapDrawable drawable, float x, float y, float scale, float rotation) {
		this.drawable = drawable;
		this.x = x;
		this.y = y;
		this.scale = scale;
		this.rotation = rotation;
		this.placed = true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return touchController.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (drawable != null) {
			canvas.save();
			canvas.translate(x, y);
			canvas.scale(scale, scale);
			// Rotation turns about the drawable's centre in its own unscaled coordinates, after
			// the translate and scale; an angle of PI / 2, for example, turns the image 90
			// degrees.
			Rect r = drawable.getBounds();
			// rotation is kept in radians
			canvas.rotate(rotation * 180.0f / (float) Math.PI, r.width() / 2, r.height() / 2);
			drawable.draw(canvas);
			canvas.restore();
		}
	}

	@Override
	public final Object getDraggableObjectAtPoint() {
		return touchObject;
	}

	@Override
	public final void getPositionAndScale(PositionAndScale objPosAndScaleOut) {
		objPosAndScaleOut.set(x, y, scale, rotation);
	}

	@Override
	public final boolean setPositionAndScale(PositionAndScale newObjPosAndScale) {
		x = newObjPosAndScale.getXOff();
		y = newObjPosAndScale.getYOff();
		scale = newObjPosAndScale.getScale();
		rotation = newObjPosAndScale.getAngle();
		invalidate();
		return true;
	}

	@Override
	public final void selectObject() {

	}

}
