/*
 * Reads a whole asset file into a UTF-8 string in 4096-byte chunks. It returns "" on any read
 * error and closes the stream in every case.
 */
package com.caltavio.common.utils;

import android.content.Context;

import com.caltavio.handlerelatived.logmanager.LogSH;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件操作
 */
public class FileOperateTool {

	/** 读出 assets 下的文本文件 (UTF-8), 读不到时为 "" */
	public static String getFromAssets(Context context, String fileName) {
		InputStream in = null;
		try {
			in = context.getAssets().open(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// read returns -1 at end of stream, and it may fill less than the buffer, so only the
			// first n bytes are copied.
			for (int n; (n = in.read(buffer)) != -1; ) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			LogSH.writeMsg(e);
			return "";
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				LogSH.writeMsg(e);
			}
		}
	}
}
