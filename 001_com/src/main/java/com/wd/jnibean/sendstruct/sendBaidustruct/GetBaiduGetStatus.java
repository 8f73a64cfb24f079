/*
 * Carries a request for one download task's live network status: the task's file path plus a
 * SendStandardParam with function "GetStatus" and method "get". The four constructors cover each
 * mix of an explicit or default (8400) port with a path given now or set later through setPath.
 */
package com.wd.jnibean.sendstruct.sendBaidustruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 * 获取单个百度网盘下载任务的实时网络状态
 */
public class GetBaiduGetStatus {

	/**
	 * Stays "" unless a path-taking constructor or setPath supplies a value.
	 */
	private String mPath = "";      // 文件名（带路径）
	
	private SendStandardParam mSendStandardParam;
	
	/**
	 * 获取单个百度网盘下载任务的实时网络状态
	 * @param ip                                设备的IP地址
	 * @param port                            设备端口号
	 * @param path                           文件名（带路径）
	 */
	public GetBaiduGetStatus(String ip, int port, String path) {
		mPath = path;
        
		mSendStandardParam = new SendStandardParam(ip, port, "baidupcs.csp",  
				"baidupcs",
				"GetStatus", 
				"get");
	}
	
	/**
	 * 获取单个百度网盘下载任务的实时网络状态
	 * @param ip                                设备的IP地址
	 * @param port                            设备端口号
	 */
	public GetBaiduGetStatus(String ip, int port) {
        
		// This constructor leaves mPath at its empty default.
		mSendStandardParam = new SendStandardParam(ip, port, "baidupcs.csp",  
				"baidupcs",
				"GetStatus", 
				"get");
	}
	
	/**
	 * 获取单个百度网盘下载任务的实时网络状态
	 * @param ip                                设备的IP地址
	 * @param path                           文件名（带路径）
	 */
	public GetBaiduGetStatus(String ip, String path) {
		mPath = path;
        
		// When only the IP is given, the port is 8400, the same as in the IP-only constructor
		// below.
		mSendStandardParam = new SendStandardParam(ip, 8400, "baidupcs.csp",  
				"baidupcs",
				"GetStatus", 
				"get");
	}
	
    /**
	 * 获取单个百度网盘下载任务的实时网络状态
	 * @param ip                                设备的IP地址
	 */
	public GetBaiduGetStatus(String ip) {
        
		mSendStandardParam = new SendStandardParam(ip, 8400, "baidupcs.csp",  
				"baidupcs",
				"GetStatus", 
				"get");
	}

	//文件名
	public String getPath() {
		return mPath;
	}
	public void setPath(String Path) {
		this.mPath = Path;
	}
		
	//获取该发送帧的基本参数
	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}
	public void setSendStandardParam(SendStandardParam sendStandardParam) {
		this.mSendStandardParam = sendStandardParam;
	}

}
