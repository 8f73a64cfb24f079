/*
 * Describes a request for the device's offline download list, fetched a page at a time. It holds a
 * start position, a count and a SendStandardParam built from the device address plus the fixed
 * strings "baidupcs.csp", "baidupcs", "Getlist" and "get".
 */
package com.wd.jnibean.sendstruct.sendBaidustruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 * 获取百度网盘离线下载列表
 */
public class GetBaiduDownList {

	/**
	 * Positions are 1-based, so the first entry is 1, not 0.
	 */
	private int mStartPos = 1; // 开始位置，默认－>1，从1开始
	/**
	 * A page holds 100 entries unless setCount changes it.
	 */
	private int mCount = 100;  // 每次获取的个数，默认->100

	private SendStandardParam mSendStandardParam;
	
    /**
	 * 获取百度网盘离线下载列表
	 * @param ip            设备的IP地址
	 * @param port    	         设备端口号
	 */
	public GetBaiduDownList(String ip, int port) {
        
		mSendStandardParam = new SendStandardParam(ip, port, "baidupcs.csp",  
				"baidupcs",
				"Getlist", 
				"get");
	}
	
	/**
	 * 获取百度网盘离线下载列表
	 * @param ip                                设备的IP地址
	 */
	public GetBaiduDownList(String ip) {
        
		// When only the IP is given, the request goes to port 8400.
		mSendStandardParam = new SendStandardParam(ip, 8400, "baidupcs.csp",  
				"baidupcs",
				"Getlist", 
				"get");
	}
	
	//开始位置，默认－>1，从1开始
	public int getStartPos() {
		return mStartPos;
	}
	public void setStartPos(int iStartPos) {
		this.mStartPos = iStartPos;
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
	/**
	 * Replaces the whole frame parameter object, including the fixed strings chosen by the
	 * constructor.
	 */
	public void setSendStandardParam(SendStandardParam sendStandardParam) {
		this.mSendStandardParam = sendStandardParam;
	}

}
