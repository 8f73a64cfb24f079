/*
 * Shows a prompt when a file being copied already exists at the destination, with the file name
 * taken from the CopyTaskInfoBean in the launching intent. Each of the three buttons passes the
 * user's choice on a new thread to the current transfer handle from the shared
 * TransferFileHandleInStance, and closes the prompt. If the checkbox is ticked, the choice is
 * first recorded for the rest of the batch. The back key is swallowed, so a button has to be
 * pressed.
 */
package com.caltavio.transfer.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.caltavio.application.R;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.transfer.handlemode.CopyTaskInfoBean;
import com.caltavio.transfer.handlemode.TransferFileParserHandle;
import com.caltavio.transfer.instance.TransferFileHandleInStance;

/**
 * 文件覆盖对话框
 */
public class ReplaceFileDialog extends Activity implements View.OnClickListener {

	/** content */
	private TextView tv;
	/** file name */
	private TextView name;
	/** ok button */
	private Button okBtn;
	/** cancel button */
	private Button cancelBtn;
	/** copy task bean info */
	private CopyTaskInfoBean copyTask;
	/** file name */
	private String strFileName = "";
	/** 文件拷贝源地址 */
	private String strFileSrc = "";
	/** 文件拷贝目的地址 */
	private String strFileDes = "";
	/** both exist */
	private Button saveBotn;
	/** check box */
	private CheckBox checkbox;

	/** 是否覆盖全部文件 */
	private boolean isAll = false;
	/** handle */
	private TransferFileParserHandle handle;

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, because Android rejects window
		// features once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.replacedialog);
		// Touches outside the window do not close it; together with onKeyDown this leaves the
		// buttons as the way out.
		setFinishOnTouchOutside(false);
		// Must run before iniChildValue, which puts strFileName into the name view.
		getReplaceFileName();
		iniChildValue();
	}

	/**
	 * get replace file name
	 */
	private void getReplaceFileName() {
		// Precondition: the intent carries a CopyTaskInfoBean under the key "copytast". Without it
		// copyTask is null and the next line throws.
		copyTask = (CopyTaskInfoBean) getIntent().getSerializableExtra("copytast");
		strFileSrc = copyTask.getFileFolder();
		// Keeps only the last path segment: "/mnt/usb/docs" becomes "docs", and a path ending in
		// "/" gives an empty string.
		if (strFileSrc.contains("/")) {
			strFileSrc = strFileSrc.substring(strFileSrc.lastIndexOf("/") + 1);
		}
		strFileSrc = UtilTools.getUTF8CodeInfoFromURL(strFileSrc);

		strFileDes = copyTask.getSaveFolder();
		if (strFileDes.contains("/")) {
			strFileDes = strFileDes.substring(strFileDes.lastIndexOf("/") + 1);
		}
		strFileDes = UtilTools.getUTF8CodeInfoFromURL(strFileDes);

		strFileName = copyTask.getFileName();
		strFileName = UtilTools.getUTF8CodeInfoFromURL(strFileName);
	}

	/**
	 * init the children's value
	 */
	private void iniChildValue() {
		tv = (TextView) findViewById(R.id.replace_tv);
		checkbox = (CheckBox) findViewById(R.id.replace_checkbox);
		// The listener field is assigned at construction, so it already exists when onCreate
		// reaches this line.
		checkbox.setOnCheckedChangeListener(checkedChangeListener);

		name = (TextView) findViewById(R.id.replcae_name);
		name.setText(strFileName);

		okBtn = (Button) findViewById(R.id.btn_ok);
		cancelBtn = (Button) findViewById(R.id.btn_cancel);
		okBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);

		saveBotn = (Button) findViewById(R.id.replace_save_both);
		saveBotn.setOnClickListener(this);

		// onClick sends every choice through this handle, so the handle must be set before any
		// button can be pressed.
		handle = TransferFileHandleInStance.getInstance().getTransferFileParserHandle();
	}

	/**
	 * check box listener
	 */
	private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// isAll only mirrors the checkbox; the worker thread started in onClick reads it
			// later.
			if (isChecked) {
				isAll = true;
			} else {
				isAll = false;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.replace_save_both:
			// Each choice runs on its own thread, so the handle's work stays off the main thread.
			// The batch code, when set, is always sent before the per-file action.
			Thread saveBothThread = new Thread() {
				@Override
				public void run() {
					super.run();
					if (isAll) {
						// Code 3 applies the keep-both choice to the rest of the batch.
						handle.getCurTransferHandle().checkBachReplace(3);
					}
					handle.getCurTransferHandle().keepBothCopyFileByExist();
				}
			};
			saveBothThread.start();
			break;
		case R.id.btn_ok:
			Thread okThread = new Thread() {
				@Override
				public void run() {
					super.run();
					if (isAll) {
						// Code 1 records replace for the rest of the batch before this file goes
						// on to the capacity check.
						handle.getCurTransferHandle().checkBachReplace(1);
					}
					handle.getCurTransferHandle().judgeDestCapacityIsEnough();
				}
			};
			okThread.start();
			break;
		case R.id.btn_cancel:
			Thread cancelThread = new Thread() {
				@Override
				public void run() {
					super.run();
					if (isAll) {
						// Code 2 records cancel for the rest of the batch before the copy of this
						// file is cancelled.
						handle.getCurTransferHandle().checkBachReplace(2);
					}
					handle.getCurTransferHandle().caneclCopyFilebyExist();
				}
			};
			cancelThread.start();
			break;
		default:
			break;
		}
		// The prompt closes at once without waiting for the started thread. A click with any other
		// id also just closes it.
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and never closes the prompt, so the user must pick a button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
