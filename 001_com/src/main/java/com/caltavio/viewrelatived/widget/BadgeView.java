/*
 * Sets up a TextView once as a round red badge with small, centred white text.
 */
package com.caltavio.viewrelatived.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 红色圆形的数字提示(如传输个数); 超过99显示"99+"
 */
public class BadgeView extends TextView {

	public BadgeView(Context context) {
		this(context, null);
	}

	public BadgeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		GradientDrawable bg = new GradientDrawable();
		bg.setShape(GradientDrawable.OVAL);
		bg.setColor(Color.RED);
		setBackgroundDrawable(bg);
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		// Size in scaled pixels, the default unit of TextView.
		setTextSize(10);
	}

	public void setBadgeCount(int count) {
		// 100 shows as "99+" and 99 as "99"; zero and negative counts are shown as given.
		setText(count > 99 ? "99+" : String.valueOf(count));
	}
}
