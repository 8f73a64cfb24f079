/*
 * Carries a request with the fixed fields "protocol.csp", "storage", "canceltrans" and "set", plus
 * source and destination strings. The port is 80 unless given, and clear resets the two strings
 * without touching the request parameters.
 */
package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class SetCancelTransport {
	private SendStandardParam mSendStandardParam;
	private String mSrc;
	private String mDes;

	public SetCancelTransport()
	{
		this("127.0.0.1", "", "");
	}
	
	public SetCancelTransport(String ip, String src, String des)
	{
		mSendStandardParam = new SendStandardParam(ip, 80, "protocol.csp", "storage", "canceltrans", "set");
		setmSrc(src);
		setmDes(des);
	}

	public SetCancelTransport(String ip, int port, String src, String des)
	{
		mSendStandardParam = new SendStandardParam(ip, port, "protocol.csp", "storage", "canceltrans", "set");
		setmSrc(src);
		setmDes(des);
	}
	
	/**
	 * Sets both strings to "" rather than null, so the getters return empty strings afterwards.
	 */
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
