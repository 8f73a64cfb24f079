/*
 * Reuses the horizontal logic of SeekBar by swapping width and height in measuring and layout and
 * rotating the canvas, and maps touches itself along the vertical axis.
 */
package com.caltavio.viewrelatived.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 竖直的SeekBar(音量): 底部为0, 顶部为max
 */
public class VerticalSeekBar extends SeekBar {

	private OnSeekBarChangeListener mListener;

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
		mListener = l;
		super.setOnSeekBarChangeListener(l);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The swap makes SeekBar lay out its track along the height of the view.
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected void onDraw(Canvas c) {
		c.rotate(-90);
		// Rotating by -90 degrees and then shifting by the height puts the start of the bar at the
		// bottom edge.
		c.translate(-getHeight(), 0);
		super.onDraw(c);
	}

	@Override
	public synchronized void setProgress(int progress) {
		super.setProgress(progress);
		// Re-running the swapped layout keeps the thumb in step with the new value.
		onSizeChanged(getWidth(), getHeight(), 0, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Falls through on purpose, so the touch-down point also sets the progress.
			if (mListener != null) {
				mListener.onStartTrackingTouch(this);
			}
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			int h = getHeight() - getPaddingTop() - getPaddingBottom();
			float y = Math.max(0, Math.min(h, getHeight() - getPaddingBottom() - event.getY()));
			// With height 220 and padding 10 top and bottom, h is 200; a touch at y 60 is 150 from
			// the bottom, so max 100 yields 75.
			setProgress(h == 0 ? 0 : (int) (getMax() * y / h));
			if (event.getAction() == MotionEvent.ACTION_UP && mListener != null) {
				mListener.onStopTrackingTouch(this);
			}
			break;
		default:
			break;
		}
		return true;
	}
}
