/*
 * Defines integer codes with no behavior of their own: task identifiers for commands, including a
 * 2100s block for Dropbox operations, plus depth values for file-list requests and purpose codes
 * for downloads and thumbnail updates. All are compile-time constants, so callers copy the values
 * in when compiled.
 */
package com.wd.jniwlanconst;

@SuppressWarnings("unused")
public class CommandTaskID {
	static public final int  COMMAND_TASK_DOTHUMB_ID 	    = 101;

	/**
	 * Task ids 7 through 18 are not declared in numeric order, and no constant here takes 13.
	 */
	public static final int COMMAND_TASK_RANGE_ID = 7;
	public static final int COMMAND_TASK_DOWNLOAD_ID = 8;
	public static final int COMMAND_TASK_UPLOAD_ID = 9;
	public static final int COMMAND_TASK_COPY_ID = 10;
	public static final int COMMAND_TASK_PROP_ID = 11;
	/**
	 * Shares the value 12 with the next constant, so a comparison against either one matches both.
	 */
	public static final int COMMAND_TASK_UPLOAD_RANGE = 12;
	public static final int COMMAND_TASK_UPLOAD_RANGE_GET = 12;
	public static final int COMMAND_TASK_DOWNLOAD_RANGE_ID = 16;
	public static final int COMMAND_TASK_MOVE_ID = 15;
	public static final int COMMAND_TASK_CANCEL_ID = 17;
	public static final int COMMAND_TASK_CANCEL_TR_ID = 18;
	public static final int COMMAND_TASK_COPY_SPEED = 14;

	public static final int COMMAND_TASK_GETDISKINFO = 111;
	public static final int COMMAND_TASK_GETAUTOUPGRED = 112;
	
	public static final int COMMAND_TASK_DROPBOX_LINKINFO_GET = 2101;
	public static final int COMMAND_TASK_DROPBOX_USERINFO_GET = 2102;
	public static final int COMMAND_TASK_DROPBOX_DEVEACCOUNT_GET = 2103;
	public static final int COMMAND_TASK_DROPBOX_ACCESSTOKEN_SET = 2104;
	public static final int COMMAND_TASK_DROPBOX_LOGOUT_SET = 2105;
	public static final int COMMAND_TASK_DROPBOX_SYNC_SET = 2106;
	public static final int COMMAND_TASK_DROPBOX_UPLOAD_STATUS = 2107;
	
	public static final int GET_FILE_LIST_DEPTH_SELF = 0;
	public static final int GET_FILE_LIST_DEPTH_CHILD = 1;
	/**
	 * Equal to the SELF depth above, so both request depth 0.
	 */
	public static final int GET_FILE_LIST_DEPTH_CURFILE = 0;
	
	/**
	 * Download purposes use 1010 to 1013 and update kinds use 1020 to 1022, keeping the two groups
	 * distinct.
	 */
	public static final int DOWNLOAD_FILE_FOR_THUMB_TEST = 1010;
	public static final int DOWNLOAD_FILE_FOR_FILE       = 1011;
	public static final int DOWNLOAD_FILE_FOR_THUMB      = 1012;
	public static final int DOWNLOAD_FILE_FOR_DEFAULT_THUMB_TEST = 1013;
	
	public static final int UPDATE_FILE_FOR_THUMB               = 1020;
	public static final int UPDATE_FILE_FOR_DEFAULT_THUMB       = 1021;
	public static final int UPDATE_FILE_FOR_HD_THUMB		    = 1022;
	
}
