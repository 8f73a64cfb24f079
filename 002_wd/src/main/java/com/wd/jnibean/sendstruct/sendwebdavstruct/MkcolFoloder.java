/*
 * Wraps a single SendStandardWebdavParam built from opt as the request path plus the host and
 * port, with 80 as the port when none is given. The setter can replace it after construction.
 */
package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardWebdavParam;

public class MkcolFoloder {

	private SendStandardWebdavParam mSendWebDavParam;

	public MkcolFoloder(String opt, String ip)
	{
		mSendWebDavParam = new SendStandardWebdavParam(ip, opt, 80);
	}

	public MkcolFoloder(String opt, String ip, int port)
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
