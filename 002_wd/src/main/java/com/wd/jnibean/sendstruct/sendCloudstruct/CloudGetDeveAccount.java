/*
 * Carries the parameters for a "DeveAccount" "get" request in one SendStandardParam, built from
 * the host plus fixed "cloud.csp" and "cloud" strings. The one-argument constructor uses port 80,
 * and the setter replaces the whole parameter object.
 */
package com.wd.jnibean.sendstruct.sendCloudstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class CloudGetDeveAccount {
	private SendStandardParam mSendStandardParam;
	public CloudGetDeveAccount(String IP){
		this.mSendStandardParam=new SendStandardParam(IP, 80, "cloud.csp", "cloud", "DeveAccount", "get");
	}
	public CloudGetDeveAccount(String IP,int port){
		this.mSendStandardParam=new SendStandardParam(IP, port, "cloud.csp", "cloud", "DeveAccount", "get");
	}
	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}
	public void setSendStandardParam(SendStandardParam sendStandardParam) {
		this.mSendStandardParam = sendStandardParam;
	}	
}
