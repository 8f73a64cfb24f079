/*
 * Keeps a stack of CenterView pages inside a parent layout and shows only the top one, driving the
 * shared title bar from whichever page is on top. Pages ask for navigation by sending messages to
 * the handler this class creates and hands to each page it adds: push the page carried in msg.obj,
 * go back one level, or go home. Pushing clears the parent and attaches the top page. Popping
 * releases the top page and re-attaches the one below with slide animations. Home releases the
 * whole stack and pushes a fresh WSMainView.
 */
package com.caltavio.viewrelatived.more.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltavio.application.R;

import java.util.ArrayList;

/**
 * More侧边栏视图控制
 *
 */
public class MoreNavigateView {
	public static final int HANDLER_MESSAGE_NAVBAR_BACK_COMMAND = 11; //返回上一级
	public static final int HANDLER_MESSAGE_NAVBAR_HOME_COMMAND = 12;//返回到根级
	public static final int HANDLER_MESSAGE_NAVBAR_PUSH_NEWVIEW = 21; //对应的NewView

	protected RelativeLayout mParentView;   //当前view的父节点
	private RelativeLayout titleLayout;   //当前view所在Activity的titleLayout
	protected Handler mHandler = null;   //当前view异步消息
	protected TextView mShowTextTitle;// 页面常驻title 通过此label显示

	/**
	 * Page currently attached to mParentView; after each push or pop it is the stack top.
	 */
	private CenterView mShowView = null;
	private ArrayList<CenterView> mShowViewArray = new ArrayList<CenterView>();   //当前信息视图缓存池
	
	private TextView editBtn; //右上角的编辑按钮
	
	/**
	 * @param parentView 当前view的父节点
	 * @param rootShowView 当前view的根节点view
	 * */
	public MoreNavigateView(RelativeLayout parentView, CenterView rootShowView,RelativeLayout titleLayoutTF) {
		mParentView = parentView;
		titleLayout = titleLayoutTF;
		// The handler must exist before the root is pushed, because addNewView gives it to every
		// page it stores.
		initCommandHandler();
		initRootViewInfo(rootShowView);
	}
	
	// 创建异步回调消息(可异步更新UI)
	@SuppressLint("HandlerLeak")
	protected void initCommandHandler() {
		mHandler = new Handler() {
			@Override
			public void dispatchMessage(Message msg) {
				handlerMessageCommandHandler(msg);
			}
		};
	}
	
	/**
	 * 初始化根节点信息
	 * */
	protected void initRootViewInfo(CenterView rootShowView){           
			pushToNavigateView(rootShowView);
	}
	
	/**
	 * 处理异步消息
	 * */
	protected void handlerMessageCommandHandler(Message msg) {
		int nCommand = msg.what;
		
		switch (nCommand) {
		case HANDLER_MESSAGE_NAVBAR_PUSH_NEWVIEW:{
			// msg.obj must hold a CenterView, or the cast throws.
			pushToNavigateView((CenterView)msg.obj);
			break;
		}
		case HANDLER_MESSAGE_NAVBAR_BACK_COMMAND:{
			popFromNavigateView();
			break;
		}
		case HANDLER_MESSAGE_NAVBAR_HOME_COMMAND:{
			handlerMessageHomeCommand();
			break;
		}
		default:
			break;
		}
		
	}

	/**
	 * 处理根节点信息
	 * */
	protected void handlerMessageHomeCommand() {
			// Releases every page and empties the stack, so the popAllNavigateView after it has
			// nothing left to remove.
			unregistBrocast();
			popAllNavigateView();
			// mShowView still refers to the old top page here and supplies the context for the new
			// main page.
			WSMainView mainview=new WSMainView(mShowView.getContext());
			pushToNavigateView(mainview);
	}
	
	/**
	 * 注销广播
	 */
	public void unregistBrocast(){
		if (mShowViewArray != null ) {
			for (int i = 0; i < mShowViewArray.size(); i++) {
				CenterView curShowView = mShowViewArray.get(i);
				clearViewAtMemory(curShowView);
			}
			mShowViewArray.clear();
		}
	}
	
	/**
	 * 添加新子视图上去
	 * */
	protected CenterView addNewView(CenterView newView) {
		//判断子视图对象 是否存在池内,存在 就不再重复的加入到池中
		if (!isExistView(newView)) {
			// Only a page not yet stored (compared by identity) gets the handler, the title setup
			// and a place on the stack. Pushing a page already present changes nothing and just
			// re-shows the current top.
			newView.setHandler(mHandler);
			//重置title
			if(newView instanceof WSMainView){
				// A main page hides the shared title bar instead of setting its text.
				titleLayout.setVisibility(View.GONE);
				newView.refreshChildValue();
			}else{
				titleLayout.setVisibility(View.VISIBLE);
				// The edit button and title label are looked up on each add, and the button is
				// handed to the page. The getLastView call right after hides the button again
				// unless the top page is a WSWifiView.
				editBtn = (TextView) titleLayout.findViewById(R.id.setting_edit);
				mShowTextTitle = (TextView) titleLayout
						.findViewById(R.id.setting_title);
				newView.setEditBtn(editBtn);
				mShowTextTitle.setText(newView.getStrTitle());
			}
			mShowViewArray.add(newView);
		}
		// 获取到集合中最后的那个视图对象
		CenterView showView = getLastView();
		showView.requestFocus(); // 最新加入的视图 获取和焦点
		showView.requestFocusFromTouch();
		return showView;
	}
	
	/**
	 * 判断子视图是否存在@
	 * @param newView 子视图对象
	 * @return
	 */
	protected boolean isExistView(CenterView newView) {
		boolean isExist = false;
		for (int index = 0; index < mShowViewArray.size(); index++) {
			if (newView == mShowViewArray.get(index)) {
				isExist = true;
				break;
			}
		}
		return isExist;
	}
	
	/**
	 * 重置 title
	 */
	public void refreshTitle(){
		if(mShowViewArray != null && mShowViewArray.size() > 0)
		{
			CenterView showView = mShowViewArray.get(mShowViewArray.size() - 1);
			if(showView != null)
				mShowTextTitle.setText(showView.getStrTitle());
		}
	}
	
	/**
	 * 获取最上面一个视图
	 * @return
	 */
	protected CenterView getLastView() {
		CenterView showView = null;

		// Besides returning the top page, or null on an empty stack, this updates the title bar
		// and edit button for it, so every caller gets that refresh as a side effect.
		int nViewSize = mShowViewArray.size(); // 获取集合彼岸面视图对象的存储数量
		if (nViewSize > 0) {
			// 获取集合中最后那个视图
			showView = mShowViewArray.get(nViewSize - 1);
			//判断是否为第一层 来设置标题
			if(showView instanceof WSMainView){
				titleLayout.setVisibility(View.GONE);
			}else{
				mShowTextTitle.setText(showView.getStrTitle());
			}
			if (!(showView instanceof WSWifiView) && editBtn != null) {
				editBtn.setVisibility(View.GONE);
			}
		}
		return showView;
	}
	
	/**
	 * 入栈：向左滑动条此界面
	 * 
	 * @param newView
	 */
	public void pushToNavigateView(CenterView newView) {        //新增一个视图 并安放到栈的最顶部
		 // 移除当前显示的所有视图对象
		mParentView.removeView(mShowView);
		// removeAllViews also drops mShowView, so afterwards the parent holds only the page
		// returned by addNewView.
		mParentView.removeAllViews();

		// 加入新视图并取得栈顶视图
		mShowView = addNewView(newView);
		mParentView.addView(mShowView);//添加子视图到父视图布局上

	}
	
	public int getChildCount(){
		return mShowViewArray == null? 0 : mShowViewArray.size();
	}
	
	/**
	 * 出栈：向右滑动 上个界面
	 * */
	public void popFromNavigateView() {// 清除top节点
		CenterView curShowView = null;
		// With two or more pages the top is popped. For example, size 3 gives 2 > 0 and pops,
		// while size 1 gives 0, so back acts as home and rebuilds the stack around a new
		// WSMainView.
		if ((mShowViewArray.size() - 1) > 0) { // 至少要保证其存在两个子试图对象 才需要动画处理
				// 移除集合中最后一个视图 把会操作的节点从集合中断开
		curShowView = mShowViewArray.remove(mShowViewArray .size() - 1);

		clearViewAtMemory(curShowView); // 释放view对象

		// 当前页面动画:向右淡出下去 并释放对象
		Animation curOutAnim = AnimationUtils.loadAnimation(mShowView.getContext(), R.anim.out_to_right_normal);
		mShowView.setAnimation(curOutAnim);
		mParentView.removeView(mShowView);

		mShowView = null;
		mShowView = getLastView();

		// The revealed page refreshes its content before it is attached again.
		mShowView.refreshChildValue();

		// 前面一页动画:向右侧滑动出现 并放置到中间
		Animation preViewInAnim = AnimationUtils.loadAnimation(mShowView.getContext(), R.anim.push_right_in);
		mShowView.setAnimation(preViewInAnim);
		mParentView.addView(mShowView);
		mParentView.requestFocusFromTouch();
		}else{  //无上一级即返回根级
			handlerMessageHomeCommand();
		}

	}
	
	public void popAllNavigateView() {
		CenterView curShowView = null;
		// Pages are removed from the top down while more than one remains, and each is released.
		// With 3 pages, two are removed and get delectObject, and the last one goes through clear
		// without that call.
		while ((mShowViewArray.size() - 1) > 0) {
			curShowView = mShowViewArray.remove(mShowViewArray.size() - 1);
			clearViewAtMemory(curShowView); // 释放view对象
		}
		mShowViewArray.clear();
	}
	
	/**
	 * 释放收到显示对象数据
	 * @param showView
	 */
	public void clearViewAtMemory(View showView) {
		// Stack entries are all CenterView, so the cast holds for them; any other View type passed
		// here throws.
		if (showView != null) {
			((CenterView) showView).delectObject();
		}
	}
	
	/**
	 * @desc:释放内存
	 */
	public void clearPropertyInfo() {
		// After this the list is null; getChildCount and unregistBrocast check for that.
		if (mShowViewArray != null) {
			mShowViewArray.clear();
			mShowViewArray = null;
		}
	}


	public ArrayList<CenterView> getShowViewArray() {
		return mShowViewArray;
	}

	public void setShowViewArray(ArrayList<CenterView> showViewArray) {
		this.mShowViewArray = showViewArray;
	}


	public Handler getmHandler() {
		return mHandler;
	}

	  public TextView getmShowTextTitle() {
		  return mShowTextTitle;
	  }
	
}
