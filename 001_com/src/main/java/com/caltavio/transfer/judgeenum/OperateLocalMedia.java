/*
 * Lazily created singleton that asks the system media scanner to index one file path, without
 * waiting for the result.
 */
package com.caltavio.transfer.judgeenum;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * 手机媒体库的操作
 */
public class OperateLocalMedia {

	private static OperateLocalMedia instance;

	public static synchronized OperateLocalMedia getInstance() {
		if (instance == null) {
			instance = new OperateLocalMedia();
		}
		return instance;
	}

	/** 把下载到手机的文件加入 (或刷新) 媒体库, 图库和音乐等应用随即可见 */
	public void updateMediaSqlite(Context context, String filePath) {
		// Null MIME types let the scanner infer the type, and no completion callback is
		// registered.
		MediaScannerConnection.scanFile(context, new String[] { filePath }, null, null);
	}
}
