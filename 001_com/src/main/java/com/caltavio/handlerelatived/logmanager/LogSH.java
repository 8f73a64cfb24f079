package com.caltavio.handlerelatived.logmanager;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Logging entry point that forwards to the LogManagerSH singleton. Each MODE_ constant is a
 * distinct single bit, so modes can be OR-ed into one mask.
 */
public class LogSH {

	public static final int MODE_COMMUNICATION_LIB = 0x1; 	// Communication
	public static final int MODE_SEARCH_LIB  	  = 0x2;	// serach
	public static final int MODE_SQLITE           = 0x4;	// sqlite
	public static final int MODE_LOGIN  	 	  = 0x8;	// login or register
	public static final int MODE_WIFI             = 0x10;	// wifi connect
	public static final int MODE_THUMBNAIL  	  = 0x20;	// get thumbnail
	public static final int MODE_FILE_DATA        = 0x40;	// delete/move/rename file data
	public static final int MODE_BEHAVIOR         = 0x80;	// user behavior
	public static final int MODE_FRAMEWORK_UI     = 0x100;	// main framework ui
	public static final int MODE_MORE_UI  	  	  = 0x200;	// more ui
	public static final int MODE_BAIDU_YUN        = 0x400;	// baidu yun
	public static final int MODE_VIDEO  	  	  = 0x800;	// video
	public static final int MODE_PICTURE  	  	  = 0x1000;	// picture
	public static final int MODE_P2P_GETUI        = 0x2000;	// P2P getUI interface
	/**
	 * Bits are not declared in order: disk info takes 0x8000 while update takes the lower 0x4000.
	 */
	public static final int MODE_GET_DISK_INFO    = 0x8000; // get disk info	
	public static final int MODE_UPDATE           = 0x4000; // update

	public static final int MODE_P2P_LOGFILE 	  = 0x10000; // for p2p write logfile
	public static final int MODE_OPTIMIZE_WIFI	  = 0x20000; // for optimize wifi
	public static final int MODE_TRANSFER 		  = 0x40000; // for filetransfer

	
	
	public static void writeMsg(Object context, int mode, String content) {
		LogManagerSH.getInstance().Log(context, mode, content);
	}
	/**
	 * Builds one text block from the full stack trace, then each cause's trace in turn, and logs
	 * it without a context or mode.
	 */
	public static void writeMsg(Throwable e) {
		Writer writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		e.printStackTrace(printWriter);
		Throwable cause = e.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		// Closing flushes the PrintWriter, so the StringWriter holds all the text before toString.
		printWriter.close();
		String result = writer.toString();

		LogManagerSH.getInstance().Log(result);
	}
}
