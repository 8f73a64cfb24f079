/*
 * Carries the parameters for a "Link" "get" request in one SendStandardParam, built from the host
 * plus fixed "cloud" strings. The one-argument constructor uses port 80, and the setter swaps in a
 * whole new parameter object.
 */
package com.wd.jnibean.sendstruct.sendCloudstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class CloudGetLinkState {
	private SendStandardParam mSendStandardParam;
	public CloudGetLinkState(String IP){
		this.mSendStandardParam=new SendStandardParam(IP, 80, "cloud.csp", "cloud", "Link", "get");
	}
	public CloudGetLinkState(String IP,int port){
		this.mSendStandardParam=new SendStandardParam(IP, port, "cloud.csp", "cloud", "Link", "get");
	}
	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}
	public void setSendStandardParam(SendStandardParam sendStandardParam) {
		this.mSendStandardParam = sendStandardParam;
	}
	
}
