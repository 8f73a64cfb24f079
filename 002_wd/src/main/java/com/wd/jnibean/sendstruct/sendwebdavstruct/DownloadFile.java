/*
 * Holds a SendStandardWebdavParam for a download request plus a local save path. The constructors
 * pass opt straight through as the request path and leave mSavePath null until setSavePath is
 * called.
 */
package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardWebdavParam;

public class DownloadFile {

	private String mSavePath;

	private SendStandardWebdavParam mSendWebDavParam;

	public DownloadFile(String opt, String ip)
	{
		mSendWebDavParam = new SendStandardWebdavParam(ip, opt, 80);
	}

	public DownloadFile(String opt, String ip, int port)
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
