/*
 * Draws a two-state switch from three drawables and drives it from touches. A drag past the touch
 * slop marks the gesture as sliding; while sliding, onDraw follows the finger, and on release the
 * half of the view the finger ends in sets the state. setCheck changes the state without notifying
 * the listener.
 */
package com.caltavio.viewrelatived.videoplayer.volumnobserver;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.caltavio.application.R;

/**
 * 字幕开关: 滑块可拖动, 松手时滑块在右半边为开; 状态因拖动改变时通知OnChangedListener,
 * 没有拖动的点击交给OnClickListener.
 */
public class VideoSubtitleSlipButton extends View {

	private boolean isChecked = false;
	private boolean isSliding = false;
	private float downX, nowX;
	private OnChangedListener mListener;
	private final Drawable onBg, offBg, slideBar;
	private final int touchSlop;

	public interface OnChangedListener {
		public void OnChanged(boolean CheckState);
	}

	public VideoSubtitleSlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		onBg = getResources().getDrawable(R.drawable.slip_button_right_bg);
		offBg = getResources().getDrawable(R.drawable.slip_button_left_bg);
		slideBar = getResources().getDrawable(R.drawable.slip_button_slidebar);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void SetOnChangedListener(OnChangedListener listener) {
		mListener = listener;
	}

	public void setCheck(boolean isChecked) {
		this.isChecked = isChecked;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight(), barW = h;
		// The bar is a square as wide as the view is tall; while sliding it centres on the finger
		// and is then clamped to the track, so with w 120 and h 40 a finger at 10 gives -10 and
		// the bar is drawn at 0.
		float left = isSliding ? nowX - barW / 2 : (isChecked ? w - barW : 0);
		left = Math.max(0, Math.min(w - barW, left));
		// While sliding, the background previews the state a release there would give.
		Drawable bg = (isSliding ? nowX >= w / 2 : isChecked) ? onBg : offBg;
		bg.setBounds(0, 0, w, h);
		bg.draw(canvas);
		slideBar.setBounds((int) left, 0, (int) left + barW, h);
		slideBar.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = nowX = event.getX();
			isSliding = false;
			break;
		case MotionEvent.ACTION_MOVE:
			nowX = event.getX();
			// Moves that stay within the touch slop still count as a tap.
			if (Math.abs(nowX - downX) > touchSlop) {
				isSliding = true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (isSliding) {
				isSliding = false;
				boolean newState = event.getX() >= getWidth() / 2;
				if (newState != isChecked) {
					isChecked = newState;
					if (mListener != null) {
						mListener.OnChanged(isChecked);
					}
				}
			} else {
				// A tap leaves the state as it was; only the click listener hears about it.
				performClick();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled drag snaps back to the current state without notifying anyone.
			isSliding = false;
			break;
		default:
			break;
		}
		invalidate();
		return true;
	}
}
