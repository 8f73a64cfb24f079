package com.wd.jnibean.sendstruct.sendservicestruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 * 
 * [获取dlna信息]
 */
public class GetDlnaInfo {
	private SendStandardParam mSendStandardParam = null;
	
	public GetDlnaInfo() {
		super();
		mSendStandardParam = new SendStandardParam("127.0.0.1", 80,
				"protocol.csp", "service", "dlna", "get");
	}
	
	public GetDlnaInfo(String IP) {
		super();
		mSendStandardParam = new SendStandardParam(IP, 80,
				"protocol.csp", "service", "dlna", "get");
	}
	
	public GetDlnaInfo(String IP, int Port) {
		super();
		mSendStandardParam = new SendStandardParam(IP, Port,
				"protocol.csp", "service", "dlna", "get");
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}
}
