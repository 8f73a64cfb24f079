/*
 * Prepares an "smb" update in two steps in each constructor. First a SendServiceStandardParam is
 * created from the boolean action. Then initSendStandardParam points it at the host, the port (80
 * unless given), "protocol.csp", "service", "smb" and "set". There is no constructor without a
 * host, and the setter swaps in another parameter object unchanged.
 */
package com.wd.jnibean.sendstruct.sendservicestruct;

import com.wd.jnibean.sendstruct.standardstruct.SendServiceStandardParam;

/**
 * 
 * [设置smb信息]
 */
public class SetSmbInfo {
	private SendServiceStandardParam sendServiceStandardParam = null;
	
	public SetSmbInfo(boolean action, String IP) {
		super();
		sendServiceStandardParam = new SendServiceStandardParam(action);
		sendServiceStandardParam.initSendStandardParam(IP, 80, "protocol.csp",
				"service", "smb", "set");
	}
	
	public SetSmbInfo(boolean action, String IP, int Port) {
		super();
		sendServiceStandardParam = new SendServiceStandardParam(action);
		sendServiceStandardParam.initSendStandardParam(IP, Port, "protocol.csp",
				"service", "smb", "set");
	}

	public SendServiceStandardParam getSendServiceStandardParam() {
		return sendServiceStandardParam;
	}

	public void setSendServiceStandardParam(
			SendServiceStandardParam mSendStandardParam) {
		this.sendServiceStandardParam = mSendStandardParam;
	}

}
