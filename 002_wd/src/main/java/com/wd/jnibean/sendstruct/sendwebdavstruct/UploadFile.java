/*
 * Builds an upload request. The constructors format opt and filename into an upload.csp query,
 * wrap it with the host and port in a SendStandardWebdavParam, and store name as the save name. No
 * constructor sets mFilePath.
 */
package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardWebdavParam;

public class UploadFile {

	private String mFilePath;
	private String mSaveName;

	private SendStandardWebdavParam mSendWebDavParam;

	public UploadFile(String opt, String name, String filename, String ip)
	{
		// A slash is placed before opt, so opt "dir" and filename "a.txt" give
		// "upload.csp?uploadpath=/dir&file=a.txt". Unlike the other holders, opt is not the
		// request path itself here.
		String tmp = "upload.csp?uploadpath=/%s&file=%s";
		String tmpOpt = String.format(tmp, opt, filename);
		mSendWebDavParam = new SendStandardWebdavParam(ip, tmpOpt, 80);
		setSaveName(name);
	}

	public UploadFile(String opt, String name, String filename, String ip, int port)
	{
		String tmp = "upload.csp?uploadpath=/%s&file=%s";
		String tmpOpt = String.format(tmp, opt, filename);
		mSendWebDavParam = new SendStandardWebdavParam(ip, tmpOpt, port);
		setSaveName(name);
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
