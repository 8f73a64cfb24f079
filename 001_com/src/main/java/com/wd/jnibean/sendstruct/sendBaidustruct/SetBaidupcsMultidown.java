/*
 * Describes the request that sets multi-thread downloading, an int flag in the field on sent under
 * function "Multi_down" with method "set".
 */
package com.wd.jnibean.sendstruct.sendBaidustruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 * 多线程下载设置
 */
public class SetBaidupcsMultidown {

	/**
	 * 0 by default. Only the three-argument constructor and setOn change it, and any non-zero
	 * value counts as on.
	 */
	private int on = 0;
	
	private SendStandardParam mSendStandardParam;
	
	/**
	 * 多线程下载设置
	 * @param iON                是否支持多线程下载，可能的值: 0、非0
	 * @param ip                    设备的IP地址
	 * @param port    	         设备端口号
	 */
	public SetBaidupcsMultidown(int iON, String ip, int port) {
		
		mSendStandardParam = new SendStandardParam(ip, port, "baidupcs.csp",  
				"baidupcs",
				"Multi_down", 
				"set");
        // Stored after the frame parameters are built. The two steps are independent, so their
        // order has no effect.
        on = iON;
	}
	
	/**
	 * 多线程下载设置
	 * @param ip                    设备的IP地址
	 * @param port    	         设备端口号
	 */
	public SetBaidupcsMultidown(String ip, int port) {
        
		mSendStandardParam = new SendStandardParam(ip, port, "baidupcs.csp",  
				"baidupcs",
				"Multi_down", 
				"set");
	}
	
	/**
	 * 多线程下载设置
	 * @param ip                             设备的IP地址
	 */
	public SetBaidupcsMultidown(String ip) {
        
		// When only the IP is given, the port is 8400.
		mSendStandardParam = new SendStandardParam(ip, 8400, "baidupcs.csp",  
				"baidupcs",
				"Multi_down", 
				"set");
	}
	
	//获取该发送帧的基本参数
	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}
	public void setSendStandardParam(SendStandardParam sendStandardParam) {
		this.mSendStandardParam = sendStandardParam;
	}

	//是否支持多线程下载，可能的值: 0、非0
	public int getOn() {
		return on;
	}
	public void setOn(int iON) {
		this.on = iON;
	}

}
