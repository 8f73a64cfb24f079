/*
 * Carries the parameters for an "ieo_state" "get" request in one SendStandardParam, built from the
 * host plus fixed "ieo" strings. The one-argument constructor uses port 80, and the setter swaps
 * in a whole new parameter object.
 */
package com.wd.jnibean.sendstruct.sendIeostruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class GetIeoState {
	private SendStandardParam mSendStandardParam;
	public GetIeoState(String IP){
		this.mSendStandardParam=new SendStandardParam(IP, 80, "ieo.csp", "ieo", "ieo_state", "get");
	}
	public GetIeoState(String IP,int port){
		this.mSendStandardParam=new SendStandardParam(IP, port, "ieo.csp", "ieo", "ieo_state", "get");
	}
	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}
	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}
	
}
