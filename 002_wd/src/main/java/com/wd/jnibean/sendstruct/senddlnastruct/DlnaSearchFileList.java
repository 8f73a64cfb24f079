/*
 * Collects the parameters of a search request: a SendDlnaStandardParam built from IP, port (8200
 * when none is given) and fixed strings, plus search criteria, container ID and search type
 * strings. The longer constructors store criteria through setSearchCriteria and the type argument
 * through setContainerID, and leave mSearchType at its default. The shorter ones leave criteria
 * and container ID null until their setters are called.
 */
package com.wd.jnibean.sendstruct.senddlnastruct;

import com.wd.jnibean.sendstruct.standardstruct.SendDlnaStandardParam;

public class DlnaSearchFileList {
	private SendDlnaStandardParam mSendDlnaStandardParam;

	private String mSearchCriteria;

	private String mContainerID;
	/**
	 * Defaults to the ALL constant; no constructor writes this field, so only setSearchType
	 * changes it.
	 */
	private String mSearchType = DLNA_SEARCH_FILE_LIST_TYPE_ALL;
	/**
	 * String values for the type choices; none of the setters checks its input against them.
	 */
	public static final String DLNA_SEARCH_FILE_LIST_TYPE_ALL = "*";
	public static final String DLNA_SEARCH_FILE_LIST_TYPE_MUSIC = "1$4";
	public static final String DLNA_SEARCH_FILE_LIST_TYPE_MOVIE = "2$8";
	public static final String DLNA_SEARCH_FILE_LIST_TYPE_PICTURE = "3$B";
	public static final String DLNA_SEARCH_FILE_LIST_TYPE_DOCMENT = "4$8";
	public static final String DLNA_SEARCH_FILE_LIST_TYPE_BT = "5";
	public static final String DLNA_SEARCH_FILE_LIST_TYPE_RAR = "6";
	
	public DlnaSearchFileList(String IP) {
		mSendDlnaStandardParam = new SendDlnaStandardParam();
		mSendDlnaStandardParam.initSendStandardParam(IP,
				8200, "dlna.csp",
				"dlna","SearchBrower","get");
	}

	public DlnaSearchFileList(String IP, int port) {
		mSendDlnaStandardParam = new SendDlnaStandardParam();
		mSendDlnaStandardParam.initSendStandardParam(IP, port,
				"dlna.csp", "dlna"
				,"SearchBrower","get");
	}
	
	/**
	 * Uses port 8200; new DlnaSearchFileList(c, DLNA_SEARCH_FILE_LIST_TYPE_MUSIC, ip) keeps search
	 * type "*" and sets the container ID to the MUSIC constant.
	 */
	public DlnaSearchFileList(String criteria, String type, String IP) {
		mSendDlnaStandardParam = new SendDlnaStandardParam();
		mSendDlnaStandardParam.initSendStandardParam(IP,
				8200, "dlna.csp",
				"dlna","SearchBrower","get");
		   setSearchCriteria(criteria);
		   setContainerID(type);
	}

	public DlnaSearchFileList(String criteria, String type, String IP,int port) {
		mSendDlnaStandardParam = new SendDlnaStandardParam();
		mSendDlnaStandardParam.initSendStandardParam(IP, port,
				"dlna.csp", "dlna"
						,"SearchBrower", "get");
		   setSearchCriteria(criteria);
		   setContainerID(type);
	}
	
	public SendDlnaStandardParam getSendDlnaStandardParam() {
		return mSendDlnaStandardParam;
	}

	/**
	 * Replaces the object built from IP and port; the criteria, container ID and type fields stay
	 * as they were.
	 */
	public void setSendDlnaStandardParam(
			SendDlnaStandardParam mSendDlnaStandardParam) {
		this.mSendDlnaStandardParam = mSendDlnaStandardParam;
	}

	public String getContainerID() {
		return mContainerID;
	}

	public void setContainerID(String mContainerID) {
		this.mContainerID = mContainerID;
	}

	public String getSearchCriteria() {
		return mSearchCriteria;
	}

	public void setSearchCriteria(String mSearchCriteria) {
		this.mSearchCriteria = mSearchCriteria;
	}

	public String getSearchType() {
		return mSearchType;
	}

	public void setSearchType(String mSearchType) {
		this.mSearchType = mSearchType;
	}

}
