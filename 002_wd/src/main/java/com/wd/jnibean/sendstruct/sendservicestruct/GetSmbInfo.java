package com.wd.jnibean.sendstruct.sendservicestruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 * 
 * [获取smb信息]
 */
public class GetSmbInfo {
	private SendStandardParam mSendStandardParam = null;
	
	public GetSmbInfo() {
		super();
		mSendStandardParam = new SendStandardParam("127.0.0.1", 80,
				"protocol.csp", "service", "smb", "get");
	}
	
	public GetSmbInfo(String IP) {
		super();
		mSendStandardParam = new SendStandardParam(IP, 80,
				"protocol.csp", "service", "smb", "get");
	}
	
	public GetSmbInfo(String IP, int Port) {
		super();
		mSendStandardParam = new SendStandardParam(IP, Port,
				"protocol.csp", "service", "smb", "get");
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}

}
