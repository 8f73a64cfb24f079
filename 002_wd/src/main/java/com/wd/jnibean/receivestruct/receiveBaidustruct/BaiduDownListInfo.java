/*
 * Gathers BaiduDownloadStatus entries in order of add calls, in a list the constructor creates
 * empty.
 */
package com.wd.jnibean.receivestruct.receiveBaidustruct;

import java.util.ArrayList;
import java.util.List;

public class BaiduDownListInfo {
	
	private List<BaiduDownloadStatus> mDownloadList;
	
	public BaiduDownListInfo(){
		mDownloadList = new ArrayList<BaiduDownloadStatus>();
	}

	/**
	 * Returns the stored list itself, so a caller's edits change this object.
	 */
	public List<BaiduDownloadStatus> getDownloadList() {
		return mDownloadList;
	}

	public void setDownloadList(List<BaiduDownloadStatus> mDownloadList) {
		this.mDownloadList = mDownloadList;
	}
	
	public void add(BaiduDownloadStatus status){
		mDownloadList.add(status);
	}
}
