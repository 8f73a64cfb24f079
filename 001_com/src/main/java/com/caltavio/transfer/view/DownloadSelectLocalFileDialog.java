/*
 * A static factory builds a Dialog whose whole content is a DownloadToLocalSelectFileListView. The
 * caller's callback is passed through so the view can report the chosen folder or ask to be
 * closed. The private constructor leaves the factory method as the only entry point.
 */
package com.caltavio.transfer.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.caltavio.application.R;

public class DownloadSelectLocalFileDialog {
	private DownloadSelectLocalFileDialog() {

	}

	public interface LocalFileSelectedCallBack {
		public void selectDownloadPath(String dpath); // 选中下载目录

		public void dismissDialog(); // 关闭对话框
	}


	/**
	 * The list view starts loading the root list in its constructor, so loading begins when the
	 * dialog is created, before show() is called.
	 */
	public static Dialog createDialog(Context context,LocalFileSelectedCallBack callback) {
		Dialog dialog = new Dialog(context, R.style.SelectLocalDialogTheme);
		DownloadToLocalSelectFileListView fileListView = new DownloadToLocalSelectFileListView(
				context,callback);
		dialog.setContentView(fileListView);
		setParams(dialog);
		return dialog;
	}


	/**
	 * Copies the display's pixel width into the window attributes' width, e.g. 1080 on a
	 * 1080-pixel-wide screen.
	 */
	private static void setParams(Dialog dialog) {
		ViewGroup.LayoutParams lay = dialog.getWindow()
				.getAttributes();
		Window window = dialog.getWindow();
		DisplayMetrics dm = new DisplayMetrics();

		window.getWindowManager().getDefaultDisplay().getMetrics(dm);

		Rect rect = new Rect();
		View view = window.getDecorView();
		view.getWindowVisibleDisplayFrame(rect);

		lay.width = dm.widthPixels;
	}
}
