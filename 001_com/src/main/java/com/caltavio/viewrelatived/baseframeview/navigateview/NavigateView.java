/*
 * Manages a stack of content views under a navigation bar inside a parent RelativeLayout, swapping
 * which view is displayed as views are pushed and popped. The bar and the stacked views send
 * commands through one Handler built here, and handlerMessageCommandHandler routes each message's
 * what code to push, pop, transfer, upload or refresh actions. mShowViews is the stack, with its
 * last element as the top, and mShowView is the one view attached to the parent. Pushing, and
 * popping while more than one view is stacked, also update the bar's buttons and title from the
 * new top through showHideBackuBtn.
 */
package com.caltavio.viewrelatived.baseframeview.navigateview;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.caltavio.application.R;
import com.caltavio.common.utils.AppSrceenInfo;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;
import com.caltavio.viewrelatived.baseframeview.BaseFileListShowView;
import com.caltavio.viewrelatived.baseframeview.NaviShowView;

import java.util.ArrayList;

public class NavigateView
{
	/**
	 * Ids set on the bar and the content view; initNewViewLayoutInfo places pushed views below the
	 * bar by ID_NAVIGATE_BAR_VIEW.
	 */
	public static final int	ID_NAVIGATE_BAR_VIEW									= 1;
	public static final int ID_SHOW_CONTENT_VIEW									= 2;
	public static final int	ID_PROGRESS_BAR_VIEW 									= 21;
	
	/**
	 * SORT_UPDATA and NAVBAR_OPENSEARCH both equal 35, so a message with either code reaches
	 * handlerMessageUpdataAll.
	 */
	public static final int HANDLER_MESSAGE_SORT_UPDATA								= 35;
	public static final int HANDLER_MESSAGE_SHOW_EDIT_BUTTON						= 40;
	
	
	//************************ 下面是Navigate数据
	public static final int	HANDLER_MESSAGE_NAVBAR_BACK_COMMAND						= 11;
	public static final int	HANDLER_MESSAGE_NAVBAR_UP_AND_DOWN_LOAD_COMMAND			= 12;
	public static final int	HANDLER_MESSAGE_NAVBAR_CHANGE_SHOW_COMMAND				= 13;
	public static final int HANDLER_MESSAGE_NAVBAR_TRANSFER_COMMAND					= 15;
	
	public static final int HANDLER_MESSAGE_NAVBAR_PUSH_NEWVIEW						= 21;
	
	public static final int HANDLER_MESSAGE_NAVBAR_POP_ALLVIEW						= 22;
	
	public static final int HANDLER_MESSAGE_NAVBAR_SEARCH							= 31;
	
	public static final int HANDLER_MESSAGE_NAVBAR_SHOW_SEARCH						= 32;
	public static final int HANDLER_MESSAGE_NAVBAR_HIDE_SEARCH						= 33;
	public static final int HANDLER_MESSAGE_NAVBAR_CLEAR_SEARCH_LAYOUT				= 34;
	
	public static final int HANDLER_MESSAGE_NAVBAR_OPENSEARCH						= 35;
	
	public static final int SSS_SHOW_LIST											= 101;
	public static final int SSS_SHOW_GRID	 										= 102;
	
	private NavigateBarView mNavigateBar											= null;
	private NaviShowView mShowView													= null;			//显示的view
	protected Handler mHandler														= null;
	/**
	 * Starts as SSS_SHOW_LIST and is overwritten with msg.arg1 by a change-show command.
	 */
	protected int mShowStyle;
	protected RelativeLayout mParentView;
	/**
	 * Stack of pushed views; the last element is the top and is the view attached to mParentView.
	 */
	private ArrayList<NaviShowView> mShowViews										= new ArrayList<NaviShowView>();
	
	public NaviShowView getmShowView() {
		return mShowView;
	}

	public void setmShowView(NaviShowView mShowView) {
		this.mShowView = mShowView;
	}

	/**
	 * Order matters: the handler must exist before the bar receives it, and a placeholder view is
	 * attached before the root view is pushed in its place.
	 */
	public NavigateView(RelativeLayout parent, NavigateBarView Navigate, NaviShowView showView)
	{
		mParentView = parent;
		mShowStyle = SSS_SHOW_LIST;
		initCommandHandler();
		initChildContentAndLayoutViewInfo(Navigate);
		initRootViewInfo(showView);
	}
	@SuppressLint("HandlerLeak")
	protected void initCommandHandler()
	{
		/**
		 * 操作页面出栈入栈
		 */
		mHandler = new Handler()
		{
			@Override
			public void dispatchMessage(Message msg)
			{
				// Overriding dispatchMessage instead of handleMessage sends every message, even
				// one carrying a callback, straight to the command switch.
				handlerMessageCommandHandler(msg);
			}
		};
	}
	protected void handlerMessageCommandHandler(Message msg)
	{
		switch (msg.what)
		{
		case HANDLER_MESSAGE_NAVBAR_BACK_COMMAND:
			popFromNavigateView();
			break;
		case HANDLER_MESSAGE_NAVBAR_UP_AND_DOWN_LOAD_COMMAND:
			uploadDownloadFile();
			break;
		case HANDLER_MESSAGE_NAVBAR_TRANSFER_COMMAND:
			/** ----- 跳转到传输界面 ----- **/
			toTransferActivity();
			break;
		case HANDLER_MESSAGE_NAVBAR_CHANGE_SHOW_COMMAND:
			handlerMessageChangeShowViewCommand(msg.arg1);
			break;
		
		case HANDLER_MESSAGE_NAVBAR_PUSH_NEWVIEW:
			// msg.obj must be a NaviShowView.
			pushToNavigateView((NaviShowView) msg.obj);
			break;

		case HANDLER_MESSAGE_NAVBAR_POP_ALLVIEW:
			popAllNavigateView();
			break;
			
		case HANDLER_MESSAGE_SORT_UPDATA:
			handlerMessageUpdataAll();
			break;
		case HANDLER_MESSAGE_SHOW_EDIT_BUTTON:
			// msg.obj must be a Boolean; a null fails when it is unboxed.
			showEditButton((Boolean) msg.obj);
			break;
		default:

			break;
		}
	}

	private void showEditButton(boolean obj)
	{
		
	}

	protected void initChildContentAndLayoutViewInfo(NavigateBarView Navigate)
	{
		initAllViewDeafultValueInfo();
		initChildViewContentInfo(Navigate);
		initChildViewLayoutInfo();
	}
	protected void initAllViewDeafultValueInfo()
	{
		this.mNavigateBar = null;																		
		this.mShowView = null;
	}
	protected void initChildViewContentInfo(NavigateBarView Navigate)
	{
		initNavigateBarContentInfo(Navigate);
		initShowContentContentInfo();
	}
	
	protected void initNavigateBarContentInfo(NavigateBarView Navigate)
	{
		this.mNavigateBar = Navigate;
		mNavigateBar.setId(ID_NAVIGATE_BAR_VIEW);
		mNavigateBar.setGravity(Gravity.CENTER_VERTICAL);
		mNavigateBar.setBackgroundResource(R.color.tabbar_bg);
		mParentView.addView(mNavigateBar);
		
		mNavigateBar.setCommandHandle(mHandler);
	}
	
	protected void initShowContentContentInfo()
	{
		// Placeholder attached so the first pushToNavigateView has a view to remove; it is never
		// added to mShowViews.
		mShowView = new NaviShowView(mParentView.getContext());
		mShowView.setId(ID_SHOW_CONTENT_VIEW);
		mParentView.addView(mShowView);	
	}
	protected void initChildViewLayoutInfo()
	{
		initCurrentLayoutInfo();
	}
	
	protected void initCurrentLayoutInfo()
	{
		RelativeLayout.LayoutParams NavigateLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		NavigateLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// The bar is 50dp high at the top, and the content view fills the space from its bottom to
		// the parent's bottom.
		NavigateLayoutParams.height = AppSrceenInfo.getInstance().dip2px(
				mParentView.getContext(), 50);
		mNavigateBar.setLayoutParams(NavigateLayoutParams);

		RelativeLayout.LayoutParams showLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		showLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		showLayoutParams.addRule(RelativeLayout.BELOW, mNavigateBar.getId());
		mShowView.setLayoutParams(showLayoutParams);
	}

	protected void initRootViewInfo(NaviShowView showView)
	{
		pushToNavigateView(showView);
	}

	protected void handlerMsgEditCommand()
	{
		mShowView.showDeleteView();
	}
	
	protected void uploadDownloadFile()
	{
		MainFrameHandleInstance.getInstance().showSelectAblumActivity(mParentView.getContext());
	}
	
	protected void toTransferActivity()
	{
		MainFrameHandleInstance.getInstance().showTransferActivity(mParentView.getContext());
	}
	private void handlerMessageUpdataAll() {
		mShowView.handlerMessageRefreshData(0);
	}

	protected void handlerMessageChangeShowViewCommand(int nCurShow)
	{
		// getNextNeedShowStyle returns its argument here, so arg1 of 102 sets mShowStyle to 102
		// (SSS_SHOW_GRID).
		mShowStyle = getNextNeedShowStyle(nCurShow);			
		mNavigateBar.changeShowButtonShowStyle(mShowStyle);
		changeCurShowViewShowStyle(mShowStyle);
	}
	
	protected void changeCurShowViewShowStyle(int nShowStyle)
	{
		// Only a top view that is a BaseFileListShowView is affected; it renews its thumbnails.
		NaviShowView view = getLastView();
		if (view instanceof BaseFileListShowView)
			((BaseFileListShowView)view).backDirRenewMakeThumbnail();
	}
	
	protected int getNextNeedShowStyle(int nCurShow)
	{
		return nCurShow;
	}
	
	protected int getNextNeedSortStyle(int nCurSort)
	{
		return nCurSort;
	}

	
	
	protected NaviShowView addNewView(NaviShowView view)
	{
		// Identity check: pushing a view that is already stacked adds nothing and returns the
		// current top, so pushing A onto [A, B] leaves [A, B] and shows B.
		if (isExistView(view) == false)// 若不存在此View才添加
		{
			// Gives the view this handler so it can send push, pop and other commands back.
			view.setNavigateViewHandler(mHandler);
			initNewViewLayoutInfo(view);
			mShowViews.add(view);
		}
		
		NaviShowView last = getLastView();
		showHideBackuBtn(last);
		return last;
	}

	/**
	 * 显示隐藏上一级按钮
	 */
	public void showHideBackuBtn(NaviShowView mShowView)
	{
		if (mShowViews != null && mNavigateBar != null)
		{
			// Both casts are unchecked, so the view must be a BaseFileListShowView and the bar a
			// FileListNavBarView.
			BaseFileListShowView mBaseShowView = (BaseFileListShowView) mShowView;
			// At the root (one view) the back button is hidden and the title shows
			// getCurrentDeviceSSID. Deeper, the back button shows, transfer hides and the title
			// becomes the current disk name when it is non-null. With zero views nothing changes.
			if (mShowViews.size() == 1)
			{
				mNavigateBar.getmLeftLayout().setVisibility(4);
				mNavigateBar.getmRightRelativeLayout().setVisibility(0);
				mNavigateBar.getmLeftTranferLayout().setVisibility(0);
				showEditButton(false);
				
				((FileListNavBarView) mNavigateBar).getNavigateBarTitle().setText(
						MainFrameHandleInstance.getInstance().getCurrentDeviceSSID());
				if (mBaseShowView.getFilelistDataSourceHandle().getCurPathStatus() == 2)
				{
					showEditButton(true);
				}
			}
			else if (mShowViews.size() > 1)
			{
				mNavigateBar.getmLeftLayout().setVisibility(0);
				mNavigateBar.getmRightRelativeLayout().setVisibility(0);
				mNavigateBar.getmLeftTranferLayout().setVisibility(4);
				//显示编辑按钮
				showEditButton(true);
				String curFolderPath = mBaseShowView.getFilelistDataSourceHandle().getCurrentDiskName();
				if (curFolderPath != null)
				{
					((FileListNavBarView) mNavigateBar).getNavigateBarTitle().setText(curFolderPath);
				}
			}
		}
	}
	
	protected void initNewViewLayoutInfo(NaviShowView view)
	{
		RelativeLayout.LayoutParams showLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		showLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		showLayoutParams.addRule(RelativeLayout.BELOW, ID_NAVIGATE_BAR_VIEW);
		view.setLayoutParams(showLayoutParams);
	}
	
	/**
	 * Compares by reference; a null view or an empty stack gives false.
	 */
	protected boolean isExistView(NaviShowView showView)
	{
		boolean bRet = false;
		
		int size = mShowViews.size();
		
		if (size != 0)
		{
			if (showView != null)
			{
				for (int i = 0; i < size; i++)
				{
					if (showView == mShowViews.get(i))
					{
						bRet = true;
						break;
					}
				}
			}
		}
		
		return bRet;
	}
	
	public NaviShowView getLastView()
	{
		NaviShowView last;
		
		int nViewSize = mShowViews.size();
		if (nViewSize > 0)
			last = mShowViews.get(nViewSize - 1);
		else
		{
			// With an empty stack, a fresh view carrying the content id is returned but not
			// stored, so each call builds a new one.
			last = new NaviShowView(mParentView.getContext());
			last.setId(ID_SHOW_CONTENT_VIEW);
		}
		
		// Updates the bar as a side effect, so every caller also refreshes the buttons and the
		// title.
		showHideBackuBtn(last);
		
		return last;
	}
	
	public void pushToNavigateView(NaviShowView showView)
	{
		// Detaches the displayed view before attaching the returned top, which may differ from the
		// view passed in.
		mParentView.removeView(mShowView);
		mShowView.requestFocus();
		
		mShowView = addNewView(showView);	
		
		mParentView.addView(mShowView);
		
		mParentView.requestFocus(); 
	}
	
	public void popFromNavigateView()
	{
		// Pops only while more than one view remains, so [A, B, C] becomes [A, B] and B is shown;
		// at the root, the current view's showDeleteView runs instead.
		if (mShowViews.size() - 1  > 0)
		{
			NaviShowView curShowView = mShowViews.remove(mShowViews.size() - 1);
			// Releases the popped view's state; that view must be a BaseFileListShowView.
			clearViewAtMemory(curShowView);
			Log.i("Last", "移除视图"+mShowViews.size());
			changeCurShowViewShowStyle(mShowStyle);
			
			//出栈动画
			mShowView.setAnimation(AnimationUtils.loadAnimation(mShowView.getContext(), R.anim.out_to_right_normal));
			
			// mShowView is still the previously displayed view here, so the out animation and the
			// removal apply to it before the new top replaces it.
			mParentView.removeView(mShowView);
			mShowView.requestFocus();
			
			mShowView = getLastView();
			
			//入栈动画
			mShowView.setAnimation(AnimationUtils.loadAnimation(mShowView.getContext(), R.anim.push_right_in));
			
			mParentView.addView(mShowView);
				
			mParentView.requestFocus(); 
			mParentView.invalidate();
		}
		else
		{
			handlerMsgEditCommand();
		}
	}
	
	public void popAllNavigateView()
	{
		// Removes views down to the root without passing them to clearViewAtMemory; with an empty
		// stack the loop does nothing and getLastView returns a placeholder.
		while (mShowViews.size() - 1  > 0)
		{
			mShowViews.remove(mShowViews.size() - 1);
		}
			
		changeCurShowViewShowStyle(mShowStyle);
		
		mParentView.removeView(mShowView);
		
		mShowView = getLastView();
		mParentView.addView(mShowView);
		mParentView.requestFocus(); 
		
	}
	
	public void setAllViewVisibility(NavigateView navigateView, int nVisibility)
	{
		// Affects only this instance's bar and current view.
		mNavigateBar.setVisibility(nVisibility);
		mShowView.setVisibility(nVisibility);
	}
	
	/*------------- 关于内存泄漏 -------------*/
	public void clearViewAtMemory(View view)
	{
		BaseFileListShowView fileListShowView = (BaseFileListShowView)view;
		fileListShowView.clearPropertyInfo();
	}
	
	/**
	 * Drops the stack and releases the bar; afterwards mShowViews and mNavigateBar are null, so
	 * push, pop and getLastView cannot be used.
	 */
	public void clearPropertyInfo()
	{
		if (mShowViews != null)
		{
			mShowViews.clear();
			mShowViews = null;
		}
		if (mNavigateBar != null)
		{
			mNavigateBar.clearPropertyInfo();
			mNavigateBar = null;
		}
		
	}
	/**
	 * Returns the live list, so changes made through it alter the stack.
	 */
	public ArrayList<NaviShowView> getmShowViews() {
		return mShowViews;
	}

	/**
	 * Replaces the stack wholesale; the displayed view and the bar are not refreshed.
	 */
	public void setmShowViewArray(ArrayList<NaviShowView> showViews) {
		this.mShowViews = showViews;
	}
}
