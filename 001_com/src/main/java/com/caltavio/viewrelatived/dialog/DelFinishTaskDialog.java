/*
 * Shows a full-screen confirmation dialog for deleting a finished task, with a toggle for also
 * removing the local file, and reports the result through SureDelOrigalFileCallBack. The
 * constructor stores the callback and a string resource id. onCreate inflates the layout, wires
 * the views in initUI, then sizes the window. Tapping the toggle image or the description text
 * flips isSelectDelLocalFile, and OK passes that flag to deleteFile.
 */
package com.caltavio.viewrelatived.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltavio.application.R;

public class DelFinishTaskDialog extends Dialog implements android.view.View.OnClickListener {

	private TextView deleteDescription;
	private Button okBtn, cancelBtn;
	private ImageView del_origal_file_cbox;
	private SureDelOrigalFileCallBack sCallBack;
	/**
	 * Starts false and is reset to false in initSettingsProperty on every onCreate, so each
	 * creation begins unchecked, which matches the file_selected image set in initUI.
	 */
	private boolean isSelectDelLocalFile = false;
	/**
	 * A string resource id, not text; it is passed straight to TextView.setText(int).
	 */
	private int deleteDescriptionStr;
	
	public DelFinishTaskDialog(Context context, SureDelOrigalFileCallBack sureDeleteFileCallBack,int description) {
		super(context, R.style.wdDialog);
		sCallBack = sureDeleteFileCallBack;
		deleteDescriptionStr = description;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sure_delete_dload_record_dialog);
		initUI();
		initSettingsProperty();
	}

	public void initUI() {
		deleteDescription = (TextView) findViewById(R.id.sure_delete_description);
		deleteDescription.setText(deleteDescriptionStr);
		// The description is clickable too, so tapping the text toggles the same flag as the image
		// does.
		deleteDescription.setOnClickListener(this);
		cancelBtn = (Button) findViewById(R.id.cancel);
		okBtn = (Button) findViewById(R.id.ok);
		okBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		del_origal_file_cbox = (ImageView) findViewById(R.id.del_origal_file_cbox);
		del_origal_file_cbox.setImageResource(R.drawable.file_selected);
		del_origal_file_cbox.setOnClickListener(this);
	}

	private void initSettingsProperty() {
		isSelectDelLocalFile = false;
		setCanceledOnTouchOutside(false);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.FILL_PARENT;//更改全屏
		lp.height = WindowManager.LayoutParams.FILL_PARENT;//设置高度
		lp.alpha = 1f;// 更改透明
		dialogWindow.setAttributes(lp);
		getWindow().setWindowAnimations(R.style.dialogAnimation);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok:
			// Dismisses before calling deleteFile, whereas cancel calls back first and dismisses
			// after; the cancel callback receives this dialog.
			dismiss();
			sCallBack.deleteFile(isSelectDelLocalFile);
			break;
		case R.id.cancel:
			sCallBack.cancel(this);
			this.dismiss();
			break;
		case R.id.sure_delete_description:
		case R.id.del_origal_file_cbox:
			// file_selected_down marks the checked state and file_selected the unchecked one.
			if (isSelectDelLocalFile == false) {
				isSelectDelLocalFile = true;
				del_origal_file_cbox.setImageResource(R.drawable.file_selected_down);
			} else {
				isSelectDelLocalFile = false;
				del_origal_file_cbox.setImageResource(R.drawable.file_selected);
			}
			break;
		default:
			break;
		}
	}

	
	public interface SureDelOrigalFileCallBack {
		public void deleteFile(boolean delete); 
		public void cancel(Dialog dialog);
	}
}
