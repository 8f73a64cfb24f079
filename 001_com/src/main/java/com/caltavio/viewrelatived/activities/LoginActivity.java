/*
 * Activity that only sets the login layout as its content; it attaches no listeners and keeps no
 * state.
 */
package com.caltavio.viewrelatived.activities;

import android.app.Activity;
import android.os.Bundle;

import com.caltavio.application.R;

/**
 * 登录界面(WelcomeActivity 中未使用的 gotoLoginActivity 打开)
 */
public class LoginActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
	}
}
