/*
 * Full-screen confirmation dialog for a WiFi change. The choice is sent as MSG_OK or MSG_CANCEL to
 * the handler the caller supplies. After OK, the buttons are replaced by a progress bar advanced
 * by an internal self-reposting handler until it reaches its total, and then the dialog closes.
 * setEndProgress lets the caller jump the bar close to its end.
 */
package com.caltavio.viewrelatived.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caltavio.application.R;

public class WiFiModifySureDialog extends Dialog implements View.OnClickListener {

	private TextView textView;
	private Button btnCancel;
	private Button btnOk;
	private ProgressBar progressbar;
	private LinearLayout buttonLayout;
	private int progress;
	/**
	 * Tick count of the bar. At 50 ms per tick, 240 ticks take about 12 s after the first 500 ms
	 * delay.
	 */
	private int total = 240;

	private Handler cmdhandler;
	public static final int MSG_OK = 11;
	public static final int MSG_CANCEL = 12;

	public WiFiModifySureDialog(Context context, Handler handler) {
		super(context, R.style.wdDialog);
		this.cmdhandler = handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.suredialog);
		initChildValue();
		// The back key can close the dialog, but that path sends no MSG_CANCEL to the caller's
		// handler.
		setCancelable(true);
		setCanceledOnTouchOutside(false);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.FILL_PARENT;
		lp.alpha = 1f;
		dialogWindow.setAttributes(lp);
		getWindow().setWindowAnimations(R.style.dialogAnimation);
	}

	private void initChildValue() {
		textView = (TextView) findViewById(R.id.msg);
		btnCancel = (Button) findViewById(R.id.cancel);
		btnOk = (Button) findViewById(R.id.ok);

		textView.setText(R.string.More_Label_WiFi_Restart);
		btnCancel.setText(R.string.App_Button_Cancel);
		btnOk.setText(R.string.App_Button_Ok);
		progressbar = (ProgressBar) findViewById(R.id.progress);
		buttonLayout = (LinearLayout) findViewById(R.id.surebuton);
		btnCancel.setOnClickListener(this);
		btnOk.setOnClickListener(this);
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.ok:
			// The caller is told first, then the buttons give way to the progress bar.
			cmdhandler.sendEmptyMessage(MSG_OK);
			showProgressbar();
			break;
		case R.id.cancel:
			// Cancel notifies the caller and then closes.
			cmdhandler.sendEmptyMessage(MSG_CANCEL);
			dismiss();
			break;
		default:
			break;
		}
	}

	private void showProgressbar() {
		progressbar.setVisibility(View.VISIBLE);
		buttonLayout.setVisibility(View.GONE);
		progressbar.setMax(total);
		// The first tick comes after 500 ms; later ticks come every 50 ms.
		handle.sendEmptyMessageDelayed(0, 500);
	}

	private Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			progress++;
			progressbar.setProgress(progress);
			float precent = (float) progress / total;
			int percent = (int) (precent * 100);
			if (progress >= total) {
				dismiss();
			} else {
				// Reposts itself until progress reaches total, then dismisses.
				handle.sendEmptyMessageDelayed(0, 50);
			}
		}
	};

	public void setEndProgress() {
		// Sets progress to 210 of 240, leaving 30 ticks, about 1.5 s at 50 ms each.
		progress = total - 30;
	}
}
