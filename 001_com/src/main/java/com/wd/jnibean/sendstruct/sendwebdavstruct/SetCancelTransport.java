/*
 * Carries the inputs for a "canceltrans" set request on the "storage" module of protocol.csp:
 * source and destination paths plus a SendStandardParam holding host and port. The paths are
 * stored through their setters. clear() resets both paths to empty strings while keeping the
 * parameter object.
 */
package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 * 取消文件传输接口
 * 
 */

public class SetCancelTransport
{
	private SendStandardParam mSendStandardParam;
	/* 取消文件传输接口的源路径 */
	private String mSrc;
	/* 取消文件传输接口的目标路径 */
	private String mDes;
	
	public SetCancelTransport()
	{
		this("127.0.0.1","","");
	}
	
	public SetCancelTransport(String ip,String src,String des)
	{
		mSendStandardParam = new SendStandardParam(ip, 80, "protocol.csp", "storage", "canceltrans",
				"set");
		setmSrc(src);
		setmDes(des);
	}
	
	public SetCancelTransport(String ip,int port,String src,String des)
	{
		mSendStandardParam = new SendStandardParam(ip, port, "protocol.csp", "storage", "canceltrans",
				"set");
		setmSrc(src);
		setmDes(des);
	}
	
	public void clear()
	{
		setmSrc("");
		setmDes("");
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}

	public String getmSrc() {
		return mSrc;
	}

	public void setmSrc(String mSrc) {
		this.mSrc = mSrc;
	}

	public String getmDes() {
		return mDes;
	}

	public void setmDes(String mDes) {
		this.mDes = mDes;
	}
}
