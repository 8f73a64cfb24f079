/*
 * Wraps a single SendStandardWebdavParam built from opt as the request path plus the host and
 * port. The two constructors differ only in that one fixes the port at 80.
 */
package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardWebdavParam;

public class DeleteFile {

	private SendStandardWebdavParam mSendWebDavParam;
	
	public DeleteFile(String opt, String ip)
	{
		mSendWebDavParam = new SendStandardWebdavParam(ip, opt, 80);
	}
	
	public DeleteFile(String opt, String ip, int port)
	{
		mSendWebDavParam = new SendStandardWebdavParam(ip, opt, port);
	}
	
	public SendStandardWebdavParam getSendWebDavParam() {
		return mSendWebDavParam;
	}

	public void setSendWebDavParam(SendStandardWebdavParam mSendWebDavParam) {
		this.mSendWebDavParam = mSendWebDavParam;
	}
}
