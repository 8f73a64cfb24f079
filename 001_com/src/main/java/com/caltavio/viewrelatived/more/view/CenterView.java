/*
 * Base container for the pages shown in the center area. It holds the callback handler, error
 * message, title and edit button that the navigator and the page subclasses share. A page reports
 * to its owner through sendHandleMsg, which posts one of the command codes below to the handler
 * installed by setHandler and does nothing until one is set. The title has two modes:
 * setCvTitle(int) stores a string resource id, setCvTitle(String) stores literal text and marks
 * the id with -1, and getStrTitle picks between them. The empty hook methods do nothing here, and
 * subclasses such as the about page override them.
 */
package com.caltavio.viewrelatived.more.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltavio.application.MyApplication;
import com.caltavio.handlerelatived.logmanager.LogSH;

/**
 * 中间显示页面的父类容器View 备注:中间显示页面-----对应的接口类
 * 
 * 
 */

public class CenterView extends LinearLayout {

	protected LayoutInflater inflater;

	private Handler handler; // 子view 操作时的回调结果
	private String mErrorMsg;// 错误提示

	private Context context;

	private String mCvTitle = "";//防止客户端显示的title
	private int titleStrId=0;//国际化之后的title

	private TextView editBtn; //右上角的编辑按钮
	
	public CenterView(Context context) {
		super(context);
		setInflater((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		this.context=context;
	}

	public CenterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setInflater((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		this.context=context;
	}

	public LayoutInflater getInflater() {
		return inflater;
	}

	public void setInflater(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	/**
	 * No-op here; the navigator calls it on each page it drops from its stack, so a subclass
	 * override can release its resources at that point.
	 */
	public void delectObject() {

	}

	/**
	 * 发送Handle 回调命令
	 */
	public void sendHandleMsg(int nType) {
		if (handler != null) {
			handler.sendEmptyMessage(nType);
		}
	}

	/**
	 * 获取子窗体操作时的回调handle
	 */
	public Handler getHandler() {
		// This overrides View.getHandler, so callers get the callback handler from setHandler, or
		// null before one is set, not the view's own UI-thread handler.
		return handler;
	}

	/**
	 * 子窗体设置 回调handle
	 * 
	 * @param newHandler
	 */
	public void setHandler(Handler newHandler) {
		this.handler = newHandler;
	}

	public String getErrorMsg() {
		return mErrorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		mErrorMsg = errorMsg;
	}

	public LinearLayout getExplore_center_centrell() {
		return null;
	}

	// 新增通信命令
	public static final int CV_ERROR_SHOW = 101;
	public static final int CV_PROGRESS_OPEN = 102;// 打开进度
	public static final int CV_PROGRESS_CLOSE = 103;// 关闭进度
	public static final int CV_WAITTING_OPEN = 104;// 打开菊花
	public static final int CV_WAITTING_CLOSE = 105;// 关闭菊花
	public static final int CV_WIFI_RESTART = 106;// 网络断开或恢复
	public static final int CV_REMOVE_ALLVIEWS = 107;// 移除所有
	
	// 新通信命令
	public static final int WSCV_REFRESH_UI = 1;
	public static final int WSCV_SHOW_PG = 2;
	public static final int WSCV_SEND_CMD = 3;
	public static final int WSCV_CLOSE_PG = 4;
	public static final int WSCV_INTACC_TO_INTSET = 1001;			//通知internet setting view显示 AC cycle天数选择
	public static final int WSCV_CHANNEL_TO_WIFISET = 1002;			//通知wifi channel view显示 wifi set
	public static final int WSCV_TO_LANSET = 1003;	//去lan
	public static final int WSCV_TO_SYSTEMSET = 1004;	//去system
	public static final int WSCV_TO_INTSET = 1005;	//去internet
	public static final int WSCV_CHANGE_LANGUAGE = 1006;//切换语言界面
	public static final int WSCV_LOGOUT = 1007;//logout界面通知退出
	public static final int WSCV_REGION_TO_CHANNEL = 1008;//region调整设置界面
	
	/**
	 * Empty hook. The navigator calls it when a page becomes the top again after a pop, and when a
	 * main page is first added.
	 */
	public void refreshChildValue(){}
	
	public void uiTextReflush() {

	}

	public void saveWiFiSettings() {

	}
	
	

	/**
	 * titleid 用于获取对应的国际化string 如果titleid == -1, 表示titleid 无效， 用字串string 即mCvTitle.
	 * @return
	 */
	public int getTitleId(){
		return titleStrId;
	}
	
	public String getStrTitle() {
		// A failed resource lookup is logged and leaves this empty string; with id -1 the stored
		// literal text is returned instead.
		String title = "";
		if ( titleStrId != -1 ){
			//国际化
			try {
				title = MyApplication.getInstance().getString(titleStrId);
			} catch (Exception e) {
				LogSH.writeMsg(e);
			}
		} else {
			title= mCvTitle;
		}
		return title;
	}

	/**用id设置title  国际化
	 * 
	 * @param strid
	 */
	public void setCvTitle(int strid) {
		titleStrId = strid;
	}
	
	/**
	 * 用string 设置title  非国际化 用 
	 * @param str
	 */
	public void setCvTitle(String str) {
		// The -1 marks the id as unused so getStrTitle returns str; a later setCvTitle(int)
		// switches back to resource mode.
		titleStrId = -1;
		mCvTitle = str;
	}

	public TextView getEditBtn() {
		return editBtn;
	}

	public void setEditBtn(TextView editBtn) {
		this.editBtn = editBtn;
	}

}
