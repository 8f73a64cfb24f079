/*
 * Holds the request to read the license from a device: a fixed set of request parameters aimed at
 * a host and port, plus an account string that the caller fills in.
 */
package com.wd.jnibean.sendstruct.sendsystemstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class GetLicenseInfo
{
	private String mAccount;
	private SendStandardParam mSendStandardParam;

	public String getAccount() {
		return mAccount;
	}

	public void setAccount(String mAccount) {
		this.mAccount = mAccount;
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}

	/**
	 * With no address, the request points at the loopback host on port 80, and mAccount stays null
	 * until setAccount is called.
	 */
	public GetLicenseInfo() {
		mSendStandardParam = new SendStandardParam("127.0.0.1",80,"p2p.csp","p2p","getlicense","get");
	}

	public GetLicenseInfo(String IP) {
		mSendStandardParam = new SendStandardParam(IP,80,"p2p.csp","p2p","getlicense","get");
	}

	public GetLicenseInfo(String IP, int port) {
		mSendStandardParam = new SendStandardParam(IP,port,"p2p.csp","p2p","getlicense","get");
	}
}
