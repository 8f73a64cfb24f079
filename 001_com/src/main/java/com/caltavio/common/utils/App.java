/*
 * Static helpers that post Messages to an Android Handler, each doing nothing when the handler is
 * null, plus shared default values for message arguments.
 */
package com.caltavio.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

/**
 * 应用程序类
 */
public class App {

	/**
	 * Not assigned in this class, so it is null until some caller sets it.
	 */
	public static SharedPreferences cacheRecord;
	public static final String DEFAUT_NAME = "admin";
	public static final String DEFAUT_GUEST = "guest";
	/**
	 * These defaults let callers fill arg1, arg2 and obj when a message carries only a what code.
	 */
	public static final int DEFAULT_ARG1 = -1;
	public static final int DEFAULT_ARG2 = -1;
	public static final Object DEFAULT_Obj = null;
	
	
	/**
	 * The context argument is ignored.
	 */
	public App(Context mContext) {
		super();
	}

	public static void sendCommandHandlerMessage(Handler cmdHandler,
			int what, int arg1, int arg2, Object obj) {
		if (cmdHandler != null) {
			Message msg = new Message();
			msg.what = what;
			msg.arg1 = arg1;
			msg.arg2 = arg2;
			msg.obj = obj;
			cmdHandler.sendMessage(msg);
		}
	}

	public static void sendCommandHandlerMessage(Handler cmdHandler, Message msg) {
		if (cmdHandler != null) {
			cmdHandler.sendMessage(msg);
		}
	}

	public static void sendCommandHandlerEmptyMessage(Handler cmdHandler,
			int what) {
		if (cmdHandler != null) {
			cmdHandler.sendEmptyMessage(what);
		}
	}

	/**
	 * Only what is set, so arg1 and arg2 are 0 and obj is null; delayedTime is in milliseconds.
	 */
	public static void sendCommandHandlerMessageDelayed(Handler cmdHandler,
			int what, long delayedTime) {
		if (cmdHandler != null) {
			Message msg = new Message();
			msg.what = what;
			cmdHandler.sendMessageDelayed(msg, delayedTime);
		}
	}
}
