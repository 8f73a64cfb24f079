/*
 * Toolbar for directory views that adds nothing to BaseFileListToolBarView except keeping the
 * context it was built with.
 */
package com.caltavio.viewrelatived.directoryview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.caltavio.viewrelatived.baseframeview.BaseFileListToolBarView;

public class DirectoryToolBarView extends BaseFileListToolBarView {

	/*********************************** 成员属性 ***********************************************/

	// 标签
	private static final String TAG = "DirectoryToolBarView";
	
	// 上下文
	private Context mContext;
	
	private RelativeLayout transfer;

	private LayoutInflater inflater;

	private Button transferBtn;

	/*********************************** 方法部分 ***********************************************/
	public DirectoryToolBarView(Context context)
	{
		super(context);
        // Assigned after super returns, so this field is still unset while the base constructor
        // runs.
        mContext = context;	
	}

}
