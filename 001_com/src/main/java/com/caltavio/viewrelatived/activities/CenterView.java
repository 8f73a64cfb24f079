/*
 * Base linear layout for center panels, holding a message handler, an error message and a title
 * that is either a string resource id or a literal string. Panels post messages through
 * sendHandleMsg to the handler the host sets. The public int constants name message codes, and the
 * empty methods are hooks that do nothing in this class.
 */
package com.caltavio.viewrelatived.activities;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltavio.application.MyApplication;
import com.caltavio.handlerelatived.logmanager.LogSH;

public class CenterView extends LinearLayout {

	public static final int CV_ERROR_SHOW = 101;
	public static final int CV_PROGRESS_OPEN = 102;
	public static final int CV_PROGRESS_CLOSE = 103;
	public static final int CV_WAITTING_OPEN = 104;
	public static final int CV_WAITTING_CLOSE = 105;
	public static final int CV_WIFI_RESTART = 106;
	public static final int CV_REMOVE_ALLVIEWS = 107;

	/**
	 * These codes are exposed for senders and receivers; this class does not read them itself.
	 */
	public static final int WSCV_REFRESH_UI = 1; // 更新UI界面
	public static final int WSCV_SHOW_PG = 2;
	public static final int WSCV_SEND_CMD = 3;
	public static final int WSCV_CLOSE_PG = 4;
	public static final int WSCV_INTACC_TO_INTSET = 1001;
	public static final int WSCV_CHANNEL_TO_WIFISET = 1002;
	public static final int WSCV_TO_LANSET = 1003;
	public static final int WSCV_TO_SYSTEMSET = 1004;
	public static final int WSCV_TO_INTSET = 1005;
	public static final int WSCV_CHANGE_LANGUAGE = 1006;
	public static final int WSCV_LOGOUT = 1007;
	public static final int WSCV_REGION_TO_CHANNEL = 1008;

	/**
	 * 保存界面title  默认为空串   
	 * 如定义该字段值，则显示该值的字符串，否则显示titleId 的字符串
	 */
	private String mCvTitle="";
	
	/**
	 * 界面title  默认值为 0， 如mCvTitle 没有定义则显示title 该值的字符串，否则显示mCvTitle该值的字符串
	 */
	private int titleStrId=0;
	
	private TextView editBtn;
	
	private Handler handler;
	private String mErrorMsg;
	private Context context;
	protected LayoutInflater inflater;

	public LinearLayout getExplore_center_centrell() {
		return null;
	}

	public LayoutInflater getInflater() {
		return inflater;
	}

	public void setInflater(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	public CenterView(Context context) {
		super(context);
		this.setInflater((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		this.context=context;
	}
	/**
	 * 设置view数据
	 */
	public void refreshChildValue() {
	}

	public CenterView(final Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setInflater((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		this.context=context;
	}


	public void delectObject() {
	}

	public void uiTextReflush() {
	}

	/**
	 * This does nothing until setHandler has been called with a non-null handler.
	 */
	public void sendHandleMsg(int what) {
		if (handler != null) {
			handler.sendEmptyMessage(what);
		}

	}

	/**
	 * This overrides View.getHandler, so callers get the handler set by the host, not the view's
	 * attached UI-thread handler.
	 */
	@Override
	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public String getErrorMsg() {
		return mErrorMsg;
	}

	public void setErrorMsg(String mErrorMsg) {
		this.mErrorMsg = mErrorMsg;
	}

	
	public void saveWiFiSettings() {
	}

	public int getTitleId() {
		return titleStrId;
	}

	/**
	 * A resource id of -1 selects the string title. Any other id is resolved through the
	 * application, and a failed lookup is logged and yields the empty string.
	 */
	public String getStrTitle() {
		String strTitle="";
		if(this.titleStrId!=-1){
			try{
				strTitle=MyApplication.getInstance().getString(titleStrId);
			}catch(Exception e){
				LogSH.writeMsg(e);
			}
		}else{
			strTitle=this.mCvTitle;
			
		}
		return strTitle;
	}

	/**
	 * Setting an id does not clear a previous string title, but that string is ignored unless the
	 * id is -1.
	 */
	public void setCvTitle(int titleId) {
		this.titleStrId = titleId;
	}

	public void setCvTitle(String cvTitle){
		// -1 is the marker that getStrTitle checks to choose the string title.
		this.titleStrId=-1;
		this.mCvTitle = cvTitle;
		
	}
	
	public TextView getEditBtn() {
		return editBtn;
	}

	public void setEditBtn(TextView editBtn) {
		this.editBtn = editBtn;
	}

}
