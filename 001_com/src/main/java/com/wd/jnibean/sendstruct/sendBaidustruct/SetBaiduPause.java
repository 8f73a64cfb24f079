/*
 * Describes a request that starts or pauses one task, named by its file path. It sends a file name
 * and an action string under function "Pause" with method "set".
 */
package com.wd.jnibean.sendstruct.sendBaidustruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 * 暂停、开始任务，只是用户通知设备操作的！
 */
public class SetBaiduPause {
	
	// 启动/暂停
	public static final String ACT_PAUSE = "pause";
	public static final String ACT_START = "start";
	
	/**
	 * Stays "" until setFilename supplies the task's path, because no constructor takes it.
	 */
	private String mFilename = "";   // 文件名（带路径）
	/**
	 * Starts as ACT_START. setAct stores any string without checking it against the two constants.
	 */
	private String mAct = ACT_START; // 启动/暂停

	private SendStandardParam mSendStandardParam;
	
	/**
	 * 暂停、开始任务
	 * @param ip                            设备的IP地址
	 * @param port    	                  设备端口号
	 */
	public SetBaiduPause(String ip, int port) {
        
		mSendStandardParam = new SendStandardParam(ip, port, "baidupcs.csp",  
				"baidupcs",
				"Pause", 
				"set");
	}
	
	/**
	 * 暂停、开始任务
	 * @param ip                            设备的IP地址
	 */
	public SetBaiduPause(String ip) {
		
		// When only the IP is given, the port is 8400.
		mSendStandardParam = new SendStandardParam(ip, 8400, "baidupcs.csp",  
				"baidupcs",
				"Pause", 
				"set");
	}
	
	//获取单个下载任务的文件名
	public String getFilename() {
		return mFilename;
	}
	public void setFilename(String filename) {
		mFilename = filename;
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
