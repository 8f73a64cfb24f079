/*
 * Reports as visible size the smaller of the view's own size and an owner-given screen size. It
 * falls back to the activity window's decor view, and then to the view alone.
 */
package com.caltavio.viewrelatived.pictureplayer.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

/**
 * TouchImageView whose drag bounds are the visible screen area given by its owner (or the
 * activity's window while none is given).
 */
public class DragImageView extends TouchImageView {

	private int screen_W, screen_H;
	private Activity mActivity;

	public DragImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScreen_W(int screen_W) {
		this.screen_W = screen_W;
	}

	public void setScreen_H(int screen_H) {
		this.screen_H = screen_H;
	}

	public void setmActivity(Activity activity) {
		this.mActivity = activity;
	}

	@Override
	protected int getShowWidth() {
		// A value of 0 or less counts as unset. For example, screen_W 720 with a view width of
		// 1080 gives 720.
		if (screen_W > 0) {
			return Math.min(screen_W, getWidth());
		}
		// The decor view measures 0 before layout, so this can return 0 at that point.
		return mActivity != null ? Math.min(mActivity.getWindow().getDecorView().getWidth(), getWidth()) : getWidth();
	}

	@Override
	protected int getShowHeight() {
		if (screen_H > 0) {
			return Math.min(screen_H, getHeight());
		}
		return mActivity != null ? Math.min(mActivity.getWindow().getDecorView().getHeight(), getHeight()) : getHeight();
	}
}
