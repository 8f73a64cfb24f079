/*
 * Gathers what a "dlna" update needs: a SendServiceStandardParam, a name, a single path and a list
 * of paths. The SendServiceStandardParam is built from a boolean action and then pointed at the
 * host, the port (80 unless given), "protocol.csp", "service", "dlna" and "set". Paths are added
 * one at a time with addPath and read back joined by getPath.
 */
package com.wd.jnibean.sendstruct.sendservicestruct;

import com.wd.jnibean.sendstruct.standardstruct.SendServiceStandardParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * [设置Dlna信息]
 */
public class SetDlnaInfo {
	private String mDlnaPath = "";
	private String mDlnaName = "";
	/**
	 * Both constructors create this list empty. setDlnaPathList stores the caller's list itself,
	 * and a null there makes addPath and getPath throw NullPointerException.
	 */
	private List<String> mDlnaPathList = null;
	private SendServiceStandardParam sendServiceStandardParam = null;
	
	public SetDlnaInfo(boolean action, String IP) {
		super();
		sendServiceStandardParam = new SendServiceStandardParam(action);
		sendServiceStandardParam.initSendStandardParam(IP, 80, "protocol.csp",
				"service", "dlna", "set");
		mDlnaPathList = new ArrayList<String>();
	}
	
	public SetDlnaInfo(boolean action, String IP, int port) {
		super();
		sendServiceStandardParam = new SendServiceStandardParam(action);
		sendServiceStandardParam.initSendStandardParam(IP, port, "protocol.csp",
				"service", "dlna", "set");
		mDlnaPathList = new ArrayList<String>();
	}
	
	public String getDlnaPath() {
		return mDlnaPath;
	}

	public void setDlnaPath(String mDlnaPath) {
		this.mDlnaPath = mDlnaPath;
	}

	public String getDlnaName() {
		return mDlnaName;
	}

	public void setDlnaName(String mDlnaName) {
		this.mDlnaName = mDlnaName;
	}
	
	public void addPath(String path) {
		mDlnaPathList.add(path);
	}
	
	/**
	 * Appends a colon after every entry, so ["/a", "/b"] gives "/a:/b:" and an empty list gives
	 * the empty string.
	 */
	public String getPath() {
		StringBuffer sb = new StringBuffer();
		for(int i = 0;i < mDlnaPathList.size();i++) {
			sb.append(mDlnaPathList.get(i));
			sb.append(":");
		}
		return sb.toString();
	}

	public SendServiceStandardParam getSendServiceStandardParam() {
		return sendServiceStandardParam;
	}

	public void setSendServiceStandardParam(SendServiceStandardParam sendServiceStandardParam) {
		this.sendServiceStandardParam = sendServiceStandardParam;
	}

	public List<String> getDlnaPathList() {
		return mDlnaPathList;
	}

	public void setDlnaPathList(List<String> _vDlnaPathList) {
		this.mDlnaPathList = _vDlnaPathList;
	}
}
