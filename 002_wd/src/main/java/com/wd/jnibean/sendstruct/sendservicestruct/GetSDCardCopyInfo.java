package com.wd.jnibean.sendstruct.sendservicestruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 * 
 * [获取sdcp信息]
 */
public class GetSDCardCopyInfo {
	private SendStandardParam mSendStandardParam = null;

	public GetSDCardCopyInfo() {
		super();
		mSendStandardParam = new SendStandardParam("127.0.0.1", 80,
				"protocol.csp", "service", "sdcp", "get");
	}
	
	public GetSDCardCopyInfo(String IP) {
		super();
		mSendStandardParam = new SendStandardParam(IP, 80,
				"protocol.csp", "service", "sdcp", "get");
	}
	
	public GetSDCardCopyInfo(String IP,int port) {
		super();
		mSendStandardParam = new SendStandardParam(IP, port,
				"protocol.csp", "service", "sdcp", "get");
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam sendServiceStandardParam) {
		this.mSendStandardParam = sendServiceStandardParam;
	}

}
