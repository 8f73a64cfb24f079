/*
 * Describes one DLNA search request. The constructors build a SendDlnaStandardParam through
 * initSendStandardParam with "dlna.csp", "dlna", "SearchBrower" and "get" plus the host and port
 * (8200 by default), and they set mSearchType to "*". The longer forms also fill the search text
 * and the container ID. The class only holds these values, and the string constants name search
 * type values.
 */
package com.wd.jnibean.sendstruct.senddlnastruct;

import com.wd.jnibean.sendstruct.standardstruct.SendDlnaStandardParam;

/**
 * 描述：Dlna搜索文件列表
 * 
 */

public class DlnaSearchFileList {
	// 搜索 dlna 的类型(全部*)
	public static final String DLNA_SEARCH_FILE_LIST_TYPE_ALL = "*";
	/**
	 * The constructors write the literal "*" instead of DLNA_SEARCH_FILE_LIST_TYPE_ALL, so
	 * changing that constant does not change their default.
	 */
	public static final String DLNA_SEARCH_FILE_LIST_TYPE_MUSIC = "1$4";// 搜索 dlna 的类型(音乐)
	public static final String DLNA_SEARCH_FILE_LIST_TYPE_MOVIE = "2$8";// 搜索 dlna 的类型(瑞影)
	public static final String DLNA_SEARCH_FILE_LIST_TYPE_PICTURE = "3$B";// 搜索
																			// dlna
																			// 的类型(照片)
	public static final String DLNA_SEARCH_FILE_LIST_TYPE_DOCMENT = "4$8";// 搜索
																			// dlna
																			// 的类型(文档)
	public static final String DLNA_SEARCH_FILE_LIST_TYPE_BT = "5";// 搜索 dlna 的类型(BT)
	public static final String DLNA_SEARCH_FILE_LIST_TYPE_RAR = "6";// 搜索 dlna
																	// 的类型(压缩包)
	private SendDlnaStandardParam mSendDlnaStandardParam;
	/**
	 * Both fields stay null after the one- and two-argument constructors until their setters run.
	 */
	private String mContainerID;
	private String mSearchCriteria;
	private String mSearchType;

	/**
	 * Port 8200 is the default used when only the host is given.
	 */
	public DlnaSearchFileList(String IP) {
		this.mSearchType = "*";
		this.mSendDlnaStandardParam = new SendDlnaStandardParam();
		this.mSendDlnaStandardParam.initSendStandardParam(IP,
				8200, "dlna.csp",
				"dlna", "SearchBrower",
				"get");
	}

	public DlnaSearchFileList(String IP, int port) {
		this.mSearchType = "*";
		this.mSendDlnaStandardParam = new SendDlnaStandardParam();
		this.mSendDlnaStandardParam.initSendStandardParam(IP, port,
				"dlna.csp", "dlna",
				"SearchBrower", "get");
	}

	/**
	 * 
	 * @param searchCriteria
	 *            main chines、xx.mp3 等等
	 * @param searchType
	 *            (1$B) (1$4)..., 不能为空
	 * @param IP
	 */
	public DlnaSearchFileList(String searchCriteria, String searchType,
			String IP) {
		// The param object is built before the setters run, so the request exists even when
		// searchCriteria is null. No value is checked.
		this.mSearchType = "*";
		this.mSendDlnaStandardParam = new SendDlnaStandardParam();
		this.mSendDlnaStandardParam.initSendStandardParam(IP,
				8200, "dlna.csp",
				"dlna", "SearchBrower",
				"get");
		this.setSearchCriteria(searchCriteria);
		this.setContainerID(searchType);
	}

	/**
	 * 
	 * @param searchCriteria
	 *            main chines、xx.mp3 等等
	 * @param searchType
	 *            (1$B) (1$4)..., 不能为空
	 * @param IP
	 * @param port
	 *            端口号
	 */
	public DlnaSearchFileList(String searchCriteria, String searchType,
			String IP, int port) {
		this.mSearchType = "*";
		this.mSendDlnaStandardParam = new SendDlnaStandardParam();
		this.mSendDlnaStandardParam.initSendStandardParam(IP, port,
				"dlna.csp", "dlna",
				"SearchBrower", "get");
		this.setSearchCriteria(searchCriteria);
		this.setContainerID(searchType);
	}

	/**
	 * Returns the held object itself, so paging or other changes made through it apply to this
	 * search.
	 */
	public SendDlnaStandardParam getSendDlnaStandardParam() {
		return mSendDlnaStandardParam;
	}

	public void setSendDlnaStandardParam(
			SendDlnaStandardParam sendDlnaStandardParam) {
		this.mSendDlnaStandardParam = sendDlnaStandardParam;
	}

	public String getContainerID() {
		return mContainerID;
	}

	public void setContainerID(String containerID) {
		this.mContainerID = containerID;
	}

	public String getSearchCriteria() {
		return mSearchCriteria;
	}

	public void setSearchCriteria(String searchCriteria) {
		this.mSearchCriteria = searchCriteria;
	}

	public String getSearchType() {
		return mSearchType;
	}

	/**
	 * Replaces the "*" default that every constructor sets.
	 */
	public void setSearchType(String mSearchType) {
		this.mSearchType = mSearchType;
	}
}
