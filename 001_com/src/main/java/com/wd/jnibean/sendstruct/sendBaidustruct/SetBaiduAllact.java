/*
 * Builds a request that starts or pauses all tasks at once. It holds one action string and a
 * SendStandardParam with function "Allact" and method "set".
 */
package com.wd.jnibean.sendstruct.sendBaidustruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 * 全部暂停、开始，只是用户通知设备操作的！
 */
public class SetBaiduAllact {
	
	// 启动/暂停
	public static final String ACT_PAUSE = "pause";
	/**
	 * ACT_PAUSE and ACT_START are the two action values defined here, but setAct stores any string
	 * without checking.
	 */
	public static final String ACT_START = "start";
	
	private String mAct = ACT_START;                                // 启动/暂停

	private SendStandardParam mSendStandardParam;
	
	/**
	 * 全部暂停、开始
	 * @param ip                              设备的IP地址
	 * @param port    	                    设备端口号
	 */
	public SetBaiduAllact(String ip, int port) {
		// Resetting the field default means each newly built request starts as ACT_START.
		mAct = ACT_START;
        
		mSendStandardParam = new SendStandardParam(ip, port, "baidupcs.csp",  
				"baidupcs",
				"Allact", 
				"set");
	}
	
	/**
	 * 全部暂停、开始
	 * @param ip                              设备的IP地址
	 */
	public SetBaiduAllact(String ip) {
		mAct = ACT_START;

		// When only the IP is given, the port is 8400.
		mSendStandardParam = new SendStandardParam(ip, 8400, "baidupcs.csp",  
				"baidupcs",
				"Allact", 
				"set");
	}
	
	//启动/暂停
	public String getAct() {
		return mAct;
	}
	public void setAct(String Act) {
		mAct = Act;
	}
	
	//获取该发送帧的基本参数
	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}
	public void setSendStandardParam(SendStandardParam sendStandardParam) {
		this.mSendStandardParam = sendStandardParam;
	}

}
