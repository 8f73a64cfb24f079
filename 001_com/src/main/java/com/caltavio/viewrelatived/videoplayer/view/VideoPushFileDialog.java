/*
 * Full-screen dialog that hosts a VideoPushView for one file and reports to its owner through a
 * Handler. A back press does not close it; it only sends HANDLER_MSG_DISMISS_DIALOG with the used
 * time. Closing goes through dismiss, which sends HANDLER_MSG_PRESS_BACK_BUTTON and then destroys
 * the view.
 */
package com.caltavio.viewrelatived.videoplayer.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.caltavio.application.R;

public class VideoPushFileDialog extends Dialog {
	public static final int HANDLER_MSG_DISMISS_DIALOG = 254;
	public static final int HANDLER_MSG_PRESS_BACK_BUTTON = 255;
	
	private VideoPushView videoPushView;
	private Handler handler;
	private String filePath;
	private String videoTotalTime;
	private Context context;

	public VideoPushFileDialog(Context context) {
		super(context);
	}

	public VideoPushFileDialog(Context context, Handler handler,
			String filePath, String videoTotalTime) {
		super(context, R.style.Dialog_Fullscreen);
		this.context = context;
		this.handler = handler;
		this.filePath = filePath;
		this.videoTotalTime = videoTotalTime;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initUI();

	}

	private void initUI() {
		int timeLength = videoTotalTime.length();
		// Pads a short time to hours:minutes:seconds, so "45" becomes "00:00:45" and "03:45"
		// becomes "00:03:45"; any other length passes through unchanged.
		if (timeLength == 2) {
			videoTotalTime = "00:00:" + videoTotalTime;
		} else if (timeLength == 5) {
			videoTotalTime = "00:" + videoTotalTime;
		}

		videoPushView = new VideoPushView(context, handler,
				filePath, videoTotalTime);
		setContentView(videoPushView);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		handler.sendEmptyMessage(HANDLER_MSG_PRESS_BACK_BUTTON);
		videoPushView.destroy();
		videoPushView = null;
	}

	@Override
	public void onBackPressed() {

		Message msg = handler.obtainMessage(HANDLER_MSG_DISMISS_DIALOG);
		// arg1 holds the view's used-time string as converted by transferStrToLong, narrowed to
		// int.
		msg.arg1 = (int) videoPushView.transferStrToLong(videoPushView.getmUsedTime());
		handler.sendMessage(msg);

	}
}
