/*
 * Pairs a SendStandardWebdavParam, built from opt as the request path plus the host and port, with
 * a save path. Neither constructor sets the save path, so it stays null until setSavePath is
 * called.
 */
package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardWebdavParam;

public class CopyFile {
	private String mSavePath;

	private SendStandardWebdavParam mSendWebDavParam;
	
	public CopyFile(String opt, String ip)
	{
		// The port defaults to 80 here, and opt is passed through unchanged.
		mSendWebDavParam = new SendStandardWebdavParam(ip, opt, 80);
	}

	public CopyFile(String opt, String ip, int port)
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
