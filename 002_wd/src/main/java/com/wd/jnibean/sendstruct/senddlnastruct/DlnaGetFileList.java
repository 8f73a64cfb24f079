/*
 * Collects the parameters of a browse request: a SendDlnaStandardParam built from IP, port and
 * fixed strings, plus an object ID, browse flag and user type kept beside it. Constructors without
 * a port use 8200. Those without objectID or userType keep the field defaults, so callers adjust
 * them through the setters. Paging values go into the param object through setDlnaStandardParam.
 */
package com.wd.jnibean.sendstruct.senddlnastruct;

import com.wd.jnibean.sendstruct.standardstruct.SendDlnaStandardParam;

public class DlnaGetFileList {
	private SendDlnaStandardParam mSendDlnaStandardParam;

	/**
	 * Defaults to 0, the COMMON value; new DlnaGetFileList(3, ip) stores 3, the PICTURE constant,
	 * and uses port 8200.
	 */
	private int mObjectID = DLNA_GET_FILE_LIST_OBJECTID_COMMON;
	private String mBrowseFlag = "BrowseDirectChildren";
	private int mUserType=DLNA_USER_TYPE_ADMIN;
	/**
	 * Object ID values 0 to 6; setObjectID does no range check, so any int is stored as given.
	 */
	public static final int DLNA_GET_FILE_LIST_OBJECTID_COMMON = 0;
	public static final int DLNA_GET_FILE_LIST_OBJECTID_MUSIC = 1;
	public static final int DLNA_GET_FILE_LIST_OBJECTID_MOVIE = 2;
	public static final int DLNA_GET_FILE_LIST_OBJECTID_PICTURE = 3;
	public static final int DLNA_GET_FILE_LIST_OBJECTID_DOCMENT = 4;
	public static final int DLNA_GET_FILE_LIST_OBJECTID_BT = 5;
	public static final int DLNA_GET_FILE_LIST_OBJECTID_RAR = 6;

	/**
	 * User type values; mUserType defaults to 0 (ADMIN) unless the four-argument constructor or
	 * setUserType changes it.
	 */
	public static final int DLNA_USER_TYPE_ADMIN = 0;
	public static final int DLNA_USER_TYPE_GEUST = 1;
	public DlnaGetFileList(String IP) {
		// Created empty, then filled by initSendStandardParam with port 8200 and the GetBrower get
		// strings.
		mSendDlnaStandardParam = new SendDlnaStandardParam();
		mSendDlnaStandardParam.initSendStandardParam(IP,
				8200, "dlna.csp",
				"dlna", "GetBrower", "get");
	}

	public DlnaGetFileList(String IP, int port) {
		mSendDlnaStandardParam = new SendDlnaStandardParam();
		mSendDlnaStandardParam.initSendStandardParam(IP, port,
				"dlna.csp", "dlna"
						,"GetBrower",  "get");
	}
	
	public DlnaGetFileList(int objerctID, String IP) {
		mSendDlnaStandardParam = new SendDlnaStandardParam();
		mSendDlnaStandardParam.initSendStandardParam(IP,
				8200, "dlna.csp",
				"dlna", "GetBrower", "get");
		setObjectID(objerctID);
	}

	public DlnaGetFileList(int objectID, String IP, int port) {
		mSendDlnaStandardParam = new SendDlnaStandardParam();
		mSendDlnaStandardParam.initSendStandardParam(IP, port,
				"dlna.csp", "dlna"
				    ,"GetBrower","get");
		setObjectID(objectID);
	}

	/**
	 * Sets object ID and user type after init; neither is checked, so a userType of 1 gives GEUST
	 * and 5 is kept as is.
	 */
	public DlnaGetFileList(int objectID, String IP, int port, int userType) {
		mSendDlnaStandardParam = new SendDlnaStandardParam();
		mSendDlnaStandardParam.initSendStandardParam(IP, port,
				"dlna.csp", "dlna"
						,"GetBrower",  "get");
		setObjectID(objectID);
		setUserType(userType);
	}
	
	

	public int getUserType() {
		return mUserType;
	}

	public void setUserType(int mUserType) {
		this.mUserType = mUserType;
	}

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
	 * Writes both paging values into the current param object; after
	 * setSendDlnaStandardParam(null) this throws NullPointerException.
	 */
	public void setDlnaStandardParam(long requestedCount, long startingIndex) {
		mSendDlnaStandardParam.setRequestedCount(requestedCount);
		mSendDlnaStandardParam.setStartingIndex(startingIndex);
	}

}
