/*
 * Shows a page with a button that opens InternetSettingsActivity and a back bar; both actions
 * finish this activity, so leaving the settings screen does not return here.
 */
package com.caltavio.viewrelatived.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.caltavio.application.R;

/**
 * 前往无线上网设置页面
 */
public class GoInternetSettingActivity extends Activity implements View.OnClickListener {
	
	private Button goSetting;
	private RelativeLayout backRl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_go_internet);
		goSetting = (Button) findViewById(R.id.go_internetsetting);
		backRl = (RelativeLayout) findViewById(R.id.directory_topbar_back_rl);
		goSetting.setOnClickListener(this);
		backRl.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_internetsetting:
			// Finishing right after starting the settings screen removes this intermediate page
			// from the back stack.
			Intent intent = new Intent(this, InternetSettingsActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.directory_topbar_back_rl:
			finish();
			break;
		}
	}

}
