package com.wd.jniwlanconst;

/**
 * 
 * [Function: CommandTaskID]<br/>
 * [Description: 任务ID定义]<br/>
 */
public class CommandTaskID {
	 
	/** RANGE任务*/
	public static final int COMMAND_TASK_RANGE_ID = 7;
	  
	/** 下载*/
	public static final int COMMAND_TASK_DOWNLOAD_ID = 8;
	/** 上传*/
	public static final int COMMAND_TASK_UPLOAD_ID = 9;
	/** 复制*/
	public static final int COMMAND_TASK_COPY_ID = 10;
	/** 属性*/
	public static final int COMMAND_TASK_PROP_ID = 11;
	/** 获取上传文件的长度*/
	public static final int COMMAND_TASK_UPLOAD_RANGE_GET = 12;
	/** 同 COMMAND_TASK_UPLOAD_RANGE_GET*/
	public static final int COMMAND_TASK_UPLOAD_RANGE = 12;
	/** 测速*/
	public static final int COMMAND_TASK_COPY_SPEED = 14;
	/** MOVE*/
	public static final int COMMAND_TASK_MOVE_ID = 15;
    /**DOWNLOAD RANGE*/
	public static final int COMMAND_TASK_DOWNLOAD_RANGE_ID = 16;
	/**任务中止*/
	public static final int COMMAND_TASK_CANCEL_ID = 17;
	/**RANGE任务中止*/
	public static final int COMMAND_TASK_CANCEL_TR_ID = 18;
	
	/*************************************************************************
	 * 					Storage web 操作以及设备操作									*
	 ************************************************************************/
	/**
	 * [Function: DoThumb]<br/>
	 * [Description: 获取缩略图片]
	 */
	public static final int COMMAND_TASK_DOTHUMB_ID = 101;

	
	/**
	 * [Function: GetDiskInfo]<br/>
	 * [Description: 获取磁盘信息]
	 */
	public static final int COMMAND_TASK_GETDISKINFO = 111;
	
	/**
	 * [Function: SetAutoUpgradeMode]<br/>
	 * [Description: 自动升级设置]
	 */
	public static final int COMMAND_TASK_GETAUTOUPGRED = 112;
	
	
	
	
	/** 本级*/
	public static final int GET_FILE_LIST_DEPTH_CURFILE = 0;
	/** 下级*/
	public static final int GET_FILE_LIST_DEPTH_CHILD = 1;
	
	/**
	 * [Function: DoThumb]<br/>
	 * [Description: 获取缩略图片一种类型的缩略图，通过不同的命令字区分图片类型]
	 */
	public static final int DOWNLOAD_FILE_FOR_THUMB_TEST  = 1010;
	
	/**
	 * [Function: DoThumb]<br/>
	 * [Description: 获取一般文件]
	 */
	public static final int DOWNLOAD_FILE_FOR_FILE  = 1011;
	
	/**
	 * [Function: DoThumb]<br/>
	 * [Description: 获取一种类型的缩略图，通过不同的命令字区分图片类型]
	 */
	public static final int DOWNLOAD_FILE_FOR_THUMB  = 1012;
	
	/**
	 * Falls between 1012 and 1020; it must stay distinct from the other download kinds, which
	 * callers tell apart only by number.
	 */
	public static final int DOWNLOAD_FILE_FOR_DEFAULT_THUMB_TEST  = 1013;
	
	/**
	 * [Function: DoThumb]<br/>
	 * [Description: 更新获取一种类型的缩略图，通过不同的命令字区分图片类型]
	 */
	public static final int UPDATE_FILE_FOR_THUMB  = 1020;

	/*
	 * [Function: DoThumb]<br/>
	 * [Description: 更新获取一种类型的缩略图，通过不同的命令字区分图片类型]
	 */
	public static final int UPDATE_FILE_FOR_DEFAULT_THUMB = 1021;
	/*
	 * [Function: DoThumb]<br/>
	 * [Description: 更新获取一种类型的缩略图，通过不同的命令字区分图片类型]
	 */
	public static final int UPDATE_FILE_FOR_HD_THUMB = 1022;

	
	/** 搜索: 本级*/
	public static final int GET_FILE_LIST_DEPTH_SELF  = 0;

	
	
	//////////////////////////////////////////////////////////////////////////
	/**
	 ************************* Dropbox *******************************
	 */
	/** DROPBOX 获取连接信息*/
	public static final int COMMAND_TASK_DROPBOX_LINKINFO_GET = 2101;
	
	/** DROPBOX 获取用户信息*/
	public static final int COMMAND_TASK_DROPBOX_USERINFO_GET = 2102;
	
	/** DROPBOX 获取设备帐号信息*/
	public static final int COMMAND_TASK_DROPBOX_DEVEACCOUNT_GET = 2103;
	
	/** DROPBOX 设置存取令牌*/
	public static final int COMMAND_TASK_DROPBOX_ACCESSTOKEN_SET = 2104;
	
	/** DROPBOX 退出登录*/
	public static final int COMMAND_TASK_DROPBOX_LOGOUT_SET = 2105;
	
	/** DROPBOX 设置是否同步*/
	public static final int COMMAND_TASK_DROPBOX_SYNC_SET = 2106;
	
	/** DROPBOX 获取文件上传状态 */
	public static final int COMMAND_TASK_DROPBOX_UPLOAD_STATUS = 2107;
}
