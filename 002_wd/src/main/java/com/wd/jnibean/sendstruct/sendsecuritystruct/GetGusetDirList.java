/*
 * Wraps one SendStandardParam naming the host, the port, "protocol.csp", "security",
 * "guestdirlist" and "get", with the port set to 80 unless one is passed. No other state is kept,
 * so the class only fixes the request target for the guest directory list.
 */
package com.wd.jnibean.sendstruct.sendsecuritystruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 * 
 * [获取guestdirlist访客目录信息]
 */
public class GetGusetDirList {
	SendStandardParam mSendStandardParam = null;

	public GetGusetDirList(String IP) {
		super();
		mSendStandardParam = new SendStandardParam(IP, 80,
				"protocol.csp", "security", "guestdirlist",
				"get");
	}
	
	public GetGusetDirList(String IP, int Port) {
		super();
		mSendStandardParam = new SendStandardParam(IP, Port,
				"protocol.csp", "security", "guestdirlist",
				"get");
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}

}
