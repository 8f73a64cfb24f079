/*
 * Offers a client update described by ClientVersionUpdataInfo, then switches in place to a
 * download-progress view. onCreate calls init(false) to show the description, date and version.
 * Pressing OK calls init(true), which hides those, shows the progress bar and asks the
 * UpdataClientListener to start downloading. While downloading, the caller reports back through
 * setProgressMax and setProgress.
 */
package com.caltavio.viewrelatived.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.SmartPreferences;
import com.caltavio.viewrelatived.updata.ClientVersionUpdataInfo;
import com.caltavio.viewrelatived.updata.UpdataClientListener;

public class UpdataClientDialog extends Dialog implements View.OnClickListener {

	private TextView textTitle;
	private ProgressBar progressbar;
	private ClientVersionUpdataInfo updateInfo;
	private TextView textDes;
	private SmartPreferences preferences;
	/**
	 * Set only by init. It decides which branch the cancel case in onClick takes: stop the
	 * download, or ignore this version.
	 */
	private boolean isDowning = false;
	private TextView textVersion;
	private TextView textTime;
	private Button btn_ok;
	private Button btn_cancel;
	private UpdataClientListener downinglistener;

	public UpdataClientDialog(Context context, ClientVersionUpdataInfo infor,
			UpdataClientListener listener) {
		super(context, R.style.wdDialog);
		this.updateInfo = infor;
		this.downinglistener = listener;
		this.preferences = new SmartPreferences(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_updata);
		setCanceledOnTouchOutside(false);
		init(false);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.FILL_PARENT;
		lp.alpha = 1f; // 设置透明度
		dialogWindow.setAttributes(lp);
		getWindow().setWindowAnimations(R.style.dialogAnimation);
	}

	/**
	 * Each call looks the views up again, so it works both from onCreate and later from the OK
	 * click. The flag is stored first, so a later cancel press sees the new mode.
	 */
	public void init(boolean isDowning) {
		this.isDowning = isDowning;

		textDes = (TextView) findViewById(R.id.des);
		textTitle = (TextView) findViewById(R.id.destitle);
		progressbar = (ProgressBar) findViewById(R.id.progress);
		textVersion = (TextView) findViewById(R.id.version);
		textTime = (TextView) findViewById(R.id.time);
		findViewById(R.id.cancel).setOnClickListener(this);
		btn_ok = (Button) findViewById(R.id.ok);
		btn_cancel = (Button) findViewById(R.id.cancel);
		if (!isDowning) {
			textDes.setText(updateInfo.getDescription());
			// OK is wired only in offer mode; in download mode it is hidden.
			btn_ok.setOnClickListener(this);
			textTime.setText(MyApplication.getInstance().getString(
					R.string.More_Label_Upgrage_Date)
					+ updateInfo.getCreationTime());
			textVersion.setText(MyApplication.getInstance().getString(
					R.string.More_Label_Upgrage_Version_Number)
					+ updateInfo.getVersionName());
		} else {
			textDes.setVisibility(View.GONE);
			textTime.setVisibility(View.GONE);
			textVersion.setVisibility(View.GONE);
			textTitle.setText(MyApplication.getInstance().getString(
					R.string.More_Label_Upgrage_Downloading));
			progressbar.setVisibility(View.VISIBLE);
			btn_ok.setVisibility(View.GONE);
			btn_cancel.setText("取消");
			// 开始下载
			downinglistener.startDowning();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok:
			init(true);
			break;
		case R.id.cancel:
			if (isDowning) {
				// 取消下载客户端
				this.downinglistener.cancelDowning();
				dismiss();
			} else {
				// Saves the offered version name in preferences so it is recorded as declined,
				// then tells the listener.
				this.preferences.setIgnoreClientPormit(updateInfo
						.getVersionName());
				this.downinglistener.ignorClient();
				dismiss();
			}
			break;
		}

	}

	public void setProgress(int position) {
		// progressbar stays null until onCreate runs, so progress reported before the dialog is
		// created is dropped.
		if (progressbar != null) {
			// The bar only moves forward. With the bar at 40, setProgress(30) leaves it at 40,
			// while the title still reads "(30%)" because the title uses the raw argument.
			if (position > progressbar.getProgress()) {
				progressbar.setProgress(position);
			}
			textTitle.setText(MyApplication.getInstance().getString(
					R.string.More_Label_Upgrage_Downloading)
					+ "(" + position + "%)");
		}
	}

	public void setProgressMax(int maxprogress) {
		// Uses the same null guard as setProgress, so a maximum set before onCreate is ignored.
		if (progressbar != null) {
			progressbar.setMax(maxprogress);
		}
	}
}
