package com.wd.jnibean.sendstruct.sendservicestruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 * 
 * [设置SDCard开启自动拷贝状态]
 */
public class SetSDCardCopyStatus {
	private SendStandardParam mSendStandardParam = null;
	/**
	 * Stored as given with no range check, and stays 0 when the no-argument constructor is used.
	 */
	private int mCopyStatus = 0;
	
	public SetSDCardCopyStatus() {
		super();
		mSendStandardParam = new SendStandardParam("127.0.0.1", 80,
				"protocol.csp", "service", "sdcp_enable", "set");
	}

	public SetSDCardCopyStatus(int copyStatus, String IP) {
		super();
		this.mCopyStatus = copyStatus;
		mSendStandardParam = new SendStandardParam(IP, 80,
				"protocol.csp", "service", "sdcp_enable", "set");
	}
	
	public SetSDCardCopyStatus(int copyStatus, String IP, int port) {
		super();
		this.mCopyStatus = copyStatus;
		mSendStandardParam = new SendStandardParam(IP, port,
				"protocol.csp", "service", "sdcp_enable", "set");
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}

	public int getCopyStatus() {
		return mCopyStatus;
	}

	public void setCopyStatus(int mCopyStatus) {
		this.mCopyStatus = mCopyStatus;
	}
}
