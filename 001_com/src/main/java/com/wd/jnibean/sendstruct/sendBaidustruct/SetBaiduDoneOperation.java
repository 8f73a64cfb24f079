/*
 * Describes a request that removes finished tasks, either the records alone or the records with
 * their files, using function "Doneoperation" and method "set". An action code and a list of file
 * names go with it. Names are appended with addFilename and read back by size and by index.
 */
package com.wd.jnibean.sendstruct.sendBaidustruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除已经完成的任务
 */
public class SetBaiduDoneOperation {

	/**
	 * Code 0 removes only the record and code 1 removes the record and its file. setAction and the
	 * constructor accept any int.
	 */
	public static final int _ACTION_DELETE_RECORD = 0;               // 删除记录
	public static final int _ACTION_DELETE_RECORD_AND_FILE = 1;      // 删除记录和文件
	
	private int          mAction = _ACTION_DELETE_RECORD;            // 操作类型，删除：_ACTION_DELETE_RECORD 或者 删除记录和文件：_ACTION_DELETE_RECORD_AND_FILE
	/**
	 * Starts empty. getFileList returns this same list, so changes made through it also show in
	 * getFileListSize and getFileByIndex.
	 */
	private List<String> mFileList    = new ArrayList<String>();     // 要删除的文件

	private SendStandardParam mSendStandardParam;
	
	/**
	 * 删除已经完成的任务
	 * @param action                         操作类型，删除：_ACTION_DELETE_RECORD 或者 删除记录和文件：_ACTION_DELETE_RECORD_AND_FILE
	 * @param ip                                 设备的IP地址
	 * @param port    	                         设备端口号
	 */
	public SetBaiduDoneOperation(int action, String ip, int port) {
		mAction = action;
        
		mSendStandardParam = new SendStandardParam(ip, port, "baidupcs.csp",  
				"baidupcs",
				"Doneoperation", 
				"set");
	}
	
	/**
	 * 删除已经完成的任务
	 * @param ip                                 设备的IP地址
	 * @param port    	                         设备端口号
	 */
	public SetBaiduDoneOperation(String ip, int port) {
        
		// This constructor leaves mAction at 0, the record-only code.
		mSendStandardParam = new SendStandardParam(ip, port, "baidupcs.csp",  
				"baidupcs",
				"Doneoperation", 
				"set");
	}
	
	/**
	 * 删除已经完成的任务
	 * @param ip                                   设备的IP地址
	 */
	public SetBaiduDoneOperation(String ip) {
        
		// This IP-only constructor uses port 80, not 8400.
		mSendStandardParam = new SendStandardParam(ip, 80, "baidupcs.csp",  
				"baidupcs",
				"Doneoperation", 
				"set");
	}
	
	//获取该发送帧的基本参数
	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}
	public void setSendStandardParam(SendStandardParam sendStandardParam) {
		this.mSendStandardParam = sendStandardParam;
	}
	
	//操作类型，删除：_ACTION_DELETE_RECORD 或者 删除记录和文件：_ACTION_DELETE_RECORD_AND_FILE
	public int getAction() {
		return mAction;
	}
	public void setAction(int Action) {
		mAction = Action;
	}

	//获取要删除的文件列表
	public List<String> getFileList() {
		return mFileList;
	}
	public void setFileList(List<String> List) {
		// Replaces the list by reference. After setFileList(null), addFilename, getFileListSize
		// and getFileByIndex throw NullPointerException.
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
		// Valid indexes run from 0 to size-1. For example, after two addFilename calls only 0 and
		// 1 work, and 2 throws IndexOutOfBoundsException.
		return mFileList.get(iIndex);
	}

}
