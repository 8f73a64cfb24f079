/*
 * Holds a SendStandardWebdavParam built from opt, the host and the port, plus a save path. No
 * constructor sets the save path, so it is null until setSavePath is called.
 */
package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardWebdavParam;

public class MoveFile {

	private String mSavePath;

	private SendStandardWebdavParam mSendWebDavParam;

	public MoveFile(String opt, String ip)
	{
		mSendWebDavParam = new SendStandardWebdavParam(ip, opt, 80);
	}

	/**
	 * This is the same as the two-argument form, with a chosen port in place of 80.
	 */
	public MoveFile(String opt, String ip, int port)
	{
		mSendWebDavParam = new SendStandardWebdavParam(ip, opt, port);
	}
	
	public SendStandardWebdavParam getSendWebDavParam() {
		return mSendWebDavParam;
	}

	public void setSendWebDavParam(SendStandardWebdavParam mSendWebDavParam) {
		this.mSendWebDavParam = mSendWebDavParam;
	}

	public String getSavePath() {
		return mSavePath;
	}

	public void setSavePath(String mSavePath) {
		this.mSavePath = mSavePath;
	}
}
