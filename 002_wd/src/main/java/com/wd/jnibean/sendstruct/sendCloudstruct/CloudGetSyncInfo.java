/*
 * Pairs a "GetStatus" "get" SendStandardParam, built from host and port with fixed "cloud"
 * strings, with a path string. The one-argument constructor uses port 80.
 */
package com.wd.jnibean.sendstruct.sendCloudstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class CloudGetSyncInfo {
	private SendStandardParam mSendStandardParam;
	/**
	 * Public, and neither constructor assigns it, so it stays null until setPath or a direct
	 * assignment.
	 */
	public String path;
	public CloudGetSyncInfo(String IP){
		this.mSendStandardParam=new SendStandardParam(IP, 80, "cloud.csp", "cloud", "GetStatus", "get");
	}
	public CloudGetSyncInfo(String IP,int port){
		this.mSendStandardParam=new SendStandardParam(IP, port, "cloud.csp", "cloud", "GetStatus", "get");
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
