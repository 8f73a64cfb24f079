/*
 * Formats opt and filename into an upload.csp query, with a slash before opt, and wraps it with
 * the host and port in a SendStandardWebdavParam. The port is 80 when none is given.
 */
package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardWebdavParam;

public class UploadFileStream {

	/**
	 * Not set by either constructor, even though filename goes into the query. It stays null until
	 * setFileName is called.
	 */
	private String mFileName;

	private SendStandardWebdavParam mSendWebDavParam;

	public UploadFileStream(String opt, String filename, String ip)
	{
		String tmp = "upload.csp?uploadpath=/%s&file=%s";
		String tmpOpt = String.format(tmp, opt, filename);
		mSendWebDavParam = new SendStandardWebdavParam(ip, tmpOpt, 80);
	}

	public UploadFileStream(String opt, String filename, String ip, int port)
	{
		String tmp = "upload.csp?uploadpath=/%s&file=%s";
		String tmpOpt = String.format(tmp, opt, filename);
		mSendWebDavParam = new SendStandardWebdavParam(ip, tmpOpt, port);
	}
	public SendStandardWebdavParam getSendWebDavParam() {
		return mSendWebDavParam;
	}

	public void setSendWebDavParam(SendStandardWebdavParam mSendWebDavParam) {
		this.mSendWebDavParam = mSendWebDavParam;
	}

	public String getFileName() {
		return mFileName;
	}

	public void setFileName(String mFileName) {
		this.mFileName = mFileName;
	}
	
}
