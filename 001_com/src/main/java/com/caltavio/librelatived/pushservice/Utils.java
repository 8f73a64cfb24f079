/*
 * Looks up a string in this app's own manifest meta-data by key, turning every miss into null
 * instead of an exception.
 */
package com.caltavio.librelatived.pushservice;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 推送服务的工具
 */
public class Utils {

	/** 读应用 manifest 中 meta-data 的值, 没有时为 null */
	public static String getMetaValue(Context context, String metaKey) {
		if (context == null || metaKey == null) {
			return null;
		}
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// GET_META_DATA is what fills metaData; a key whose value is not a string also yields
			// null from getString.
			return info.metaData == null ? null : info.metaData.getString(metaKey);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
