/*
 * Same shape as the Getlist request, but it pages by a start path instead of a numeric position
 * and uses the function string "Getlist2". The SendStandardParam is built in the constructor from
 * the address, the port and the fixed strings.
 */
package com.wd.jnibean.sendstruct.sendBaidustruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 * 获取百度网盘离线下载列表2
 */
public class GetBaiduDownList2 {

	/**
	 * An empty string means the listing starts from the beginning.
	 */
	private String mStartPath = ""; // 开始地址，默认=""，从头开始
	/**
	 * A page holds 100 entries unless setCount changes it.
	 */
	private int mCount = 100;       // 每次获取的个数，默认->100

	private SendStandardParam mSendStandardParam;
	
    /**
	 * 获取百度网盘离线下载列表2
	 * @param ip            设备的IP地址
	 * @param port    	         设备端口号
	 */
	public GetBaiduDownList2(String ip, int port) {
        
		mSendStandardParam = new SendStandardParam(ip, port, "baidupcs.csp",  
				"baidupcs",
				"Getlist2", 
				"get");
	}
	
	/**
	 * 获取百度网盘离线下载列表2
	 * @param ip                                设备的IP地址
	 */
	public GetBaiduDownList2(String ip) {
        
		// When only the IP is given, the port is 8400.
		mSendStandardParam = new SendStandardParam(ip, 8400, "baidupcs.csp",  
				"baidupcs",
				"Getlist2", 
				"get");
	}
	
	//开始地址，默认=""，从头开始
	public String getStartPath() {
		return mStartPath;
	}
	public void setStartPath(String startPath) {
		this.mStartPath = startPath;
	}
	
	//每次获取的个数，默认->100
	public int getCount() {
		return mCount;
	}
	public void setCount(int Count) {
		this.mCount = Count;
	}
	
	//获取该发送帧的基本参数
	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}
	public void setSendStandardParam(SendStandardParam sendStandardParam) {
		this.mSendStandardParam = sendStandardParam;
	}

}
