package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class CopyFileSpeed {
	private SendStandardParam mSendStandardParam;
	private String mSrcFilePath;
	private String mDesFilePath;

	public CopyFileSpeed() {
		mSendStandardParam = new SendStandardParam("127.0.0.1", 80, "protocol.csp", "storage",
				"transinfo", "get");
	}

	public CopyFileSpeed(String SrcFilePath, String DesFilePath, String IP) {
		setSrcFilePath(SrcFilePath);
		setDesFilePath(DesFilePath);
		mSendStandardParam = new SendStandardParam(IP, 80, "protocol.csp", "storage", "transinfo",
				"get");
	}

	/**
	 * Only this form lets the caller replace port 80.
	 */
	public CopyFileSpeed(String SrcFilePath, String DesFilePath, String IP, int Port) {
		setSrcFilePath(SrcFilePath);
		setDesFilePath(DesFilePath);
		mSendStandardParam = new SendStandardParam(IP, Port, "protocol.csp", "storage", "transinfo",
				"get");
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}

	public String getSrcFilePath() {
		return mSrcFilePath;
	}

	public void setSrcFilePath(String mSrcFilePath) {
		this.mSrcFilePath = mSrcFilePath;
	}

	public String getDesFilePath() {
		return mDesFilePath;
	}

	public void setDesFilePath(String mDesFilePath) {
		this.mDesFilePath = mDesFilePath;
	}
}
