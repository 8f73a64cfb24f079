/*
 * Prepares an upload. The target directory and an ID are formatted into
 * "upload.csp?uploadpath=/<Path>&file=<ID>" and wrapped with host and port in a
 * SendStandardWebdavParam. The save name is stored separately. Neither constructor sets the local
 * file path, which stays null until setFilePath is called.
 */
package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardWebdavParam;

public class UploadFile {
	/**
	 * 文件上传
	 */
	
	private SendStandardWebdavParam mSendWebDavParam;
	// 选中上传文件路径
	private String mFilePath;
	// 文件上传时保存名称
	private String mSaveName;

	public UploadFile(String Path, String Name, String ID, String IP)
	{
		// A slash is always put before Path, so Path "music" with ID "7" gives
		// "upload.csp?uploadpath=/music&file=7".
		String Opt = String.format("upload.csp?uploadpath=/%s&file=%s", Path, ID);
		mSendWebDavParam = new SendStandardWebdavParam(IP,Opt, 80);

		setSaveName(Name);
	}
	
	public UploadFile(String Path, String Name,String ID, String IP,int Port)
	{
		String Opt = String.format("upload.csp?uploadpath=/%s&file=%s", Path, ID);
		mSendWebDavParam = new SendStandardWebdavParam(IP,Opt, Port);

		setSaveName(Name);
	}

	public SendStandardWebdavParam getSendWebDavParam() {
		return mSendWebDavParam;
	}

	public void setSendWebDavParam(SendStandardWebdavParam mSendWebDavParam) {
		this.mSendWebDavParam = mSendWebDavParam;
	}

	public String getFilePath() {
		return mFilePath;
	}

	public void setFilePath(String mFilePath) {
		this.mFilePath = mFilePath;
	}

	public String getSaveName() {
		return mSaveName;
	}

	public void setSaveName(String mSaveName) {
		this.mSaveName = mSaveName;
	}
}
