/*
 * Turns pages of pictures while letting a zoomed picture keep its own drags. dispatchTouchEvent
 * feeds each event to a tap detector before normal dispatch, and onInterceptTouchEvent declines
 * the gesture while mCurrentView reports isZoomed.
 */
package com.caltavio.viewrelatived.pictureplayer.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * ViewPager of zoomable pictures: while the current picture is zoomed, touches go to the picture
 * instead of turning the page; a single tap is reported through OnItemClickListener.
 */
public class GalleryViewPager extends ViewPager {

	protected TouchImageView mCurrentView;
	protected OnItemClickListener mOnItemClickListener;
	private GestureDetector mTapDetector;

	public interface OnItemClickListener {
		public void onItemClicked(View view, int position);
	}

	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (mOnItemClickListener != null) {
					// Fires only after the double-tap timeout passes without a second tap, so a
					// double tap that zooms the picture is not also reported as a click.
					mOnItemClickListener.onItemClicked(mCurrentView, getCurrentItem());
				}
				return true;
			}
		});
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Runs before children see the event, so taps are detected even when the picture view
		// consumes the touch.
		mTapDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false leaves the whole gesture with the zoomed picture, so dragging pans it
		// instead of turning the page.
		if (mCurrentView != null && mCurrentView.isZoomed()) {
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
