/*
 * Keeps BaiduStatusInfo entries in an ArrayList, appended one by one through addStatusInfo.
 */
package com.wd.jnibean.receivestruct.receiveBaidustruct;

import java.util.ArrayList;
import java.util.List;

public class BaiduStatusInfoList {
	/**
	 * The constructor replaces this null start value, so the list stays non-null unless
	 * setStatusList passes null.
	 */
	private java.util.List<BaiduStatusInfo> mStatusList = null;
	
	public BaiduStatusInfoList(){
		mStatusList = new ArrayList<BaiduStatusInfo>();
	}
	public void addStatusInfo(BaiduStatusInfo e){
		mStatusList.add(e);
	}
	public List<BaiduStatusInfo> getStatusList() {
		return mStatusList;
	}
	public void setStatusList(List<BaiduStatusInfo> mStatusList) {
		this.mStatusList = mStatusList;
	}
}
