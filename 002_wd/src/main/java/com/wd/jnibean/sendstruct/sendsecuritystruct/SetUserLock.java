package com.wd.jnibean.sendstruct.sendsecuritystruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 * 
 * [设置用户锁定状态]
 */
public class SetUserLock {
	private SendStandardParam mSendStandardParam = null;
	private String mUserName = "";
	/**
	 * Takes the value given at construction, is read through isUserLock, and is replaced through
	 * setIsUserLock.
	 */
	private boolean mIsUserLock = false;

	public SetUserLock(String name, boolean isUserlock) {
		super();
		this.mUserName = name;
		this.mIsUserLock = isUserlock;
		mSendStandardParam = new SendStandardParam("127.0.0.1", 80,
				"protocol.csp", "security", "userlock", "set");
	}

	public SetUserLock(String name, boolean isUserlock, String IP) {
		super();
		this.mUserName = name;
		this.mIsUserLock = isUserlock;
		mSendStandardParam = new SendStandardParam(IP, 80,
				"protocol.csp", "security", "userlock", "set");
	}
	
	public SetUserLock(String name, boolean isUserlock, String IP, int Port) {
		super();
		this.mUserName = name;
		this.mIsUserLock = isUserlock;
		mSendStandardParam = new SendStandardParam(IP, Port,
				"protocol.csp", "security", "userlock", "set");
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

	public boolean isUserLock() {
		return mIsUserLock;
	}

	public void setIsUserLock(boolean mIsUserLock) {
		this.mIsUserLock = mIsUserLock;
	}
}
