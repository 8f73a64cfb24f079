/*
 * Logs to logcat and appends each line, with a time stamp, to a per-day file. The mode overload
 * writes only when the mode shares a bit with LOG_SWITCH and tags lines with the caller's simple
 * class name. The one-argument overload always writes at error level. writeFile is synchronized,
 * so lines from different threads stay whole in the file.
 */
package com.caltavio.handlerelatived.logmanager;

import android.util.Log;

import com.caltavio.common.utils.AppPathInfo;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志管理: 打开的模式 (LogSH.MODE_ 位) 写到 logcat, 并追加到日志目录下当天的文件
 * (目录已建立时); 异常信息总是写入.
 */
public class LogManagerSH {

	/** 写出的模式位, 用作模式时表示只要日志打开就写 */
	public static final int LOG_SWITCH = 0x7FFFF;
	private static final String TAG = "LogSH";
	private static LogManagerSH instance;

	public static synchronized LogManagerSH getInstance() {
		if (instance == null) {
			instance = new LogManagerSH();
		}
		return instance;
	}

	public void Log(Object context, int mode, String content) {
		// For example, mode 0x80000 has no bit inside 0x7FFFF, so it is dropped.
		if ((mode & LOG_SWITCH) == 0) {
			return;
		}
		String tag = context == null ? TAG : context.getClass().getSimpleName();
		Log.d(tag, content);
		writeFile(tag + " [" + Integer.toHexString(mode) + "] " + content);
	}

	public void Log(String content) {
		Log.e(TAG, content);
		writeFile(content);
	}

	private synchronized void writeFile(String line) {
		File folder = new File(AppPathInfo.getLogPath());
		// The folder is not created here, so file output stays off until something else makes it;
		// logcat still gets the line.
		if (!folder.isDirectory()) {
			return;
		}
		Date now = new Date();
		String name = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(now) + ".log";
		FileWriter writer = null;
		try {
			// true opens in append mode, so each call adds to the day's file instead of replacing
			// it.
			writer = new FileWriter(new File(folder, name), true);
			writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(now) + " " + line + "\n");
		} catch (IOException e) {
			Log.e(TAG, "log file not writable", e);
		} finally {
			try {
				if (writer != null) {
					writer.close();
				}
			} catch (IOException e) {
				// nothing more to do
			}
		}
	}
}
