/*
 * Hosts a WSBaiduView inside the shared settings layout, wrapped by MoreNavigateView. It closes
 * itself on any of three triggers: the view's FINISH_BAIDU_AUTH_ACTIVITY message, the top-bar back
 * button, or release of the hardware back key.
 */
package com.caltavio.viewrelatived.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.caltavio.application.R;
import com.caltavio.viewrelatived.more.view.MoreNavigateView;
import com.caltavio.viewrelatived.more.view.WSBaiduView;

/**
 * 百度云绑定界面: 显示 WSBaiduView, 它在打开时检测绑定, 未绑定则登录绑定.
 */
public class MoreBaiduAuthActivity extends Activity implements View.OnClickListener {

	private MoreNavigateView navigateView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		RelativeLayout settingLayout = (RelativeLayout) findViewById(R.id.settinglayout);
		RelativeLayout settingTopTitle = (RelativeLayout) findViewById(R.id.setting_tab);
		WSBaiduView baiduView = new WSBaiduView(this);
		navigateView = new MoreNavigateView(settingLayout, baiduView, settingTopTitle);
		// The Handler is created in onCreate, so it is bound to the UI thread and finish() runs
		// there; any other message code is ignored.
		baiduView.setHandler(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == WSBaiduView.FINISH_BAIDU_AUTH_ACTIVITY)
					finish();
			}
		});
		navigateView.getmShowTextTitle().setText(R.string.More_Label_Baidu);
		findViewById(R.id.directory_topbar_back_rl).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Acting only on ACTION_UP and returning true keeps the default back handling from also
		// running; the key-down event still passes to super.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			finish();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
}
