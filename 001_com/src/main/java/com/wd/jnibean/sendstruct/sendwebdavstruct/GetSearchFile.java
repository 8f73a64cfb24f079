/*
 * Builds the paged query that fetches the results of a WebDAV file search. Opt, start index, count
 * and search name are formatted into "opt=getsearchlist&start=..&count=..&searchname=.." and
 * wrapped with host and port in a SendStandardWebdavParam. The search name is also kept in
 * mFileName, and mDepth is set to 0. Both fields can be changed later without touching the query
 * already built.
 */
package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardWebdavParam;

public class GetSearchFile {
	/**
	 * webdav 获取搜索文件
	 *
	 */
	private SendStandardWebdavParam mSendWebDavParam;
	private String mFileName;
	private int mDepth;

	//get 方式进行请求：
	//http://192.168.104.203/command.csp?opt=getsearchlist&start=0&count=15&searchname=test

	public GetSearchFile(String mOpt, String ip, String searchFile, int st,
						 int count, int port) {
		mFileName = searchFile;
		String mTmp = "%s?opt=getsearchlist&start=%d&count=%d&searchname=%s";
		// For the second page of 15 results, st 15 and count 15 with name "test" give
		// "...?opt=getsearchlist&start=15&count=15&searchname=test".
		String tmpOpt = String.format(mTmp, mOpt, st, count, searchFile);

		mSendWebDavParam = new SendStandardWebdavParam(ip,tmpOpt,port);
		mDepth = 0;
	}

	public GetSearchFile(String mOpt, String ip, String searchFile, int st,
						 int count) {
		mFileName = searchFile;
		String mTmp = "%s?opt=getsearchlist&start=%d&count=%d&searchname=%s";
		String tmpOpt = String.format(mTmp, mOpt, st, count, searchFile);

		mSendWebDavParam = new SendStandardWebdavParam(ip,tmpOpt,80);

		mDepth = 0;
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
