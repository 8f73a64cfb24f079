/*
 * Adds a centre title area to the base navigation bar, inflated from a layout whose TextView
 * serves as the title. initCurrentLayoutInfo places that area between the back button and the edit
 * area, and it is invoked from the subclass's content setup.
 */
package com.caltavio.viewrelatived.baseframeview.navigateview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltavio.application.R;

public class FileNavBarView extends NavigateBarView
{
	private RelativeLayout mCenterRlLayout;
	private TextView navigateBarTitle;
	public FileNavBarView(Context context)
	{
		super(context);
	}
	@Override
	protected void initChildViewContentInfo()
	{
		super.initChildViewContentInfo();
		initCenterContentInfo();
	}
	private void initCenterContentInfo()
	{
		LayoutInflater mLayoutInflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mCenterRlLayout = (RelativeLayout) mLayoutInflater.inflate(R.layout.navbar_center_layout, null);
		navigateBarTitle = (TextView) mCenterRlLayout.findViewById(R.id.navigatebar_title_tv);
		navigateBarTitle.setSelected(true);
		this.addView(mCenterRlLayout);
	}
	protected void initCurrentLayoutInfo()
	{
		RelativeLayout.LayoutParams centerLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		centerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		// RIGHT_OF and LEFT_OF narrow the full-size params, so the title fills only the gap
		// between the back button and the edit area and is centred within it.
		centerLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.directory_topbar_back_rl);
		centerLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.navigatebar_edit_rl);
		mCenterRlLayout.setLayoutParams(centerLayoutParams);	
		
	}	
	@Override
	protected void clearPropertyInfo()
	{
		super.clearPropertyInfo();
		
		
	}
	public TextView getNavigateBarTitle()
	{
		return navigateBarTitle;
	}
	/**
	 * Returns null; this is not the getmRightRelativeLayout override that NavigateView reads.
	 */
	public RelativeLayout getRightRelativeLayout()
	{
		return null;
	}

}
