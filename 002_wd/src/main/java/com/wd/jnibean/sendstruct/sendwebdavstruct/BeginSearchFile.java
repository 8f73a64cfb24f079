/*
 * Holds the parameters for starting a search. Each constructor formats the base path and search
 * name into a request string and wraps it, with the host and port, in a SendStandardWebdavParam.
 * The raw search name is also kept in mFileName.
 */
package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardWebdavParam;

public class BeginSearchFile {
	private SendStandardWebdavParam mSendWebDavParam;
	private String mFileName;

	public BeginSearchFile(String opt, String ip, String searchname)
	{
		mFileName = searchname;
		// With opt "p" and searchname "x" this gives "p?opt=search&searchname=x". The search name
		// is inserted exactly as passed.
		String tmp = "%s?opt=search&searchname=%s";
		String tmpOpt = String.format(tmp, opt, searchname);
		mSendWebDavParam = new SendStandardWebdavParam(ip, tmpOpt, 80);
	}

	public BeginSearchFile(String opt, String ip, String searchname, int port)
	{
		mFileName = searchname;
		String tmp = "%s?opt=search&searchname=%s";
		String tmpOpt = String.format(tmp, opt, searchname);
		mSendWebDavParam = new SendStandardWebdavParam(ip, tmpOpt, port);
	}
	
	public SendStandardWebdavParam getmSendWebDavParam() {
		return mSendWebDavParam;
	}
	public void setmSendWebDavParam(SendStandardWebdavParam mSendWebDavParam) {
		this.mSendWebDavParam = mSendWebDavParam;
	}
	public String getmFileName() {
		return mFileName;
	}
	public void setmFileName(String mFileName) {
		this.mFileName = mFileName;
	}
}
