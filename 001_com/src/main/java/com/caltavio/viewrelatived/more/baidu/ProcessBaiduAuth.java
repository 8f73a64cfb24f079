/*
 * Singleton that runs the Baidu binding as a chain of device commands through
 * OptBaiduCommandLogic. Replies arrive on the main thread in handleDeviceResult, which sends the
 * next command, starts Baidu OAuth, or reports to the single BaiduAuthListener. Status, sync and
 * multi-download values are cached here and flipped locally after success replies.
 * setBaiduListener must run before OAuth starts, so that a Context exists.
 */
package com.caltavio.viewrelatived.more.baidu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.oauth.BaiduOAuth;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduAccountInfo;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduDeveAccountInfo;

import java.util.List;

/**
 * 百度云绑定状态和令牌. 状态: 0 未检测, 1 未绑定, 2 已绑定. 绑定: 设备是否关联(2601) -> 未关联则取开发者信息(2602)
 * -> 百度登录 -> 令牌设置到设备(2603) -> 账户信息(2604). 结果通过 BaiduAuthListener 回调.
 */
public class ProcessBaiduAuth {

	/**
	 * Public static fields, so one set of tokens is shared by every caller; logout clears all six.
	 */
	public static String access_token, expires_in, refresh_token, scope, session_key, session_secret;

	private static ProcessBaiduAuth instance;

	private Context mContext;
	private BaiduAuthListener mListener;
	private int baiduStatus = 0;
	/**
	 * Cached as the string "0" or "1", and toggled locally when a sync change succeeds rather than
	 * re-read from the device.
	 */
	private String sync = "0";
	private int mulit = 0;
	// 未绑定时是否去登录绑定
	private boolean isNeedAuth = false;
	private OptBaiduCommandLogic optLogic;

	public static synchronized ProcessBaiduAuth getInstance() {
		if (instance == null) {
			instance = new ProcessBaiduAuth();
		}
		return instance;
	}

	private ProcessBaiduAuth() {
		// Uses the main looper, so replies and listener callbacks run on the UI thread whichever
		// thread first calls getInstance.
		optLogic = new OptBaiduCommandLogic(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				handleDeviceResult(msg);
			}
		});
	}

	/**
	 * Replaces any earlier listener, so only one receives results; the context is later handed to
	 * BaiduOAuth.
	 */
	public void setBaiduListener(Context context, BaiduAuthListener listener) {
		mContext = context;
		mListener = listener;
	}

	// 只检测设备是否绑定
	public void checkBind() {
		isNeedAuth = false;
		optLogic.sendGetBaiduCloudStorageInfo(2601);
	}

	// 检测绑定, 未绑定则登录百度并绑定
	public void checkAuth(boolean isRelogin) {
		isNeedAuth = true;
		// A relogin skips the bind check and goes straight to fetching the developer info.
		optLogic.sendGetBaiduCloudStorageInfo(isRelogin ? 2602 : 2601);
	}

	public void loginOut() {
		optLogic.sendGetBaiduCloudStorageInfo(2605);
	}

	public void setSynce() {
		optLogic.sendGetBaiduCloudStorageInfo(2606);
	}

	public void setMultiDown() {
		optLogic.sendGetBaiduCloudStorageInfo(2621);
	}

	void handleDeviceResult(Message msg) {
		LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "百度云设备返回 : " + msg.what);
		switch (msg.what) {
		case OptBaiduCommandLogic.MSG_AUTH_SUCCESS:
			baiduStatus = 2;
			List<BaiduAccountInfo> infos = optLogic.getWsBaiduCloudStorageUsedSpaceBeans();
			// Only the first account is used. An empty list still reports success, with null info,
			// and leaves the cached flags unchanged.
			BaiduAccountInfo info = infos.isEmpty() ? null : infos.get(0);
			if (info != null) {
				sync = info.getSync() + "";
				mulit = info.getMulti_down();
			}
			notifyResult(BaiduAuthListener.RESULT_AUTH_SUCCESS, info);
			break;
		case OptBaiduCommandLogic.MSG_NO_AUTH:
			baiduStatus = 1;
			// After checkBind, isNeedAuth is false, so the flow stops here without notifying the
			// listener; checkAuth continues with 2602.
			if (isNeedAuth) {
				optLogic.sendGetBaiduCloudStorageInfo(2602);
			}
			break;
		case OptBaiduCommandLogic.FINISH_SEND_DEVELOPER_ACCOUNT_INFO:
			startOAuth((BaiduDeveAccountInfo) msg.obj);
			break;
		case OptBaiduCommandLogic.SEND_LOGOUT_INFO:
			baiduStatus = 1;
			access_token = expires_in = refresh_token = scope = session_key = session_secret = null;
			notifyResult(BaiduAuthListener.RESULT_LOGINOUT_SUCCESS, null);
			break;
		case OptBaiduCommandLogic.SET_BAIDU_LOGOUT_ERROR:
			notifyResult(BaiduAuthListener.RESULT_LOGINOUT_ERROR, null);
			break;
		case OptBaiduCommandLogic.SEND_DROPBOX_SYNC_INFO:
			// The flag is flipped locally: "1" becomes "0", and "0" or any other value becomes
			// "1".
			sync = "1".equals(sync) ? "0" : "1";
			notifyResult(BaiduAuthListener.RESULT_SYNC_SUCCESS, null);
			break;
		case OptBaiduCommandLogic.SET_BAIDU_SYNC_ERROR:
			notifyResult(BaiduAuthListener.RESULT_SYNC_ERROR, null);
			break;
		case OptBaiduCommandLogic.SET_BAIDU_MULIT:
			mulit = mulit == 1 ? 0 : 1;
			notifyResult(BaiduAuthListener.RESULT_MULIT_SUCCESS, null);
			break;
		case OptBaiduCommandLogic.SET_BAIDU_MULIT_ERROR:
			notifyResult(BaiduAuthListener.RESULT_MULIT_ERROR, null);
			break;
		case OptBaiduCommandLogic.GET_BAIDU_DEVE_ACCOUNT_INFO_ERROR:
		case OptBaiduCommandLogic.SET_BAIDU_ACCESS_TOKEN_ERROR:
		case OptBaiduCommandLogic.NO_CONNECTED_DEVICE:
			notifyResult(BaiduAuthListener.RESULT_AUTH_ERROR, null);
			break;
		default:
			break;
		}
	}

	private void startOAuth(BaiduDeveAccountInfo deveInfo) {
		new BaiduOAuth().startOAuth(mContext, deveInfo == null ? null : deveInfo.getAppKey(), new BaiduOAuth.OAuthListener() {
			@Override
			public void onComplete(String accessToken, String expiresIn, String refreshToken, String scope,
					String sessionKey, String sessionSecret) {
				// Every token is stored first, then 2603 is sent to set the token on the device.
				access_token = accessToken;
				expires_in = expiresIn;
				refresh_token = refreshToken;
				ProcessBaiduAuth.scope = scope;
				session_key = sessionKey;
				session_secret = sessionSecret;
				optLogic.sendGetBaiduCloudStorageInfo(2603);
			}

			@Override
			public void onCancel() {
				notifyResult(BaiduAuthListener.RESULT_AUTH_CALCELL, null);
			}

			@Override
			public void onError(String message) {
				// The OAuth error text reaches the listener as obj, while the other error results
				// pass null.
				notifyResult(BaiduAuthListener.RESULT_AUTH_ERROR, message);
			}
		});
	}

	private void notifyResult(int result, Object obj) {
		if (mListener != null) {
			mListener.OnResult(result, obj);
		}
	}

	public int getBaiduStatus() {
		return baiduStatus;
	}

	public String getSync() {
		return sync;
	}

	public void setSyncString(String sync) {
		this.sync = sync;
	}

	public int getMulit() {
		return mulit;
	}

	public Context getmContext() {
		return mContext;
	}
}
