package com.wd.jnibean.sendstruct.sendsecuritystruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 * 
 * [获取dirlist用户目录信息]
 */
public class GetUserDirList {
	String mUserName = "";
	SendStandardParam mSendStandardParam = null;
	/**
	 * No constructor sets it, so it stays the empty string until setSDFlag is called.
	 */
	String mSDFlag = "";

	public String getSDFlag() {
		return mSDFlag;
	}

	public void setSDFlag(String mSDFlag) {
		this.mSDFlag = mSDFlag;
	}

	public GetUserDirList(String name) {
		super();
		this.mUserName = name;
		mSendStandardParam = new SendStandardParam("127.0.0.1", 80,
				"protocol.csp", "security", "dirlist", "get");
	}

	public GetUserDirList(String name, String IP) {
		super();
		this.mUserName = name;
		mSendStandardParam = new SendStandardParam(IP, 80,
				"protocol.csp", "security", "dirlist", "get");
	}
	
	public GetUserDirList(String name, String IP, int Port) {
		super();
		this.mUserName = name;
		mSendStandardParam = new SendStandardParam(IP, Port,
				"protocol.csp", "security", "dirlist", "get");
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}

	public String getUserName() {
		return mUserName;
	}

	public void setUserName(String mUserName) {
		this.mUserName = mUserName;
	}
}
