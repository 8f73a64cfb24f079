package com.wd.jnibean.sendstruct.sendservicestruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 * 
 * [获取服务器支持信息]
 */
public class GetSupportInfo {
	private SendStandardParam mSendStandardParam = null;
	
	public GetSupportInfo() {
		super();
		mSendStandardParam = new SendStandardParam("127.0.0.1", 80,
				"protocol.csp", "service", "serverinfo", "get");
	}
	
	public GetSupportInfo(String ip) {
		super();
		mSendStandardParam = new SendStandardParam(ip, 80,
				"protocol.csp", "service", "serverinfo", "get");
	}

	public GetSupportInfo(String ip, int port) {
		super();
		mSendStandardParam = new SendStandardParam(ip, port,
				"protocol.csp", "service", "serverinfo", "get");
	}
	
	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}
}
