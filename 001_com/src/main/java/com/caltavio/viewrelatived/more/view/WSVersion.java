/*
 * Shows the app's installed version, or a newer version with its description when ProcessAPKUpdate
 * finds one, and downloads it when the button is pressed. The layout starts in the no-update state
 * while a loading view covers it, and mHandler swaps the two views when the check answers.
 */
package com.caltavio.viewrelatived.more.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.SmartPreferences;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.viewrelatived.updata.ProcessAPKUpdate;

/**
 * ws-more 检测客户端更新
 */
public class WSVersion extends CenterView implements View.OnClickListener {
	/** 版本号 */
	private TextView textVersion;
	/** 新版提示标题 */
	private TextView textTitle;
	/** 版本说明 */
	private TextView textDetail;
	/** 更新按钮 */
	private Button btnUpdata;
	private ProcessAPKUpdate mApkUpdate;
	private SmartPreferences preferences;
	/* 获取版本检测内容 */
	private View versionContentView;
	/* 正在加载动画的显示 */
	private View loading_progressbar_ll;

	/**
	 * Any message ends the loading state; only code 92 switches the view to the new-version text.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			loading_progressbar_ll.setVisibility(View.GONE);
			versionContentView.setVisibility(View.VISIBLE);

			// 92 表示有新版本
			if (msg.what == 92) {
				setVersionDetail(true);

			} else {
				setVersionDetail(false);

			}

		}

	};

	private Context context;

	public WSVersion(Context context) {
		super(context);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.wsversion, this);
		// initChildValue has to run first because it creates mApkUpdate, which the version check
		// then uses.
		initChildValue();
		// 检测版本
		mApkUpdate.checkApkVersion(mHandler);

	}

	/**
	 * 初始化子控件的相关值
	 */
	private void initChildValue() {
		textVersion = (TextView) findViewById(R.id.version_name);
		textTitle = (TextView) findViewById(R.id.version_title);
		textDetail = (TextView) findViewById(R.id.version_text);
		btnUpdata = (Button) findViewById(R.id.version_button);
		versionContentView=findViewById(R.id.version_content);
		loading_progressbar_ll=findViewById(R.id.check_version_loading);
		btnUpdata.setOnClickListener(this);
		// The button stays disabled until a newer version is reported, so a download cannot start
		// before the check answers.
		btnUpdata.setEnabled(false);
		btnUpdata.setText(R.string.More_Label_Upgrage_Update);
		mApkUpdate = new ProcessAPKUpdate(context, true);
		preferences = new SmartPreferences(context);
		setVersionDetail(false);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.setLayoutParams(params);
	}

	/**
	 * 根据有无新版 设置文字显示
	 */
	private void setVersionDetail(boolean hasNew) {
		// With a new version, the text combines a label with the version name from the
		// application's update info, and that name is also saved as the ignore-prompt version.
		// Otherwise the installed versionName is read from PackageManager. If the package is not
		// found, srVersion stays empty and the button is disabled.
		String srVersion = "";
		if (hasNew) {
			srVersion = context.getResources().getString(
					R.string.More_Label_Upgrage_HaveNewVersion)
					+ MyApplication.getInstance().getmUpdataInfo()
							.getVersionName();
			preferences.setIgnoreClientPormit(MyApplication.getInstance().getmUpdataInfo()
					.getVersionName());
			textVersion.setTextColor(MyApplication.getInstance().getResources().getColor(
					R.color.default_green));
			textTitle.setText(R.string.More_Label_Upgrage_NewVersionTitle);
			textDetail.setText(MyApplication.getInstance().getmUpdataInfo() != null ? MyApplication
					.getInstance().getmUpdataInfo().getDescription()
					: "");
			btnUpdata.setEnabled(true);
			btnUpdata.requestFocus();
		} else {
			try {
				srVersion = context.getPackageManager()
						.getPackageInfo(context.getPackageName(), 0).versionName;
				srVersion = context.getResources().getString(
						R.string.More_Label_Upgrage_HasNewVersion)
						+ ":" + srVersion;
			} catch (PackageManager.NameNotFoundException e) {
				LogSH.writeMsg(e);
			}
			btnUpdata.setEnabled(false);
		}
		textVersion.setText(srVersion);
	}

	/**
	 * 刷新子控件的值
	 */
	public void refreshChildValue() {
		// Only delegates to CenterView; nothing on this page is refreshed here.
		super.refreshChildValue();
	}

	@Override
	public void onClick(View v) {
		// 下载apk文件
		mApkUpdate.startDownloading();

	}
}
