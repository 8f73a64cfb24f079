package com.wd.jnibean.sendstruct.sendservicestruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 * 
 * [设置sdcp信息]
 */
public class SetSDCardCopyInfo {
	private SendStandardParam mSendStandardParam = null;
	/**
	 * Passed through as given, since the class checks no range.
	 */
	private int mAutoCopy = 0;
	private int mUserId = 0;
	
	public SetSDCardCopyInfo() {
		super();
		mSendStandardParam = new SendStandardParam("127.0.0.1", 80,
				"protocol.csp", "service", "sdcp", "set");
	}

	public SetSDCardCopyInfo(int mAuto, int mUid, String IP) {
		super();
		this.mAutoCopy = mAuto;
		this.mUserId = mUid;
		mSendStandardParam = new SendStandardParam(IP, 80,
				"protocol.csp", "service", "sdcp", "set");
	}
	
	public SetSDCardCopyInfo(int mAuto, int mUid, String IP, int port) {
		super();
		this.mAutoCopy = mAuto;
		this.mUserId = mUid;
		mSendStandardParam = new SendStandardParam(IP, port,
				"protocol.csp", "service", "sdcp", "set");
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}

	public int getAutoCopy() {
		return mAutoCopy;
	}

	public void setAutoCopy(int mAutoCopy) {
		this.mAutoCopy = mAutoCopy;
	}

	public int getUserId() {
		return mUserId;
	}

	public void setUserId(int mUserId) {
		this.mUserId = mUserId;
	}
	
}
