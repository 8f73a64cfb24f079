/*
 * Carries a request whose fixed fields are "protocol.csp", "storage", "transinfo" and "get",
 * together with a source path and a destination path. Only the host and port differ between
 * constructors, and the port defaults to 80 when none is given.
 */
package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class CopyFileSpeed {

	private SendStandardParam mSendStandardParam;
	private String mSrcFilePath;
	private String mDesFilePath;
	
	public CopyFileSpeed()
	{
		mSendStandardParam = new SendStandardParam("127.0.0.1", 80, "protocol.csp", "storage", "transinfo", "get");
	}
	
	public CopyFileSpeed(String mSrcFilePath, String mDesFilePath, String IP)
	{
		setSrcFilePath(mSrcFilePath);
		setDesFilePath(mDesFilePath);		
		mSendStandardParam = new SendStandardParam(IP, 80, "protocol.csp", "storage", "transinfo", "get");
	}

	/**
	 * This is identical to the three-argument form, except that Port replaces the default of 80.
	 */
	public CopyFileSpeed(String mSrcFilePath, String mDesFilePath, String IP, int Port)
	{
		setSrcFilePath(mSrcFilePath);
		setDesFilePath(mDesFilePath);		
		mSendStandardParam = new SendStandardParam(IP, Port, "protocol.csp", "storage", "transinfo", "get");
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
