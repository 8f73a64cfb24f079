/*
 * Shows a picture through an image matrix that pinch, double tap and drag change in place. Both
 * gesture detectors go through zoomTo, which clamps the scale and then either refits the picture
 * or pushes it back into view with keepInBounds. mScale tracks the matrix's zoom, so fitCenter
 * resets both together; it runs whenever the drawable or the view size changes.
 */
package com.caltavio.viewrelatived.pictureplayer.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片: 两指缩放(1到4倍), 双击在1倍和2倍间切换, 放大后拖动, 图片不离开显示区域.
 */
public class TouchImageView extends ImageView {

	private static final float MAX_SCALE = 4f;
	private final Matrix mMatrix = new Matrix();
	private float mScale = 1f;
	private float mLastX, mLastY;
	private ScaleGestureDetector mScaleDetector;
	private GestureDetector mGestureDetector;

	public TouchImageView(Context context) {
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setScaleType(ScaleType.MATRIX);
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoomTo(mScale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				zoomTo(isZoomed() ? 1f : 2f, e.getX(), e.getY());
				return true;
			}
		});
	}

	public boolean isZoomed() {
		return mScale > 1.01f;
	}

	protected int getShowWidth() {
		return getWidth();
	}

	protected int getShowHeight() {
		return getHeight();
	}

	private void zoomTo(float scale, float px, float py) {
		scale = Math.max(1f, Math.min(MAX_SCALE, scale));
		// The matrix already holds mScale, so it is scaled by the ratio: at 2 with a pinch factor
		// of 3 the target 6 clamps to 4, and the matrix scales by 4 / 2 = 2 about the focus point.
		mMatrix.postScale(scale / mScale, scale / mScale, px, py);
		mScale = scale;
		// Back at 1 the matrix is rebuilt from scratch, which drops any pan left over from
		// zooming.
		if (mScale == 1f) {
			fitCenter();
		} else {
			keepInBounds();
		}
	}

	private void fitCenter() {
		Drawable d = getDrawable();
		mMatrix.reset();
		mScale = 1f;
		// With no drawable, a zero-width drawable or an unmeasured view, the matrix stays
		// identity.
		if (d != null && d.getIntrinsicWidth() > 0 && getShowWidth() > 0) {
			mMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
					new RectF(0, 0, getShowWidth(), getShowHeight()), Matrix.ScaleToFit.CENTER);
		}
		setImageMatrix(mMatrix);
	}

	// 图片比显示区域小时居中, 否则不留空白
	private void keepInBounds() {
		Drawable d = getDrawable();
		if (d != null) {
			RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			mMatrix.mapRect(r);
			mMatrix.postTranslate(offset(r.left, r.right, getShowWidth()), offset(r.top, r.bottom, getShowHeight()));
		}
		setImageMatrix(mMatrix);
	}

	private static float offset(float start, float end, int size) {
		if (end - start <= size) {
			// Content that fits is centred: a 1080 view with the picture spanning 100..700 gives
			// (1080 - 600) / 2 - 100 = 140, moving its left edge to 240.
			return (size - (end - start)) / 2 - start;
		}
		// Larger content only closes a gap at an edge: a left edge at 50 shifts by -50, and a
		// right edge at 1000 in a 1080 view shifts by 80.
		return start > 0 ? -start : (end < size ? size - end : 0);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitCenter();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitCenter();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mScaleDetector.onTouchEvent(event);
		mGestureDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastX = event.getX();
			mLastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Pans only when zoomed and not mid-pinch, so the moves of a pinch do not also drag
			// the picture.
			if (isZoomed() && !mScaleDetector.isInProgress()) {
				mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
				keepInBounds();
			}
			// Updated on every move, panned or not, so the first pan after a pinch starts from the
			// current finger position instead of jumping.
			mLastX = event.getX();
			mLastY = event.getY();
			break;
		default:
			break;
		}
		return true;
	}
}
