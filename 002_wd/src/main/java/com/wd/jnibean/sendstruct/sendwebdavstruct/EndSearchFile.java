/*
 * Builds the request for stopping a search. The constructors format opt and the search name into
 * an opt=stopsearch query and wrap it, with the host and port, in a SendStandardWebdavParam. The
 * search name is kept in mFileName.
 */
package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardWebdavParam;

public class EndSearchFile {
	private SendStandardWebdavParam mSendWebDavParam;
	private String mFileName;

	public EndSearchFile(String opt, String ip, String searchname)
	{
		mFileName = searchname;
		// With opt "p" and searchname "x" this gives "p?opt=stopsearch&searchname=x". The search
		// name is inserted unchanged.
		String tmp = "%s?opt=stopsearch&searchname=%s";
		String tmpOpt = String.format(tmp, opt, searchname);
		mSendWebDavParam = new SendStandardWebdavParam(ip, tmpOpt, 80);
	}

	public EndSearchFile(String opt, String ip, String searchname, int port)
	{
		mFileName = searchname;
		String tmp = "%s?opt=stopsearch&searchname=%s";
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
