/*
 * Shows a cloud account's name, its used and available space, and two toggles, all driven by
 * replies from the shared ProcessBaiduAuth instance. The constructor inflates the layout, shows
 * the loading view, registers baiduAuthListener and posts code 3 so the auth check starts from the
 * handler. Each reply reaches OnResult, which reposts its code and object to uihandler.
 * handleMessage then fills the content view, reverts a toggle, dismisses a progress dialog or
 * passes a code on through getHandler(). Toggling a checkbox shows a progress dialog and asks
 * ProcessBaiduAuth to flip the setting, and a later reply code closes that dialog.
 */
package com.caltavio.viewrelatived.more.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.MyLog;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;
import com.caltavio.viewrelatived.activities.MoreBaiduAuthActivity;
import com.caltavio.viewrelatived.more.baidu.BaiduAuthListener;
import com.caltavio.viewrelatived.more.baidu.BaiduAuthProgressDialog;
import com.caltavio.viewrelatived.more.baidu.ProcessBaiduAuth;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduAccountInfo;
import com.wd.jnibean.receivestruct.receivesystemstruct.AutoUpdate;

public class WSBaiduView extends CenterView implements View.OnClickListener{

	private View loadingView;
	private TextView loadingMsg;
	private View baiduContentView;

	private Button logoutBtn;
	private BaiduAuthProgressDialog authProgressDialog;
	private BaiduAuthProgressDialog multiDownauthProgressDialog;

	private Context context;

	public static final int FINISH_BAIDU_AUTH_ACTIVITY = 0;

	private ProcessBaiduAuth processBaiduAuth;

	private TextView accountName;
	private TextView accountCapacitySpace;
	private ProgressBar capacityProgressbar;
	private CheckBox syncCheckBox;
	private CheckBox multiDownCheckBox;
	private TextView multiDownTv;
	private LinearLayout multiDownLl;

	private int multiDown;

	/**
	 * Reposts each result as a Message whose what is the result code and whose obj is the payload,
	 * so handleMessage runs on the handler's thread rather than the caller's.
	 */
	private BaiduAuthListener baiduAuthListener = new BaiduAuthListener() {

		public void OnResult(int code, Object obj) {
			// 写入信息到记录器中
			LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN,
					"百度云认证回调结果...code : " + code);
			Message msg = new Message();
			Log.i("webview", "回调结果code：" + code);
			msg.what = code;
			msg.obj = obj;

			uihandler.sendMessage(msg);
		}

	};
	@SuppressLint("HandlerLeak")
	private Handler uihandler = new Handler() {
		public void handleMessage(Message msg) {
			if (context != null) {
				super.handleMessage(msg);
				switch (msg.what) {

				// Code 3 is posted by initAccountAuthInfo; the false argument is passed unchanged
				// to checkAuth.
				case 3:
					// 写入信息到记录器中
					LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "开始检测百度云是否认证");
					Log.i("baiduyun", "开始检测百度云是否认证");
					processBaiduAuth.checkAuth(false);

					Log.i("baiduyun", "开始检测百度云是否认证");
					break;
				case 14:
					// 写入信息到记录器中
					LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "百度云同步成功");
					// Relies on authProgressDialog already existing, and only syscListener creates
					// it.
					authProgressDialog.dismiss();
					break;
				case 15:
					// 写入信息到记录器中
					LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "百度云同步失败");
					// The listener is detached while the box is flipped back, otherwise setChecked
					// would fire syscListener, which would show the dialog and call setSynce
					// again; it is reattached afterwards.
					syncCheckBox.setOnCheckedChangeListener(null);
					if (syncCheckBox.isChecked()) {
						MyApplication.getInstance().showToast(R.string.baidu_open_sync_fail);
						syncCheckBox.setChecked(false);
					} else {
						MyApplication.getInstance().showToast(R.string.baidu_close_sync_fail);
						syncCheckBox.setChecked(true);
					}
					syncCheckBox.setOnCheckedChangeListener(syscListener);
					authProgressDialog.dismiss();

					break;
				case 0:
					// 写入信息到记录器中
					LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "百度云绑定成功");

					// The payload must be a BaiduAccountInfo or null; null keeps the loading view
					// visible.
					showCotentView((BaiduAccountInfo) msg.obj);

					break;
				case 12:
					// 写入信息到记录器中
					LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "百度云注销成功");
					getHandler().sendEmptyMessage(
							FINISH_BAIDU_AUTH_ACTIVITY);
					break;
				case 11:
					// 写入信息到记录器中
					LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "百度云绑定失败");
					MyApplication.getInstance().showToast(R.string.baidu_check_internet_connect);
					getHandler().sendEmptyMessage(
							FINISH_BAIDU_AUTH_ACTIVITY);
					break;
				case 13:
					// 写入信息到记录器中
					LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "百度云注销失败");
					// Undoes the loading state that onClick set before calling loginOut, so the
					// account content shows again.
					loadingView.setVisibility(View.GONE);
					baiduContentView.setVisibility(View.VISIBLE);
					break;
				case 18:
					// 写入信息到记录器中
					LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "取消百度云认证");
					// Code 12 goes to getHandler(), not uihandler, and the cast below requires the
					// context to be a MoreBaiduAuthActivity, else a ClassCastException is thrown.
					getHandler().sendEmptyMessage(12);
					((MoreBaiduAuthActivity) context).finish();
					break;
				case 19:
					// 写入信息到记录器中
					LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "百度云多线程成功");
					if (msg.obj != null) {
					}
					multiDownauthProgressDialog.dismiss();
					MyLog.log("--", multiDown + "");
					break;
				case 20:
					// 写入信息到记录器中
					LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "百度云多线程失败");
					if (msg.obj != null) {
					}
					// Same detach, revert and reattach as for sync, so the revert does not trigger
					// multiDownListener.
					multiDownCheckBox.setOnCheckedChangeListener(null);
					if (multiDownCheckBox.isChecked()) {
						MyApplication.getInstance().showToast(R.string.baidu_open_multi_fail);
						multiDownCheckBox.setChecked(false);
					}else{
						MyApplication.getInstance().showToast(R.string.baidu_close_multi_fail);
						multiDownCheckBox.setChecked(true);
					}
					multiDownCheckBox
							.setOnCheckedChangeListener(multiDownListener);

					multiDownauthProgressDialog.dismiss();

					break;
				}
			}
		}
	};

	@SuppressWarnings("deprecation")
	public WSBaiduView(Context context) {
		super(context);
		this.context = context;

		LayoutInflater.from(context).inflate(R.layout.wsbaidulayout, this);
		initUI();
		initAccountAuthInfo();
	}

	/**
	 * Looks up every child view once; multiDownLl is searched from this view, while the rest come
	 * from baiduContentView. Content starts hidden and loading shown until account info arrives.
	 */
	private void initUI() {

		baiduContentView = findViewById(R.id.baidulayout);
		loadingView = findViewById(R.id.check_version_loading);
		loadingMsg = (TextView) loadingView.findViewById(R.id.textmsg);
		loadingMsg.setText(R.string.baidu_loading_baiduyun);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		setLayoutParams(params);

		accountName = (TextView) baiduContentView
				.findViewById(R.id.account_name);
		accountCapacitySpace = (TextView) baiduContentView
				.findViewById(R.id.space_msg);

		syncCheckBox = (CheckBox) baiduContentView
				.findViewById(R.id.account_sync);
		multiDownLl = (LinearLayout) findViewById(R.id.baidu_start_mulit);

		multiDownTv = (TextView) baiduContentView
				.findViewById(R.id.dload_mulit_updatenew);
		multiDownCheckBox = (CheckBox) baiduContentView
				.findViewById(R.id.account_multi_down);

		capacityProgressbar = (ProgressBar) baiduContentView
				.findViewById(R.id.space_progress);
		logoutBtn = (Button) baiduContentView.findViewById(R.id.login_button);
		logoutBtn.setText(R.string.baidu_login_out);
		logoutBtn.setOnClickListener(this);

		baiduContentView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);

	}

	/**
	 * Must run after initUI, because the auth check it starts can deliver results that touch the
	 * views initUI looked up.
	 */
	private void initAccountAuthInfo() {
		
		// 写入信息到记录器中
		LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "初始化百度云认证处理类...");
		// 初始化云认证类
		processBaiduAuth = ProcessBaiduAuth.getInstance();
		processBaiduAuth.setBaiduListener(context, baiduAuthListener);

		uihandler.sendEmptyMessage(3);
	}

	/**
	 * Returns normal as a percentage of all, rounded to two decimals: for "1" and "3", 100.0 / 3
	 * is 33.333..., times 100 rounds to 3333, giving 33.33. If either string is not a long,
	 * parseLong throws NumberFormatException.
	 */
	private double percentProgress(String normal, String all) {
		double progressSpace = 0;
		progressSpace = (Long.parseLong(normal) * 100.0)
				/ Long.parseLong(all);
		progressSpace = Math.round(progressSpace * 100) / 100.0;
		return progressSpace;
	}

	private void showCotentView(BaiduAccountInfo accountInfo) {
		if (accountInfo != null) {
			loadingView.setVisibility(View.GONE);
			baiduContentView.setVisibility(View.VISIBLE);
			accountName.setText(accountInfo.getUName());

			String normal = accountInfo.getUsed();
			String quota = accountInfo.getQuota();
			String normalSpace = UtilTools.FormetFileSize(normal);
			// Available space is quota minus used, e.g. quota 1000 and used 250 gives 750,
			// formatted with the same helper as the used size.
			long avilableSize = Long.parseLong(quota)
					- Long.parseLong(normal);
			String avilableString = UtilTools.FormetFileSize("" + avilableSize);

			accountCapacitySpace.setText(context.getResources().getString(
					R.string.baidu_used_capacity)
					+ normalSpace
					+ context.getResources().getString(
							R.string.baidu_available_capacity)
					+ avilableString);
			double progress = percentProgress(normal, quota);

			// The cast truncates, so 33.33 shows as 33 on the bar.
			capacityProgressbar.setProgress((int) progress);
			// The sync flag is stored in ProcessBaiduAuth as a string and read back; only "1"
			// checks the box.
			processBaiduAuth.setSyncString(accountInfo.getSync() + "");
			String snycString = processBaiduAuth.getSync();

			multiDown = accountInfo.getMulti_down();

			// Only the value 1 checks the multi-download box; its state is set before
			// multiDownListener is attached in this call.
			multiDownCheckBox.setChecked(multiDown == 1);

			multiDownCheckBox.setOnCheckedChangeListener(multiDownListener);

			// Detached so that setting the box from account data does not fire syscListener and
			// send a sync request.
			syncCheckBox.setOnCheckedChangeListener(null);

			if (snycString.equals("1")) {
				syncCheckBox.setChecked(true);
			} else {
				syncCheckBox.setChecked(false);
			}
			syncCheckBox.setOnCheckedChangeListener(syscListener);

		} else {
			loadingView.setVisibility(View.VISIBLE);
			baiduContentView.setVisibility(View.GONE);
		}
		
		// Runs for null account info too. The firmware version has its dots removed and is parsed
		// as an int, e.g. "1.2.3" becomes 123, and the multi-download row is shown only at or
		// above the fixed threshold; any other non-digit character makes parseInt throw.
		AutoUpdate autoUpdate = MyApplication.getInstance().getmAutoUpdate();
		MainFrameHandleInstance.getInstance()
				.isCaltavioHDD();
		if (autoUpdate != null) {
			String localFirmwareVersion = autoUpdate.getLocalFirmwareVersion();
			localFirmwareVersion = localFirmwareVersion.replace(".", "");
			if (Integer.parseInt(localFirmwareVersion) >= 2000210) {
				multiDownLl.setVisibility(View.VISIBLE);
			} else {
				multiDownLl.setVisibility(View.INVISIBLE);
			}
		}

		// Code 9 is sent to the handler from getHandler() after every call, whether or not account
		// info was given.
		getHandler().sendEmptyMessage(9);
	}

	@Override
	public void refreshChildValue() {
		// Code 1 matches no case in handleMessage, so only the base handleMessage runs for it.
		uihandler.sendEmptyMessage(1);
	}

	@Override
	public void onClick(View v) {
		// Switches to the loading view with the logout text; reply code 12 later sends
		// FINISH_BAIDU_AUTH_ACTIVITY on, while code 13 restores the content view.
		showCotentView(null);
		loadingMsg.setText(R.string.baidu_logouting);
		processBaiduAuth.loginOut();
	}

	private CompoundButton.OnCheckedChangeListener syscListener = new CompoundButton.OnCheckedChangeListener() {
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// The dialog is created on first use and reused afterwards; codes 14 and 15 dismiss
			// it.
			if (authProgressDialog == null) {
				authProgressDialog = new BaiduAuthProgressDialog(
						context);
			}
			authProgressDialog.show();
			// The dialog text follows the new checked state; setSynce below is called with no
			// argument.
			if (isChecked) {
				authProgressDialog.setMessage(R.string.baidu_opening_sync);
			} else {
				authProgressDialog.setMessage(R.string.baidu_closing_sync);
			}
			// 点击同步按钮
			processBaiduAuth.setSynce();

		}
	};

	private CompoundButton.OnCheckedChangeListener multiDownListener = new CompoundButton.OnCheckedChangeListener() {
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// Created on first use and reused; codes 19 and 20 dismiss it, so those codes assume
			// this listener ran first.
			if (multiDownauthProgressDialog == null) {
				multiDownauthProgressDialog = new BaiduAuthProgressDialog(
						context);
			}
			// The dialog stays open until handleMessage receives code 19 or 20.
			multiDownauthProgressDialog.show();
			if (isChecked) {
				multiDownauthProgressDialog
						.setMessage(R.string.baidu_opening_multi);
			} else {
				multiDownauthProgressDialog
						.setMessage(R.string.baidu_closing_multi);
			}
			processBaiduAuth.setMultiDown();

		}
	};
}
