/*
 * Finds which of three candidate package names is installed, remembers the first match, and
 * launches a fixed entry activity in that package to view a file URI. getWpsPackageName stays null
 * until isExistWpsToOpenFile returns true, so that probe comes before passing the name to
 * openFileUseWPSIntent. The static extension check and the two toast helpers support the decision
 * of whether to try the launch at all.
 */
package com.caltavio.handlerelatived.filenodemanage.wpsopenfilenode;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.handlerelatived.logmanager.LogSH;

import java.util.Locale;

public class OpenFileUseWPS_Operation {

	public static final String TABBAR_WPS_SAVE = "cn.wps.moffice.file.save";
	public static final String TABBAR_WPS_CLOSE = "cn.wps.moffice.file.close";

	private final String SendSaveBroad = "SendSaveBroad";
	private final String SEND_CLOSE_BROAD = "SendCloseBroad";
	private String mWpsPackageName;
	private Context mContext;

	public OpenFileUseWPS_Operation(Context context) {
		mContext = context;
	}

	public void openFileUseWPSIntent(String pkgName, Uri uri) {

		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// Both extras go in as true under the keys held by the two string constants. The new-task
		// flag lets startActivity work from a non-Activity Context.
		bundle.putBoolean(SendSaveBroad, true);
		bundle.putBoolean(SEND_CLOSE_BROAD, true);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setClassName(pkgName,
				"cn.wps.moffice.documentmanager.PreStartActivity2");
		intent.setData(uri);
		intent.putExtras(bundle);

		try {
			mContext.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			LogSH.writeMsg(e);
		}

	}
	/**
	 * Probes the names in fixed order, so when several are installed the first one wins. On false,
	 * the stored name is left unchanged.
	 */
	public boolean isExistWpsToOpenFile(){
		if(isHaveWps("cn.wps.moffice_eng")){
			mWpsPackageName = "cn.wps.moffice_eng";
		}else if(isHaveWps("cn.wps.moffice_i18n")){
			mWpsPackageName = "cn.wps.moffice_i18n";
		}else if(isHaveWps("cn.wps.moffice_i18n_hd")){
			mWpsPackageName = "cn.wps.moffice_i18n_hd";
		}else{
			return false;
		}
		return true;
	}

	/**
	 * Queries the application instance's PackageManager with no flags. A NameNotFoundException
	 * means the package is not installed; it is logged and the method returns false.
	 */
	public boolean isHaveWps(String packageName) {
		PackageManager manager = MyApplication.getInstance().getPackageManager();
		PackageInfo pInfo;
		boolean returnBoolean = false;
		try {
			pInfo = manager.getPackageInfo(packageName, 0);
			if (pInfo != null) {
				returnBoolean = true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			LogSH.writeMsg(e);
		}
		return returnBoolean;
	}

	/**
	 * Expects an extension without a dot. Upper-casing with Locale.US makes "docx" or "Docx" match
	 * DOCX whatever the device locale, while null or an unlisted value such as "ODT" gives false.
	 */
	public static boolean isWpsSupportFileType(String fileType) {
		boolean isSupport = false;
		if (fileType != null) {
			String name = fileType.toUpperCase(Locale.US).toString();
			if (name.equals("TXT") || name.equals("DOC") || name.equals("DOCX")
					|| name.equals("DOT") || name.equals("DOTX")
					|| name.equals("PPT") || name.equals("PPTX")
					|| name.equals("PPS") || name.equals("POT")
					|| name.equals("POTX") || name.equals("XLS")
					|| name.equals("XLSX") || name.equals("XLT")
					|| name.equals("PDF")) {
				isSupport = true;
			}

		}
		return isSupport;
	}

	public void showNoWpsError() {
		MyApplication.getInstance().showToast(R.string.Explorer_MSG_No_Application_Open_The_File);
	}

	/**
	 * Shows the same message as showNoWpsError.
	 */
	public void showWpsNoSupportError() {
		MyApplication.getInstance().showToast(R.string.Explorer_MSG_No_Application_Open_The_File);
	}
	public String getWpsPackageName(){
		return mWpsPackageName;
	}

}
