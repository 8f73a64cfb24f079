/*
 * Builds a request for one page of search results. The constructors put opt, start, count and the
 * search name into an opt=getsearchlist query and wrap it with the host and port. The port is 80
 * when none is given.
 */
package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardWebdavParam;

public class GetSearchFile {
	private SendStandardWebdavParam mSendWebDavParam;
	private String mFileName;
	/**
	 * Starts at 0 and takes no part in the query. Only setmDepth changes it.
	 */
	private int mDepth = 0;

	public GetSearchFile(String opt, String ip, String searchname, int start, int count, int port)
	{
		mFileName = searchname;
		// For example, opt "p", start 20, count 10 and searchname "x" give
		// "p?opt=getsearchlist&start=20&count=10&searchname=x".
		String tmp = "%s?opt=getsearchlist&start=%d&count=%d&searchname=%s";
		String tmpOpt = String.format(tmp, opt, start, count, searchname);
		mSendWebDavParam = new SendStandardWebdavParam(ip, tmpOpt, port);
	}

	public GetSearchFile(String opt, String ip, String searchname, int start, int count)
	{
		mFileName = searchname;
		String tmp = "%s?opt=getsearchlist&start=%d&count=%d&searchname=%s";
		String tmpOpt = String.format(tmp, opt, start, count, searchname);
		mSendWebDavParam = new SendStandardWebdavParam(ip, tmpOpt, 80);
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
	public int getmDepth() {
		return mDepth;
	}
	public void setmDepth(int mDepth) {
		this.mDepth = mDepth;
	}
}
