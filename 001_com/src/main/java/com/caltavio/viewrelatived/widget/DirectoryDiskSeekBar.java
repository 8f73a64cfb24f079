/*
 * SeekBar with touch input switched off.
 */
package com.caltavio.viewrelatived.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 磁盘容量条: 只显示已用容量, 用户不能拖动
 */
public class DirectoryDiskSeekBar extends SeekBar {

	public DirectoryDiskSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false without calling super drops every touch, so the thumb never follows the
		// finger.
		return false;
	}
}
