// Stand-in for MultiTouchController (org.metalev.multitouch.photosortr), which no registry here serves:
// one finger drags the selected object; two fingers move, scale and turn it.
package org.metalev.multitouch.photosortr;

import android.view.MotionEvent;

public class MultiTouchController<T> {

	private final MultiTouchObjectCanvas<T> objectCanvas;
	private final PositionAndScale start = new PositionAndScale();
	private final PositionAndScale current = new PositionAndScale();
	private T selectedObject;
	private float startX;
	private float startY;
	private float startSpan;
	private float startAngle;

	public MultiTouchController(MultiTouchObjectCanvas<T> objectCanvas) {
		this.objectCanvas = objectCanvas;
	}

	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			// Unlike the library, whose getDraggableObjectAtPoint and selectObject receive the
			// touch point (and selectObject the chosen object), this stub passes no arguments to
			// either.
			selectedObject = objectCanvas.getDraggableObjectAtPoint();
			if (selectedObject != null) {
				objectCanvas.selectObject();
			}
		}
		if (selectedObject == null) {
			return false;
		}
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			selectedObject = null;
			return true;
		}

		// The fingers that stay down: the first two, leaving out one that is being lifted.
		final int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
		final int first = lifted == 0 ? 1 : 0;
		int second = first + 1;
		if (second == lifted) {
			second++;
		}
		final boolean pinch = second < event.getPointerCount();
		float x = event.getX(first);
		float y = event.getY(first);
		float span = 0;
		float angle = 0;
		if (pinch) {
			final float dx = event.getX(second) - x;
			final float dy = event.getY(second) - y;
			x += dx / 2;
			y += dy / 2;
			span = (float) Math.hypot(dx, dy);
			angle = (float) Math.atan2(dy, dx);
		}

		if (action != MotionEvent.ACTION_MOVE) {
			// A finger came or went: the gesture goes on from where the object is now.
			objectCanvas.getPositionAndScale(start);
			startX = x;
			startY = y;
			startSpan = span;
			startAngle = angle;
			return true;
		}
		final float scale = pinch && startSpan > 0 ? start.getScale() * span / startSpan : start.getScale();
		final float rotation = pinch ? start.getAngle() + angle - startAngle : start.getAngle();
		current.set(start.getXOff() + x - startX, start.getYOff() + y - startY, scale, rotation);
		objectCanvas.setPositionAndScale(current);
		return true;
	}

	public interface MultiTouchObjectCanvas<T> {
		T getDraggableObjectAtPoint();

		void getPositionAndScale(PositionAndScale objPosAndScaleOut);

		boolean setPositionAndScale(PositionAndScale newObjPosAndScale);

		void selectObject();
	}

	public static class PositionAndScale {

		private float xOff;
		private float yOff;
		private float scale;
		private float angle;

		public void set(float xOff, float yOff, float scale, float angle) {
			this.xOff = xOff;
			this.yOff = yOff;
			this.scale = scale;
			this.angle = angle;
		}

		public float getXOff() {
			return xOff;
		}

		public float getYOff() {
			return yOff;
		}

		public float getScale() {
			return scale;
		}

		public float getAngle() {
			return angle;
		}
	}

}
