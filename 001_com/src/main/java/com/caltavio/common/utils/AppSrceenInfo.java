/*
 * Shares one copy of screen width, height, status bar height and density, filled from the display
 * metrics by initScreenPixValue. Until that call runs, the one-argument dip2px scales by 1.
 */
package com.caltavio.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕信息: 宽高和状态栏高度 (像素), 由 initScreenPixValue 读取; dp 与像素换算.
 */
public class AppSrceenInfo {

	private static AppSrceenInfo instance;
	public int mScreenWidth;
	public int mScreenHeight;
	public int state_height;
	public float mDensity = 1f;

	public static synchronized AppSrceenInfo getInstance() {
		if (instance == null) {
			instance = new AppSrceenInfo();
		}
		return instance;
	}

	public void initScreenPixValue(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		mScreenWidth = metrics.widthPixels;
		mScreenHeight = metrics.heightPixels;
		mDensity = metrics.density;
		// The status bar height is a platform dimen looked up by name; an id of 0 means it was not
		// found, and the height is then 0.
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		state_height = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	public int dip2px(Context context, float dpValue) {
		// Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
		// which becomes 28.
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** 用 initScreenPixValue 读到的密度换算 */
	public int dip2px(float dpValue) {
		return (int) (dpValue * mDensity + 0.5f);
	}
}
