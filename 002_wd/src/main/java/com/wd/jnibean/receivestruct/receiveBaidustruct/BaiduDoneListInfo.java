/*
 * Collects BaiduFinishDownloadFile entries in an ArrayList that starts empty and grows through
 * add.
 */
package com.wd.jnibean.receivestruct.receiveBaidustruct;

import java.util.ArrayList;
import java.util.List;

public class BaiduDoneListInfo {
	
	private List<BaiduFinishDownloadFile> mDoneloadList;
	
	public BaiduDoneListInfo(){
		mDoneloadList = new ArrayList<BaiduFinishDownloadFile>();
	}

	public List<BaiduFinishDownloadFile> getDownloadList() {
		return mDoneloadList;
	}

	/**
	 * Swaps in the caller's list, and later add calls append to that list.
	 */
	public void setDownloadList(List<BaiduFinishDownloadFile> mDownloadList) {
		this.mDoneloadList = mDownloadList;
	}
	
	public void add(BaiduFinishDownloadFile status){
		mDoneloadList.add(status);
	}
}
