package com.caltavio.viewrelatived.baseframeview;

import android.content.Context;
import android.os.Handler;
import android.widget.RelativeLayout;

/**
 * The bar above a file list page; its commands go to the page's handler.
 */
public class BaseFileListToolBarView extends RelativeLayout {

	protected Handler mCommandHandle;

	public BaseFileListToolBarView(Context context) {
		super(context);
	}

	public void setCommandHandle(Handler handler) {
		mCommandHandle = handler;
	}

	public void clearPropertyInfo() {
		// Drops the page's handler so the bar keeps no reference to it after teardown.
		mCommandHandle = null;
	}
}
