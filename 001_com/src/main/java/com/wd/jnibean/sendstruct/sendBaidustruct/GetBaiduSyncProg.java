/*
 * Holds only the frame parameters for the sync progress request, function "Prog" with method
 * "get". It has no request fields of its own.
 */
package com.wd.jnibean.sendstruct.sendBaidustruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 *获取百度网盘同步进度
 */
public class GetBaiduSyncProg {
	private SendStandardParam mSendStandardParam;
	
	public GetBaiduSyncProg(String ip, int port) {
		mSendStandardParam = new SendStandardParam(ip, port, "baidupcs.csp",  
				"baidupcs",
				"Prog", 
				"get");
	}
	
	public GetBaiduSyncProg(String ip) {
		// When only the IP is given, the port is 8400.
		mSendStandardParam = new SendStandardParam(ip, 8400, "baidupcs.csp",  
				"baidupcs",
				"Prog", 
				"get");
	}
	
	//获取该发送帧的基本参数
	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}
	public void setSendStandardParam(SendStandardParam sendStandardParam) {
		this.mSendStandardParam = sendStandardParam;
	}

}
