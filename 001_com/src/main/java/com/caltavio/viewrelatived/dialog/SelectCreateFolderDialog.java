/*
 * Dialog that asks for a folder name. Its OK button starts disabled and is re-evaluated by
 * isValidName after every edit. Either button dismisses the dialog first; OK then hands the raw
 * text, untrimmed, to CreateFolderCallBack.
 */
package com.caltavio.viewrelatived.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.caltavio.application.R;

/**
 * Asks for the name of a new folder; OK is enabled only for a name without the characters a
 * file name can't hold, and reports the name through CreateFolderCallBack.
 */
public class SelectCreateFolderDialog extends Dialog implements View.OnClickListener {

	private CreateFolderCallBack sCallBack;
	private EditText folderInputEdit;
	private Button okBtn;

	public SelectCreateFolderDialog(Context context, CreateFolderCallBack callBack) {
		super(context, R.style.wdDialog);
		sCallBack = callBack;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_create_folder_dialog);
		setCanceledOnTouchOutside(false);
		initUI();
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.FILL_PARENT;
		lp.alpha = 1f;
		dialogWindow.setAttributes(lp);
		getWindow().setWindowAnimations(R.style.dialogAnimation);
	}

	public void initUI() {
		folderInputEdit = (EditText) findViewById(R.id.create_folder_input_edit);
		okBtn = (Button) findViewById(R.id.ok);
		// The field starts empty, and an empty name is invalid, so OK stays off until the first
		// valid edit.
		okBtn.setEnabled(false);
		okBtn.setOnClickListener(this);
		((Button) findViewById(R.id.cancel)).setOnClickListener(this);
		folderInputEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// This runs after every change, including pastes and deletions, so the button
				// always matches the current text.
				okBtn.setEnabled(isValidName(s.toString()));
			}
		});
	}

	/**
	 * Trims the name, then requires 1 to 200 characters and none of \ / : * ? " < > |. For
	 * example, "  a " passes as "a", "a/b" fails, and a name of only spaces fails as empty.
	 */
	static boolean isValidName(String name) {
		String n = name.trim();
		return n.length() > 0 && n.length() <= 200 && !n.matches(".*[\\\\/:*?\"<>|].*");
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v.getId() == R.id.ok) {
			// The callback receives the untrimmed text, so " a " is reported with its spaces even
			// though validation trimmed them.
			sCallBack.createFolder(folderInputEdit.getText().toString());
		}
	}

	public interface CreateFolderCallBack {
		public void createFolder(String pathName);
	}
}
