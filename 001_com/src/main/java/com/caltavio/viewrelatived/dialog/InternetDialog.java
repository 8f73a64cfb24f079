/*
 * Displays a full-screen notice titled with the More_Label_Inernet string and a single button that
 * closes it. Back-press and outside touches are both disabled in onCreate, so the button is the
 * only way to close it.
 */
package com.caltavio.viewrelatived.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.caltavio.application.R;

public class InternetDialog extends Dialog implements View.OnClickListener {
	private Button button;
	private TextView textTitle;

	public InternetDialog(Context context) {
		super(context, R.style.wdDialog);
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wsinternet);
		initChildValue();
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.FILL_PARENT;//更改全屏
		lp.height = WindowManager.LayoutParams.FILL_PARENT;//设置高度
		lp.alpha = 1f;// 更改透明
		dialogWindow.setAttributes(lp);
	}

	private void initChildValue() {
		textTitle = (TextView) findViewById(R.id.internettitle);
		textTitle.setText(R.string.More_Label_Inernet);
		button = (Button) findViewById(R.id.internet_ok);
		button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any click dismisses; only the internet_ok button is given this listener.
		dismiss();
	}

}
