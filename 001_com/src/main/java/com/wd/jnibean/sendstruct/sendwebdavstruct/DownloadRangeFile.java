/*
 * Works like DownloadFile with an added range size. It holds a SendStandardWebdavParam built from
 * Opt, host and port (80 by default), a local save path and a long range size. Neither constructor
 * sets the last two, so they start as null and 0 until their setters are called.
 */
package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardWebdavParam;

public class DownloadRangeFile {
	/**
	 * 文件范围下载
	 */

	private SendStandardWebdavParam mSendWebDavParam;
	// 保存在本地文件路径
	private String mSavePath;
	// 范围大小
	private long mRangeSize;

	public DownloadRangeFile(String Opt, String IP) {
		mSendWebDavParam = new SendStandardWebdavParam(IP, Opt, 80);
	}

	public DownloadRangeFile(String Opt, String IP, int Port) {

		mSendWebDavParam = new SendStandardWebdavParam(IP, Opt, Port);
	}

	public SendStandardWebdavParam getSendWebDavParam() {
		return mSendWebDavParam;
	}

	public void setSendWebDavParam(SendStandardWebdavParam SendWebDavParam) {

		this.mSendWebDavParam = SendWebDavParam;
	}

	public String getSavePath() {
		return mSavePath;
	}

	public void setSavePath(String SavePath) {

		mSavePath = SavePath;
	}

	public long getRangeSize() {
		return mRangeSize;
	}

	public void setRangeSize(long RangeSize) {
		mRangeSize = RangeSize;
	}
}
