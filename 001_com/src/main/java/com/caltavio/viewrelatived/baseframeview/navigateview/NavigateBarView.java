/*
 * Base navigation bar: a RelativeLayout holding a back button and a transfer button, each inflated
 * from its own layout. It reports clicks as messages on a Handler supplied by NavigateView. The
 * constructor calls the overridable initChildViewContentInfo and then bandOnClickListener, so
 * subclasses add their areas first and attach listeners afterwards. Touching the bar hides the
 * soft keyboard.
 */
package com.caltavio.viewrelatived.baseframeview.navigateview;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.caltavio.application.R;
import com.caltavio.common.utils.UtilTools;

public class NavigateBarView extends RelativeLayout implements View.OnClickListener
{

	private RelativeLayout mLeftLayout;
	protected Context mContext;
	
	/**
	 * Set by NavigateView through setCommandHandle; a click before that would reach a null
	 * handler.
	 */
	protected Handler mCommandHandle;
	private RelativeLayout mLeftTranferLayout;
	
	public NavigateBarView(Context context)
	{
		super(context);
		this.mContext = context;

		initChildViewContentInfo();
		bandOnClickListener();
		
	}

	protected void initChildViewContentInfo()
	{
		initLeftContentInfo();
	}

	private void initLeftContentInfo()
	{
		LayoutInflater mLayoutInflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mLeftLayout = (RelativeLayout)mLayoutInflater.inflate(R.layout.backbtn_layout, null);
		this.addView(mLeftLayout);
		
		mLeftTranferLayout = (RelativeLayout)mLayoutInflater.inflate(R.layout.navbar_left_transfer_layout, null);
		// Shown by default (0 is View.VISIBLE); NavigateView hides it whenever more than one view
		// is stacked.
		mLeftTranferLayout.setVisibility(0);
		this.addView(mLeftTranferLayout);
	}

	protected void bandOnClickListener()
	{
		mLeftLayout.setOnClickListener(this);
		mLeftTranferLayout.setOnClickListener(this);
	}


	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.directory_topbar_back_rl:
			// A back click becomes message 11, which NavigateView handles by popping its top view.
			mCommandHandle.sendEmptyMessage(NavigateView.HANDLER_MESSAGE_NAVBAR_BACK_COMMAND);
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent motionevent)
	{
		UtilTools.hideSoftKeyboard(this.getContext(), this.getWindowToken());
		return super.onTouchEvent(motionevent);
	}

	
	public void changeShowButtonShowStyle(int nNewStyle)
	{
		;
	}


	/**
	 * Nulls the handler and both layouts, so clicks or getter calls made afterwards see null.
	 */
	protected void clearPropertyInfo()
	{
		this.mContext = null;
		this.mCommandHandle = null;

		mLeftLayout = null;

		mLeftTranferLayout = null;
	}	
	

	public void setCommandHandle(Handler commandHandle)
	{
		this.mCommandHandle = commandHandle;
	}

	public RelativeLayout getmLeftLayout()
	{
		return mLeftLayout;
	}
	public RelativeLayout getmRightRelativeLayout()
	{
		return null;
	}

	public RelativeLayout getmLeftTranferLayout() {
		return mLeftTranferLayout;
	}

	

}
