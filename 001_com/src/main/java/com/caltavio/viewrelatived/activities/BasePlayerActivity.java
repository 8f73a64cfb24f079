/*
 * Player screen base that sends the back key release to an overlay hook and closes only on a
 * second call to finishActivity within three seconds.
 */
package com.caltavio.viewrelatived.activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;

public class BasePlayerActivity extends Activity {
	private static final String TAG = "BasePlayerActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "-----播放");
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean ret = true;
		// Only the back key release (action 1 is ACTION_UP) is consumed. It goes to
		// disPlayOverlay, which does nothing here, so the activity does not close on back unless a
		// subclass overrides the hook.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == 1) {
			disPlayOverlay();
		} else {
			ret = super.dispatchKeyEvent(event);
		}
		return ret;
	}

	protected void disPlayOverlay() {
	}

	private int backCount = 0;
	private long berforeTime = 0;

	/**
	 * 
	 * 描述：三秒内第二次调用才关闭该Activity，否则提示再按一次
	 * 
	 */
	protected void finishActivity() {
		long nowTime = System.currentTimeMillis();
		// Example: a first call at t=0 with berforeTime 0 resets the count, raises it to 1 and
		// shows the toast. A second call at t=2000 keeps the count, raises it to 2 and finishes.
		if ((nowTime - berforeTime) > 3000) {
			backCount = 0;
		}
		backCount++;
		if (backCount < 2) {
			MyApplication.getInstance().showToast(R.string.Videoplayer_Back_Quit);
		} else {
			finish();
		}
		berforeTime = nowTime;
	}
}
