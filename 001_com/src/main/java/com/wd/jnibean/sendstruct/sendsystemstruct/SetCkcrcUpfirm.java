/*
 * Pairs a firmware file name with request parameters for the firmware check command, so a sender
 * can read both from one object. Only the host, port and file name vary between constructors.
 */
package com.wd.jnibean.sendstruct.sendsystemstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

// 检测固件完整性（SetCkcrcUpfirm）
public class SetCkcrcUpfirm 
{
	private SendStandardParam mSendStandardParam;
	private String mFirmFileName;
	/**
	 * The first three constructors start the file name as an empty string rather than null. The
	 * last constructor stores whatever it is given, including null.
	 */
	public SetCkcrcUpfirm() {
		mFirmFileName = "";
		mSendStandardParam = new SendStandardParam("127.0.0.1",80,"protocol.csp","system","ckcrc_upfirm","set");
	}
	
	public SetCkcrcUpfirm(String IP) {
		mFirmFileName = "";
		mSendStandardParam = new SendStandardParam(IP,80,"protocol.csp","system","ckcrc_upfirm","set");
	}
	
	public SetCkcrcUpfirm(String IP, int port) {
		mFirmFileName = "";
		mSendStandardParam = new SendStandardParam(IP,port,"protocol.csp","system","ckcrc_upfirm","set");
	}
	
	public SetCkcrcUpfirm(String IP, int port, String filename) {
		mFirmFileName = filename;
		mSendStandardParam = new SendStandardParam(IP,port,"protocol.csp","system","ckcrc_upfirm","set");
	}
	
	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}
	public String getFirmFileName() {
		return mFirmFileName;
	}

	public void setFirmFileName(String mFirmFileName) {
		this.mFirmFileName = mFirmFileName;
	}
}
