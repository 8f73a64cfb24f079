/*
 * Describes one DLNA directory listing request. The constructors build a SendDlnaStandardParam
 * through initSendStandardParam with "dlna.csp", "dlna", "GetBrower" and "get" plus the host and
 * port (8200 by default). They then set the object ID, user type and browse flag that choose what
 * is listed. Paging goes through setDlnaStandardParam, which writes into that same param object,
 * so the setters and the paging call all share one SendDlnaStandardParam.
 */
package com.wd.jnibean.sendstruct.senddlnastruct;

import com.wd.jnibean.sendstruct.standardstruct.SendDlnaStandardParam;

/**
 * 描述：获取Dlna文件列表
 * 
 */
public class DlnaGetFileList {
	// 获得 DLNA 列表时使用,这里是 dlna 不同类型的枚举信息
	public static final int DLNA_GET_FILE_LIST_OBJECTID_COMMON = 0;// 通用根目录
	/**
	 * These are the object ID values for setObjectID, running from 0 to 6. COMMON (0) is also what
	 * each constructor leaves in mObjectID when no ID is passed.
	 */
	public static final int DLNA_GET_FILE_LIST_OBJECTID_MUSIC = 1;// 音乐列表
	public static final int DLNA_GET_FILE_LIST_OBJECTID_MOVIE = 2;// 瑞影列表
	public static final int DLNA_GET_FILE_LIST_OBJECTID_PICTURE = 3;// 照片列表
	public static final int DLNA_GET_FILE_LIST_OBJECTID_DOCMENT = 4;// 文档列表
	public static final int DLNA_GET_FILE_LIST_OBJECTID_BT = 5;// BT 文件
	public static final int DLNA_GET_FILE_LIST_OBJECTID_RAR = 6;// 云端压缩文件列
	// 用户类型
	public static final int DLNA_USER_TYPE_ADMIN = 0;// 管理员用户
	/**
	 * These are the user type values for setUserType. The constructors default to
	 * DLNA_USER_TYPE_ADMIN (0) unless the four-argument form passes another value.
	 */
	public static final int DLNA_USER_TYPE_GEUST = 1;// 游客用户
	private SendDlnaStandardParam mSendDlnaStandardParam;
	private int mUserType;
	private int mObjectID;
	private String mBrowseFlag;

	public DlnaGetFileList(int ID, String IP) {
		mObjectID = 0;
		mBrowseFlag = "BrowseDirectChildren";
		mUserType = DLNA_USER_TYPE_ADMIN;
		mSendDlnaStandardParam = new SendDlnaStandardParam();
		mSendDlnaStandardParam.initSendStandardParam(IP,
				8200, "dlna.csp",
				"dlna", "GetBrower",
				"get");
		// This runs after the defaults, so the passed ID replaces the 0 set above. No range check
		// is made, so any int is stored.
		this.setObjectID(ID);
	}

	public DlnaGetFileList(int ID, String IP, int port) {
		mObjectID = 0;
		mBrowseFlag = "BrowseDirectChildren";
		mUserType = DLNA_USER_TYPE_ADMIN;
		mSendDlnaStandardParam = new SendDlnaStandardParam();
		mSendDlnaStandardParam.initSendStandardParam(IP, port,
				"dlna.csp", "dlna",
				"GetBrower", "get");
		this.setObjectID(ID);
	}

	/**
	 * @param ID
	 *            请求目录的 DLNA_GET_FILE_LIST_OBJECTID_COMMON(0)通用根目录
	 *            DLNA_GET_FILE_LIST_OBJECTID_MUSIC(1)音乐列表
	 *            DLNA_GET_FILE_LIST_OBJECTID_MOVIE(2)瑞影列表、
	 *            DLNA_GET_FILE_LIST_OBJECTID_PICTURE(3)照片列表
	 *            DLNA_GET_FILE_LIST_OBJECTID_DOCMENT(4)文档列表、
	 *            DLNA_GET_FILE_LIST_OBJECTID_BT(5) BT 文件、
	 *            DLNA_GET_FILE_LIST_OBJECTID_RAR(6) 云端压缩文件列 。
	 * @param IP
	 * @param port
	 *            端口号
	 * @param nUserType
	 *            :账户类型，DLNA_USER_TYPE_ADMIN(0) 管理员用户、DLNA_USER_TYPE_GEUST(1)
	 *            游客用户。
	 */
	public DlnaGetFileList(int ID, String IP, int port, int nUserType) {
		mObjectID = 0;
		mBrowseFlag = "BrowseDirectChildren";
		// Admin is set first and then replaced by setUserType below, so nUserType always wins; for
		// example, passing 1 leaves mUserType at DLNA_USER_TYPE_GEUST.
		mUserType = DLNA_USER_TYPE_ADMIN;
		mSendDlnaStandardParam = new SendDlnaStandardParam();
		mSendDlnaStandardParam.initSendStandardParam(IP, port,
				"dlna.csp", "dlna",
				"GetBrower", "get");
		this.setObjectID(ID);
		this.setUserType(nUserType);
	}

	public DlnaGetFileList(String IP) {
		mObjectID = 0;
		mBrowseFlag = "BrowseDirectChildren";
		mUserType = DLNA_USER_TYPE_ADMIN;
		mSendDlnaStandardParam = new SendDlnaStandardParam();
		mSendDlnaStandardParam.initSendStandardParam(IP,
				8200, "dlna.csp",
				"dlna", "GetBrower",
				"get");
	}

	public DlnaGetFileList(String IP, int port) {
		mObjectID = 0;
		mBrowseFlag = "BrowseDirectChildren";
		mUserType = DLNA_USER_TYPE_ADMIN;
		mSendDlnaStandardParam = new SendDlnaStandardParam();
		mSendDlnaStandardParam.initSendStandardParam(IP, port,
				"dlna.csp", "dlna",
				"GetBrower", "get");
	}

	public int getUserType() {
		return mUserType;
	}

	public void setUserType(int mUserType) {
		this.mUserType = mUserType;
	}

	/**
	 * Returns the held object itself, so changes made through it alter this request.
	 */
	public SendDlnaStandardParam getSendDlnaStandardParam() {
		return mSendDlnaStandardParam;
	}

	public void setSendDlnaStandardParam(
			SendDlnaStandardParam mSendDlnaStandardParam) {
		this.mSendDlnaStandardParam = mSendDlnaStandardParam;
	}

	public int getObjectID() {
		return mObjectID;
	}

	public void setObjectID(int mObjectID) {
		this.mObjectID = mObjectID;
	}

	public String getBrowseFlag() {
		return mBrowseFlag;
	}

	public void setBrowseFlag(String mBrowseFlag) {
		this.mBrowseFlag = mBrowseFlag;
	}

	/**
	 * 设置请求数据大小，以及开始的文件索引偏移位置.
	 * 
	 * @param requestedCount
	 * @param startingIndex
	 */
	public void setDlnaStandardParam(long requestedCount, long startingIndex) {
		// Forwards both values to the held param; for example, setDlnaStandardParam(50, 100) calls
		// setRequestedCount(50) and setStartingIndex(100). If setSendDlnaStandardParam has
		// replaced the param, the new object is the one changed, and a null param throws
		// NullPointerException here.
		mSendDlnaStandardParam.setRequestedCount(requestedCount);
		mSendDlnaStandardParam.setStartingIndex(startingIndex);
	}
}
