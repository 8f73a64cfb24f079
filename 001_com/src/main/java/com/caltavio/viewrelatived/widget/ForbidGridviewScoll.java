/*
 * GridView that measures as tall as all of its rows.
 */
package com.caltavio.viewrelatived.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的GridView: 高度撑开到所有项, 放在ScrollView中使用
 */
public class ForbidGridviewScoll extends GridView {

	public ForbidGridviewScoll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with the largest size a MeasureSpec can carry (its top two bits hold the mode)
		// lets GridView lay out every row.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
