/*
 * An activity styled as a dialog, with no title bar, that shows one of three fixed error messages
 * chosen by the "type" int extra and closes when OK is pressed.
 */
package com.caltavio.transfer.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.caltavio.application.R;

public class NotEnoughDialogActivity extends Activity implements View.OnClickListener {
	
	private TextView title, content;
	private Button ok;
	/**
	 * setFinishOnTouchOutside appeared in API 11 (HONEYCOMB); TargetApi only silences the lint
	 * check and adds no runtime version test.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.not_enough_dialog);
		// Touches outside the window do not finish the activity, so it closes through OK or Back.
		setFinishOnTouchOutside(false);
		title = (TextView) findViewById(R.id.check_tips_title);
		content = (TextView) findViewById(R.id.check_tips_content);
		ok = (Button) findViewById(R.id.not_enough_sure);
		ok.setOnClickListener(this);
		// Type 40 means no permission, 50 means the file does not exist, 60 means there is not
		// enough space. Any other value leaves the layout's default text.
		int type = getIntent().getIntExtra("type", 0);
		if (type == 40) { // 权限不足
			title.setText("权限不足");
			content.setText("文件权限不足，请确认文件是否有复制权限");
		}
		else if (type == 50) { // 文件不存在
			title.setText("文件不存在");
			content.setText("您所拷贝的文件不存在");
		} else if (type == 60) { // 空间不足
			title.setText("硬盘空间不足");
			content.setText("智能移动硬盘或移动宝空间不足");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.not_enough_sure:
			finish();
			break;
		default:
			break;
		}
	}

}
