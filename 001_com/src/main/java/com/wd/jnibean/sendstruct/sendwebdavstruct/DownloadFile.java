/*
 * Pairs a SendStandardWebdavParam with the local path where the download is to be saved; the
 * parameter is built from the caller's Opt string and host, on port 80 unless a port is given. Opt
 * is not reformatted. The save path remains null until setSavePath runs.
 */
package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardWebdavParam;

public class DownloadFile {
	/**
	 * 文件下载
	 */

	private SendStandardWebdavParam mSendWebDavParam;
	// 保存在本地文件路径
	private String mSavePath;

	public DownloadFile(String Opt, String IP) {
		mSendWebDavParam = new SendStandardWebdavParam(IP, Opt, 80);
	}

	public DownloadFile(String Opt, String IP, int Port) {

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
}
