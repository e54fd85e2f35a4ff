/*
 * Keeps the picture's transform in one Matrix that every gesture edits in place and then pushes to
 * the view. fill() resets it to a centred scale that covers the view whenever a new bitmap arrives
 * or the view is resized. After that, one-finger drags post translations and pinches post scales
 * about the focus point, and each change notifies the listener through moved().
 */
package com.sylatra.leopard.keypad.passcode.lockscreen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose picture fills the view, pans with one finger and zooms with two, through
 * its image matrix.
 */
public class TouchImageView extends ImageView {

	/**
	 * Called after every pan or zoom step, but not when fill() resets the matrix.
	 */
	public interface OnTouchImageViewListener {
		void onMove();
	}

	private final Matrix matrix = new Matrix();
	private final PointF last = new PointF();
	private final ScaleGestureDetector scaleDetector;
	private OnTouchImageViewListener touchImageViewListener;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// postScale composes with the current transform, so successive pinch steps
				// multiply: factors of 1.1 then 1.2 give 1.32.
				matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(),
						detector.getFocusY());
				moved();
				return true;
			}
		});
	}

	public void setOnTouchImageViewListener(OnTouchImageViewListener listener) {
		touchImageViewListener = listener;
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		fill();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fill();
	}

	/** Scales the picture to cover the view, centred. */
	private void fill() {
		Drawable d = getDrawable();
		// Before layout the width is 0, and a drawable with no intrinsic size cannot be scaled;
		// onSizeChanged calls this again once the view has a size.
		if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
			return;
		}
		// The larger ratio makes both sides cover the view. A 1000x500 picture in a 400x800 view
		// gets max(0.4, 1.6) = 1.6, which makes it 1600 wide, and it is then shifted by (400 -
		// 1600) / 2 = -600 to centre it.
		float scale = Math.max((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
		matrix.setScale(scale, scale);
		matrix.postTranslate((getWidth() - scale * d.getIntrinsicWidth()) / 2,
				(getHeight() - scale * d.getIntrinsicHeight()) / 2);
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees every event first, so it can track a pinch across the same events that
		// the switch below handles.
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			last.set(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			// Panning pauses while a second finger is down or a scale is in progress, so a pinch
			// does not also drag the picture.
			if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
				matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
				moved();
			}
			// last is updated even when no pan happened, so a later drag starts from the current
			// point instead of jumping.
			last.set(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// the finger that stays goes on panning from where it is
			int stays = event.getActionIndex() == 0 ? 1 : 0;
			last.set(event.getX(stays), event.getY(stays));
			break;
		}
		// Returning true keeps the view receiving the rest of the gesture.
		return true;
	}

	private void moved() {
		setImageMatrix(matrix);
		if (touchImageViewListener != null) {
			touchImageViewListener.onMove();
		}
	}
}
