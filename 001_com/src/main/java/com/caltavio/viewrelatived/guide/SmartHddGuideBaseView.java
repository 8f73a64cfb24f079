/*
 * Common parent of the guide pages: a LinearLayout with empty setTitle and onDestory hooks that
 * subclasses override.
 */
package com.caltavio.viewrelatived.guide;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 新手指引父类
 * 
 *
 */
public class SmartHddGuideBaseView extends LinearLayout {
	
	public SmartHddGuideBaseView(Context context) {
		super(context);
	}
	public void setTitle(boolean helpBtnVisible){
	}
	
	public void onDestory(){}
}
