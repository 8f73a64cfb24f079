/*
 * Wraps a SendStandardWebdavParam built from opt, the host and the port. It adds a save path and a
 * range size, and only the setters assign those two.
 */
package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardWebdavParam;

public class DownloadRangeFile {
	private String mSavePath;
	/**
	 * Starts at 0 and stays there unless setRangeSize is called. It is a long, so sizes beyond int
	 * range fit.
	 */
	private long mRangeSize;

	private SendStandardWebdavParam mSendWebDavParam;

	public DownloadRangeFile(String opt, String ip)
	{
		mSendWebDavParam = new SendStandardWebdavParam(ip, opt, 80);
	}

	public DownloadRangeFile(String opt, String ip, int port)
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

	public long getRangeSize() {
		return mRangeSize;
	}

	public void setRangeSize(long mRangeSize) {
		this.mRangeSize = mRangeSize;
	}

}
