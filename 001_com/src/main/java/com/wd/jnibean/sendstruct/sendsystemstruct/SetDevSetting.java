/*
 * Bundles a string value for the device setting command with the request parameters that target a
 * host and port.
 */
package com.wd.jnibean.sendstruct.sendsystemstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

// 设置设备的基本信息(SetDevSetting)
public class SetDevSetting 
{
	/**
	 * These fields are package-private, so classes in this package can read or replace them
	 * without going through the accessors.
	 */
	SendStandardParam mSendStandardParam;
	String mActive;
	/**
	 * Every constructor takes the value first. With no address, the request targets the loopback
	 * host on port 80.
	 */
	public SetDevSetting(String active) {
		mActive = active;
		mSendStandardParam = new SendStandardParam("127.0.0.1",80,"protocol.csp","system","setting","set");
	}
	
	public SetDevSetting(String active, String IP) {
		mActive = active;
		mSendStandardParam = new SendStandardParam(IP,80,"protocol.csp","system","setting","set");
	}
	
	public SetDevSetting(String active, String IP, int Port) {
		mActive = active;
		mSendStandardParam = new SendStandardParam(IP,Port,"protocol.csp","system","setting","set");
	}
	
	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}
	public String getActive() {
		return mActive;
	}

	public void setActive(String mActive) {
		this.mActive = mActive;
	}
}
