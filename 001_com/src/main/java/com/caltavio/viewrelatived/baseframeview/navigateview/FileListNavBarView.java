/*
 * Extends the file navigation bar with a right-hand area that is inflated from a layout and pinned
 * to the parent's right edge. Clicks on it ask the owning NavigateView to start upload and
 * download. The base constructor runs initChildViewContentInfo and then bandOnClickListener, so
 * this area exists before its listener is attached. A click on navigatebar_edit_rl sends the
 * command only while the registered device status equals 1; otherwise a toast is shown.
 */
package com.caltavio.viewrelatived.baseframeview.navigateview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;

public class FileListNavBarView extends FileNavBarView
{

	private RelativeLayout rightRelativeLayout;
	public FileListNavBarView(Context context)
	{
		super(context);
	}

	@Override
	protected void initChildViewContentInfo()
	{
		super.initChildViewContentInfo();
		initRightContentInfo();
		initCurrentLayoutInfo();
	}
	private void initRightContentInfo()
	{
		LayoutInflater mLayoutInflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rightRelativeLayout = (RelativeLayout) mLayoutInflater.inflate(R.layout.navbar_right_up_and_download_layout, null);
		// Starts invisible (4 is View.INVISIBLE); NavigateView.showHideBackuBtn makes it visible
		// once a view is pushed.
		rightRelativeLayout.setVisibility(4);
		this.addView(rightRelativeLayout);
	}
	@Override
	protected void initCurrentLayoutInfo()
	{
		super.initCurrentLayoutInfo();
		RelativeLayout.LayoutParams centerLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		centerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rightRelativeLayout.setLayoutParams(centerLayoutParams);
	}

	@Override
	protected void bandOnClickListener()
	{
		super.bandOnClickListener();
		rightRelativeLayout.setOnClickListener(this);
	}	
	@Override
	public void onClick(View view)
	{
		super.onClick(view);
		switch (view.getId())
		{
			case R.id.navigatebar_edit_rl:
				// mCommandHandle is used without a null check, so setCommandHandle must have run
				// before a click arrives.
				if (isDeviceOnline())
				{
					mCommandHandle.sendEmptyMessage(NavigateView.HANDLER_MESSAGE_NAVBAR_UP_AND_DOWN_LOAD_COMMAND);
				}
				else
				{
					MyApplication.getInstance().showToast(R.string.More_No_Connected_Device);
				}
				break;

			default:
				break;
		}
	}
	private boolean isDeviceOnline()
	{
		return RegistDeviceUserInfoInStance.getInstance().getDeviceStatus() == 1;
	}

	@Override
	protected void clearPropertyInfo()
	{
		super.clearPropertyInfo();		
		
	}
	/**
	 * NavigateView.showHideBackuBtn calls setVisibility on this result, and the base class returns
	 * null, so the bar used there needs this override.
	 */
	@Override
	public RelativeLayout getmRightRelativeLayout()
	{
		return rightRelativeLayout;
	}
	
	
}
