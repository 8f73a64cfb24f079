/*
 * A single instance remembers the handler that was the default at its first getInstance call. On
 * each uncaught exception it writes a crash file and also logs through LogSH. It then passes the
 * exception on to that earlier handler.
 */
package com.caltavio.handlerelatived.logmanager;

import android.content.Context;
import android.os.Build;

import com.caltavio.common.utils.AppPathInfo;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常的处理: 把异常和手机信息写成日志目录下的 crash-时间.log (UploadUtil 随后上传),
 * 再交给系统原来的处理.
 */
public class AppException implements Thread.UncaughtExceptionHandler {

	public static final String CRASH_FILE_PREFIX = "crash-";
	private static AppException instance;
	private final Context context;
	private final Thread.UncaughtExceptionHandler defaultHandler;

	private AppException(Context context) {
		// Keeping the application context means the singleton never holds on to an Activity.
		this.context = context.getApplicationContext();
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	public static synchronized AppException getInstance(Context context) {
		if (instance == null) {
			instance = new AppException(context);
		}
		return instance;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// The earlier handler may end the process, so the crash file is written before the
		// exception is passed on.
		saveCrashInfo(thread, ex);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	private void saveCrashInfo(Thread thread, Throwable ex) {
		StringWriter text = new StringWriter();
		PrintWriter printer = new PrintWriter(text);
		// The first line holds package, device model, SDK level and thread name, followed by the
		// full stack trace.
		printer.println("package=" + context.getPackageName() + " model=" + Build.MODEL + " sdk=" + Build.VERSION.SDK_INT
				+ " thread=" + thread.getName());
		ex.printStackTrace(printer);
		printer.close();
		LogSH.writeMsg(ex);
		File folder = new File(AppPathInfo.getLogPath());
		// The name has one-second resolution; a second crash in the same second reuses it, and the
		// non-appending writer replaces the earlier file.
		String name = CRASH_FILE_PREFIX + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.ENGLISH).format(new Date()) + ".log";
		try {
			// The log folder is created if missing; if that fails, nothing is written, but the
			// exception is still passed on.
			if (folder.isDirectory() || folder.mkdirs()) {
				FileWriter writer = new FileWriter(new File(folder, name));
				writer.write(text.toString());
				writer.close();
			}
		} catch (Exception e) {
			// the crash is still passed on below
		}
	}
}
