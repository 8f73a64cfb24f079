/*
 * Pairs a SendStandardWebdavParam with a save path string; the parameter is built from the
 * caller's Opt string and host, on port 80 unless a port is passed. The Opt text is used as given.
 * Neither constructor sets the save path, which stays null until setSavePath is called.
 */
package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardWebdavParam;

public class MoveFile {
	/**
	 * 文件剪切
	 */

	private SendStandardWebdavParam mSendWebDavParam;
	// 保存在本地文件路径
	private String mSavePath;

	public MoveFile(String Opt, String IP) {
		mSendWebDavParam = new SendStandardWebdavParam(IP, Opt, 80);
	}

	public MoveFile(String Opt, String IP, int Port) {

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
