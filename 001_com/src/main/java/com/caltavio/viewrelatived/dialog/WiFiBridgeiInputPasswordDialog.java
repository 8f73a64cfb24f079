/*
 * Full-screen dialog that asks for a WiFi bridge password and hands it to the caller. A text
 * watcher keeps OK enabled only while at least eight characters are entered, and OK passes the
 * text to joinBridge after closing the dialog.
 */
package com.caltavio.viewrelatived.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.caltavio.application.R;

/**
 *         描述：输入WiFi桥接密码对话框
 */
public class WiFiBridgeiInputPasswordDialog extends Dialog implements View.OnClickListener {
	private Button okBtn;
	private Button cancelBtn;
	private EditText bridgeInputPwd;
	/**
	 * Updated on every text change; it stays null until the user first types.
	 */
	private String password;
	private InputBridgeWiFiPwdCallBack sCallBack;

	public interface InputBridgeWiFiPwdCallBack {
		public void joinBridge(String password);
	}

	public WiFiBridgeiInputPasswordDialog(Context context, InputBridgeWiFiPwdCallBack sCallBack) {
		super(context, R.style.wdDialog);
		this.sCallBack = sCallBack;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wifi_bridge_input_pwd_dialog);
		setCanceledOnTouchOutside(false);
		initUI();
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.FILL_PARENT;
		lp.alpha = 1f;
		dialogWindow.setAttributes(lp);
		getWindow().setWindowAnimations(R.style.dialogAnimation);
	}

	public void initUI() {
		bridgeInputPwd = (EditText) findViewById(R.id.bridge_input_pwd);
		bridgeInputPwd.setInputType(InputType.TYPE_CLASS_TEXT);
		bridgeInputPwd.setBackgroundResource(R.drawable.edittext_bg);
		bridgeInputPwd.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				password = s.toString();
				// Fewer than eight characters keeps OK disabled. Example: "abc1234" (7) is
				// rejected, "abc12345" (8) is accepted.
				if (password.equals("") || password.length() < 8) {
					okBtn.setEnabled(false);
				} else {
					okBtn.setEnabled(true);
				}
			}
		});
		cancelBtn = (Button) findViewById(R.id.cancel);
		okBtn = (Button) findViewById(R.id.ok);
		// OK starts disabled, so joinBridge is never reached before the watcher has stored a valid
		// password.
		okBtn.setEnabled(false);
		okBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The dialog closes on both buttons; only OK also calls back with the password.
		dismiss();
		switch (v.getId()) {
		case R.id.ok:
			sCallBack.joinBridge(password);
			break;
		default:
			break;
		}
	}
}
