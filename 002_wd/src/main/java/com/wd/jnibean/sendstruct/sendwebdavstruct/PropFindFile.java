/*
 * Holds a SendStandardWebdavParam built from opt, the host and the port, together with a depth
 * value that callers may change.
 */
package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardWebdavParam;

public class PropFindFile {
	private SendStandardWebdavParam mSendWebDavParam;
	/**
	 * Defaults to 1. It is stored here only and never enters the request path that the
	 * constructors build.
	 */
	private int mDepth = 1;

	public PropFindFile(String opt, String ip)
	{
		mSendWebDavParam = new SendStandardWebdavParam(ip, opt, 80);
	}

	public PropFindFile(String opt, String ip, int port)
	{
		mSendWebDavParam = new SendStandardWebdavParam(ip, opt, port);
	}
	
	public SendStandardWebdavParam getSendWebDavParam() {
		return mSendWebDavParam;
	}
	public void setSendWebDavParam(SendStandardWebdavParam mSendWebDavParam) {
		this.mSendWebDavParam = mSendWebDavParam;
	}
	public int getDepth() {
		return mDepth;
	}
	public void setDepth(int mDepth) {
		this.mDepth = mDepth;
	}
}
