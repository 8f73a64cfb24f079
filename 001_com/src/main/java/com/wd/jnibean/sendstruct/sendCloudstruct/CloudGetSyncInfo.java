/*
 * Holds one cloud sync status query. Each constructor fills a SendStandardParam with the host, the
 * port (80 when none is given) and the fixed values "cloud.csp", "cloud", "GetStatus" and "get".
 * The path field travels beside it and stays null until set.
 */
package com.wd.jnibean.sendstruct.sendCloudstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 * 描述：获取云同步信息
 * 
 */
public class CloudGetSyncInfo {
	private SendStandardParam mSendStandardParam;
	public String path;

	public CloudGetSyncInfo(String IP) {
		mSendStandardParam = new SendStandardParam(IP,
				80, "cloud.csp",
				"cloud", "GetStatus",
				"get");
	}

	public CloudGetSyncInfo(String IP, int port) {
		mSendStandardParam = new SendStandardParam(IP, port,
				"cloud.csp", "cloud",
				"GetStatus", "get");
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam sendStandardParam) {
		this.mSendStandardParam = sendStandardParam;
	}
}
