/*
 * Writes info-level log lines through android.util.Log, gated by the constant DEBUG flag.
 */
package com.caltavio.common.utils;

import android.util.Log;

public class MyLog {
	private static final boolean DEBUG = true;

	public static void log(String TAG, String msg){
		if (DEBUG) {
			Log.i(TAG, msg);
		}
	}
}
