package com.wd.jnibean.sendstruct.sendsecuritystruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 * 
 * [获取用户锁定状态]
 */
public class GetUserLock {
	private SendStandardParam mSendStandardParam = null;
	/**
	 * Not passed into the parameter object, so readers must fetch it through getUserName.
	 */
	private String mUserName = "";

	public GetUserLock(String name) {
		super();
		this.mUserName = name;
		mSendStandardParam = new SendStandardParam("127.0.0.1", 80,
				"protocol.csp", "security", "userlock", "get");
	}

	public GetUserLock(String name, String IP) {
		super();
		this.mUserName = name;
		mSendStandardParam = new SendStandardParam(IP, 80,
				"protocol.csp", "security", "userlock", "get");
	}
	
	public GetUserLock(String name, String IP, int Port) {
		super();
		this.mUserName = name;
		mSendStandardParam = new SendStandardParam(IP, Port,
				"protocol.csp", "security", "userlock", "get");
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
