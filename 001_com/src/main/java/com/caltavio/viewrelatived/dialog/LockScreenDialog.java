/*
 * Gathers factories for the app's dialogs and builds the guide overlay steps. The static methods
 * either build plain Dialogs from lock-screen layouts or construct the confirmation dialogs with a
 * callback and string resource ids, returning them unshown. createGuideDialog is an instance
 * method on a lazily created shared instance: it measures the default display, derives the light
 * radius and anchor points as fractions of its width and height, and configures a GuideDialog by
 * type, sometimes chaining a second step through IShowNext.
 */
package com.caltavio.viewrelatived.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.caltavio.application.R;
import com.caltavio.common.utils.ImageUtil;
import com.caltavio.common.utils.SmartPreferences;

public class LockScreenDialog {
	/**
	 * Created on the first getInstance call and reused after that; the PointF fields below are
	 * rewritten by each createGuideDialog call.
	 */
	private static LockScreenDialog lockScreenDialog = null;

	public static LockScreenDialog getInstance() {
		if (lockScreenDialog == null) {
			lockScreenDialog = new LockScreenDialog();
		}
		return lockScreenDialog;
	}

	public static final Dialog createLockScreenDialog(Context context) {
		View v = LayoutInflater.from(context).inflate(
				R.layout.push_lock_screen_layout, null);
		Dialog loadingDialog = new Dialog(context,
				R.style.push_lock_screen_dialog);
		// Not cancelable, so the back key does not close it and the caller must dismiss it.
		loadingDialog.setCancelable(false);
		// The content is wrapped to its own size inside the window that the style defines.
		loadingDialog.setContentView(v, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return loadingDialog;
	}

	public static final Dialog createLoadingLockScreenDialog(Context context) {

		View view = LayoutInflater.from(context).inflate(
				R.layout.loading_lock_screen_layout, null);
		Dialog loadingDialog = new Dialog(context,
				R.style.loading_lock_screen_dialog);
		loadingDialog.setCancelable(false);
		loadingDialog.setContentView(view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return loadingDialog;
	}

	/**
	 * Returns the dialog unshown, so callers call show themselves; the factories below do the
	 * same.
	 */
	public static final SureReplaceFileDialog createSureReplaceFileDialog(
			Context context,
			SureReplaceFileDialog.SureReplaceFileCallBack sCallBack,
			int deleteDescriptionStr, int title) {
		SureReplaceFileDialog sureDeleteFileDialog = new SureReplaceFileDialog(
				context, sCallBack, deleteDescriptionStr, title);
		return sureDeleteFileDialog;
	}

	public static final DeleteFileSureDialog createSureDeleteFileDialog(
			Context context,
			DeleteFileSureDialog.SureDeleteFileCallBack sCallBack,
			int deleteDescriptionStr, int title) {
		DeleteFileSureDialog dFileSureDialog = new DeleteFileSureDialog(context,
				sCallBack, deleteDescriptionStr, title);
		return dFileSureDialog;
	}
	public static final CommonDialog createCommonDialog(
			Context context,
			CommonDialog.OkCallBack sCallBack,
			int deleteDescriptionStr, int title) {
		CommonDialog commonDialog = new CommonDialog(context,
				sCallBack, deleteDescriptionStr, title);
		return commonDialog;
	}
	public static final DelFinishTaskDialog createDloadDelTaskDialog(Context context,DelFinishTaskDialog.SureDelOrigalFileCallBack sCallBack,int deleteDescriptionStr) {
		DelFinishTaskDialog dFileSureDialog = new DelFinishTaskDialog(context,sCallBack,deleteDescriptionStr);
		return dFileSureDialog;
	}
	private PointF leftpointF;
	private PointF rightpointF;
	private PointF uploadpointF;
	private PointF tipsPointF;
	private PointF uploadTipsPointF;
	// 第几份引导
	public static final boolean GUIdE_TEST = false;
	public static final int GUIdE_DIRECTORY_UPLOAD = 10;
	public static final int GUIdE_DIRECTORY_EDIT = 11;
	public static final int GUIdE_BAIDUCLOUD = 30;
	private int lightR;
	public static final int DIALOG_DELAY_TIME = 50;

	/**
	 * Returns the first guide step unshown; types other than the three listed constants get no tip
	 * or light.
	 */
	public GuideDialog createGuideDialog(Context context, Bitmap bitmap, int type) {
		// Final copies let the anonymous IShowNext classes use the context and bitmap later, when
		// the first step is dismissed.
		final Bitmap bitmapCopy = bitmap;
		final Context contextCopy = context;
		GuideDialog guideDialog = new GuideDialog(context);
		WindowManager manager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		final int Height = manager.getDefaultDisplay().getHeight();
		final int Width = manager.getDefaultDisplay().getWidth();
		// Sizes come from the screen in pixels; on a 1080 by 1920 display lightR is (int) 118.8 =
		// 118 and leftpointF is (18.9, 19.2).
		lightR = (int) (Width * 0.11f);
		leftpointF = new PointF(Width * 0.0175f, Height * 0.01f);
		rightpointF =  new PointF(Width * 0.875f, Height * 0.01f);
		uploadpointF = new PointF(Width * 0.865f, Height * 0.01f);
		tipsPointF =   new PointF(Width * 0.02f, Height * 0.02f);
		uploadTipsPointF = new PointF(Width * 0.035f, Height * 0.01f);
		switch (type) {
		case GUIdE_BAIDUCLOUD:
			guideDialog.addTip(R.drawable.guidu_baidu_login, tipsPointF);
			// The bitmap, radius and anchor go to ImageUtil.toRoundBitmap, and the result becomes
			// the light view's background.
			Bitmap lightBg = ImageUtil.toRoundBitmap(context, bitmap, lightR, leftpointF);
			guideDialog.addLights(lightBg);
			// The second step is built only when the first is dismissed, with its tip at 20% of
			// the width and its light at rightpointF; it gets no follow-up, so the chain ends
			// there.
			guideDialog.addIShowNext(new GuideDialog.IShowNext() {
				
				@Override
				public void showNext() {
					PointF rightTipsPointF = new PointF(Width * 0.2f, Height * 0.02f);
					Bitmap lightBg = ImageUtil.toRoundBitmap(contextCopy, bitmapCopy, lightR, rightpointF);
					GuideDialog guideDialog = new GuideDialog(contextCopy);
					guideDialog.addTip(R.drawable.guidu_baidu_addlink, rightTipsPointF);
					guideDialog.addLights(lightBg);
					guideDialog.show();
				}
			});
			break;
		case GUIdE_DIRECTORY_UPLOAD:
			guideDialog.addTip(R.drawable.guidu_directory_upload, uploadTipsPointF);
			Bitmap lightBgUpload = ImageUtil.toRoundBitmap(context, bitmap, lightR, uploadpointF);
			guideDialog.addLights(lightBgUpload);
			break;
		case GUIdE_DIRECTORY_EDIT:
			PointF tipsEditPointF =   new PointF(Width * 0.1f, Height * 0.04f);
			PointF editpointF = new PointF(Width * 0.876f, Height * 0.09f);
			guideDialog.addTip(R.drawable.guidu_directory_edit, tipsEditPointF);
			Bitmap lightBgEdit = ImageUtil.toRoundBitmap(context, bitmap, lightR, editpointF);
			guideDialog.addLights(lightBgEdit);
			// The upload step is chained only if SmartPreferences.isGuiduDirectoryUploadFirst()
			// returns true when this method runs, not when the edit step is dismissed.
			if (SmartPreferences.isGuiduDirectoryUploadFirst()) {
				guideDialog.addIShowNext(new GuideDialog.IShowNext() {
					
					@Override
					public void showNext() {
						// Reads uploadpointF and uploadTipsPointF from the shared instance when it
						// runs, so it uses whatever values the latest createGuideDialog call
						// stored.
						Bitmap lightBg2th = ImageUtil.toRoundBitmap(contextCopy, bitmapCopy, lightR, uploadpointF);
						GuideDialog guideDialog2th = new GuideDialog(contextCopy);
						guideDialog2th.addTip(R.drawable.guidu_directory_upload, uploadTipsPointF);
						guideDialog2th.addLights(lightBg2th);
						guideDialog2th.show();
					}
				});
			}
			break;

		default:
			break;
		}

		return guideDialog;
	}

}
