/*
 * Holds the new host name together with the request parameters for the host set command. The name
 * is always given at construction, while host and port default to the loopback address and 80.
 */
package com.wd.jnibean.sendstruct.sendsystemstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

// 设置主机名(SetHostName)
public class SetHostName 
{
	private SendStandardParam mSendStandardParam;
	private String mName;
	/**
	 * Only the name is required, and a null name is stored as is.
	 */
	public SetHostName(String name) {
		setName(name);
		mSendStandardParam = new SendStandardParam("127.0.0.1",80,"protocol.csp","system","host","set");
	}

	public SetHostName(String IP, String name) {
		setName(name);
		mSendStandardParam = new SendStandardParam(IP,80,"protocol.csp","system","host","set");
	}
	
	public SetHostName(String IP, int port, String name) {
		setName(name);
		mSendStandardParam = new SendStandardParam(IP,port,"protocol.csp","system","host","set");
	}
	
	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}
	public String getName() {
		return mName;
	}

	public void setName(String mName) {
		this.mName = mName;
	}
}
