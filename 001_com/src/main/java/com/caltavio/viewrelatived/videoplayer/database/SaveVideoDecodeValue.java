/*
 * Persists the chosen DecodeMode by enum name in private shared preferences; commit writes
 * synchronously before returning.
 */
package com.caltavio.viewrelatived.videoplayer.database;

import android.content.Context;

import com.caltavio.application.MyApplication;
import com.caltavio.viewrelatived.videoplayer.handler.VideoHandler.DecodeMode;

/**
 * 保存用户选择的视频解码方式, 下次播放沿用; 没有保存过时为软解 (MSW).
 */
public class SaveVideoDecodeValue {

	private static final String PREFERENCE_NAME = "video_decode";
	private static final String KEY_DECODE_MODE = "decode_mode";

	public static void setDecodeMode(DecodeMode decodeMode) {
		MyApplication.getInstance().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
				.putString(KEY_DECODE_MODE, decodeMode.name()).commit();
	}

	public static DecodeMode getDecodeMode() {
		String name = MyApplication.getInstance().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
				.getString(KEY_DECODE_MODE, null);
		// Only the exact stored name of MHW yields MHW; a missing or unknown value falls back to
		// MSW.
		return DecodeMode.MHW.name().equals(name) ? DecodeMode.MHW : DecodeMode.MSW;
	}
}
