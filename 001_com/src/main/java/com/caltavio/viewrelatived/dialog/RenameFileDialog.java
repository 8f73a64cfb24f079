/*
 * A full-screen dialog lets the user edit a file name and returns the new name through
 * SureRenameFileCallBack. The constructor keeps the original name as both origalName and alterName
 * and builds the limit text from a string resource plus the list of forbidden characters. A
 * TextWatcher on the input re-checks every edit and enables OK only for a valid, changed name.
 * Either button dismisses, and only OK reports alterName.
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
import android.widget.TextView;

import com.caltavio.application.R;

public class RenameFileDialog extends Dialog implements android.view.View.OnClickListener{

	private TextView deleteDescription , renameFileLimitDes;
	private String deleteDescriptionStr , renameFileLimitStr = "";
	private Button okBtn , cancelBtn;
	private SureRenameFileCallBack sCallBack;
	private EditText renameInputEdit;
	private String origalName , alterName;
	/**
	 * Display-only text appended to the limit description; the actual check is done in
	 * isNameContainSpecChar.
	 */
	private String charactStr = "\\ / : * ? \"< > |";

	public RenameFileDialog(Context context, SureRenameFileCallBack sureDeleteFileCallBack , String description , String origalName) {
		super(context, R.style.wdDialog);
		sCallBack = sureDeleteFileCallBack;
		deleteDescriptionStr = description;
		renameFileLimitStr += context.getString(R.string.rename_file_limit_des)+charactStr;
		this.origalName = origalName;
		// Holds the current input and is what OK reports; it starts equal to the original name.
		alterName = origalName;
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rename_file_dialog);
		setCanceledOnTouchOutside(false);
		initUI();
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.FILL_PARENT;//更改全屏
		lp.height = WindowManager.LayoutParams.FILL_PARENT;//设置高度
		lp.alpha = 1f;// 更改透明
		dialogWindow.setAttributes(lp);
		getWindow().setWindowAnimations(R.style.dialogAnimation);
	}

	public void initUI() {
		deleteDescription = (TextView) findViewById(R.id.rename_file_description);
		deleteDescription.setText(deleteDescriptionStr);
		renameFileLimitDes = (TextView) findViewById(R.id.rename_file_limit);
		renameFileLimitDes.setText(renameFileLimitStr);
		renameInputEdit = (EditText) findViewById(R.id.rename_input_edit);
		renameInputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		// The text is set before the watcher is attached, so this setText does not trigger the
		// check, which uses okBtn before it is assigned further down.
		renameInputEdit.setText(origalName);
		// Places the cursor after the last character; origalName must not be null here.
		renameInputEdit.setSelection(origalName.length());
		renameInputEdit.setBackgroundResource(R.drawable.edittext_bg);
		renameInputEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				alterName = s.toString();
				// OK is disabled for an unchanged name, an empty name or one longer than 200
				// characters; renaming "a.txt" to "a?.txt" passes this test but is then rejected
				// by isNameContainSpecChar.
				if (alterName.equals(origalName) || alterName.length() > 200 || alterName.length() < 1) {
					okBtn.setEnabled(false);
				} else {
					if (!isNameContainSpecChar(alterName)) {
						okBtn.setEnabled(true);
					} else {
						okBtn.setEnabled(false);
					}
				}
			}
		});
		renameInputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});
		cancelBtn = (Button) findViewById(R.id.cancel);
		okBtn = (Button) findViewById(R.id.ok);
		// Starts disabled because the field still holds the original name.
		okBtn.setEnabled(false);
		okBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		// Dismisses for both buttons before the id check, so cancel just closes without a
		// callback.
		dismiss();
		switch (v.getId()) {
		case R.id.ok:
			sCallBack.renameFile(alterName);
			break;
		}
	}
	
	private boolean isNameContainSpecChar(String name) {
		// Also rejects an empty name, so it returns true for an empty string or for any name
		// containing \ / : * " < > | or ?.
		return name.length() < 1 || name.contains("\\") || name.contains("/") || name.contains(":") || name.contains("*")
				|| name.contains("\"") || name.contains("<") || name.contains(">") || name.contains("|") || name.contains("?");
	}


	public interface SureRenameFileCallBack {
		public void renameFile(String newName); 
	}
}
