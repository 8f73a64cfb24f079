/*
 * Carries a path, total and downloaded sizes kept as strings, and a list of waiting file names
 * that addFilename grows one entry at a time.
 */
package com.wd.jnibean.receivestruct.receiveBaidustruct;

import java.util.ArrayList;
import java.util.List;

public class BaiduDLProgInfo {
	private List<String> mWaitFilenameList;
	private String mPath;
	private String mTotalSize;
	private String mDownSize;
	public BaiduDLProgInfo(){
		// The list starts empty rather than null, so addFilename works at once.
		mWaitFilenameList = new ArrayList<String>();
		mPath = "";
		mTotalSize = "";
		mDownSize = "";
	}
	public void setPath(String path){
		mPath = path;
	}
	public void setTotalSize(String size){
		mTotalSize = size;
	}
	public void setDownSize(String size){
		mDownSize = size;
	}

	public String getPath(){
		return mPath;
	}
	public String getTotalSize() {
		return mTotalSize;
	}
	public String getDownSize() {
		return mDownSize;
	}
	public void addFilename(String filename){
		mWaitFilenameList.add(filename);
	}
	/**
	 * Returns the stored list itself, so a caller's edits change this object.
	 */
	public List<String> getWaitFilenameList() {
		return mWaitFilenameList;
	}
	public void setWaitFilenameList(List<String> mWaitFilenameList) {
		this.mWaitFilenameList = mWaitFilenameList;
	}
}
