/*
 * Describes a request that starts, pauses or deletes download tasks, using function "Operation"
 * and method "set". It holds an action string and a list of file names that are appended with
 * addFilename and read back by size or index. The action comes from the three-argument constructor
 * or setAction.
 */
package com.wd.jnibean.sendstruct.sendBaidustruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 开始、暂停或删除下载任务
 */
public class SetBaiduOperation {

	// 操作类型，开始：start、暂停：pause 或者删除：delete
	public static final String OPERATION_START = "start";
	public static final String OPERATION_PAUSE = "pause";
	/**
	 * Together with the two constants above, these are the action values. setAction and the
	 * constructor store any string unchecked.
	 */
	public static final String OPERATION_DELETE = "delete";
		
	/**
	 * Constructors without an action leave it at OPERATION_START.
	 */
	private String mAction = OPERATION_START;       
	/**
	 * Starts empty. getFileList returns this same list object, not a copy.
	 */
	private List<String> mFileList    = new ArrayList<String>();     // 要发送的文件名列表
	
	private SendStandardParam mSendStandardParam;
	
	/**
	 * 开始、暂停或删除下载任务
	 * @param ip                                设备IP地址
	 * @param port    	                         设备端口号
	 */
	public SetBaiduOperation(String ip, int port) {
        
		mSendStandardParam = new SendStandardParam(ip, port, "baidupcs.csp",  
				"baidupcs",
				"Operation", 
				"set");
	}
	
	/**
	 * 开始、暂停或删除下载任务
	 * @param ip                                设备IP地址
	 */
	public SetBaiduOperation(String ip) {
        
		// This IP-only constructor uses port 80, not 8400.
		mSendStandardParam = new SendStandardParam(ip, 80, "baidupcs.csp",  
				"baidupcs",
				"Operation", 
				"set");
	}
	
	/**
	 * 开始、暂停或删除下载任务
	 * @param action           操作类型：OPERATION_START、OPERATION_PAUSE 或 OPERATION_DELETE
	 * @param ip                    设备IP地址
	 * @param port                设备端口号
	 */
	public SetBaiduOperation(String action, String ip, int port) {
		mAction = action;
        
		mSendStandardParam = new SendStandardParam(ip, port, "baidupcs.csp",  
				"baidupcs",
				"Operation", 
				"set");
	}
	
	//获取该发送帧的基本参数 
	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}
	public void setSendStandardParam(SendStandardParam sendStandardParam) {
		this.mSendStandardParam = sendStandardParam;
	}
	
	//操作类型，开始：OPERATION_START、暂停：OPERATION_PAUSE 或者删除：OPERATION_DELETE
	public String getAction() {
		return mAction;
	}
	public void setAction(String Action) {
		mAction = Action;
	}

	//获取要操作的文件列表
	public List<String> getFileList() {
		return mFileList;
	}
	public void setFileList(List<String> List) {
		// Replaces the list by reference. A null list makes addFilename, getFileListSize and
		// getFileByIndex throw NullPointerException.
		mFileList = List;
	}

	//向FileList添加文件名
	public void addFilename(String FileName) {
		mFileList.add(FileName);
	}

	//获取FileList长度
	public int getFileListSize() {
		return mFileList.size();
	}
	
	//通过索引获取存放到FileList中的FileName信息
	public String getFileByIndex(int iIndex) {
		// Valid indexes run from 0 to size-1. With three names added, index 3 throws
		// IndexOutOfBoundsException.
		return mFileList.get(iIndex);
	}

}
