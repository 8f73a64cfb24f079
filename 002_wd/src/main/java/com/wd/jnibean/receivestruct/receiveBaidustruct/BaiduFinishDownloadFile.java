/*
 * Describes one entry by file name, size and an LTime string, plus a selection mark of type
 * EelectType that starts as NONE.
 */
package com.wd.jnibean.receivestruct.receiveBaidustruct;

public class BaiduFinishDownloadFile {
	
	public enum EelectType {
		NONE,
		SELECTED_TYPE,
		NO_SELECT_TYPE;
	}

	private String mFilename;
	private String mSize;
	private String mLTime;
	private EelectType selectType;
	public BaiduFinishDownloadFile(){
		mFilename = "";
		mSize = "";
		mLTime = "";
		selectType = EelectType.NONE;
	}
	/**
	 * The first argument goes into the file name field; LTime and the selection mark are left
	 * unchanged.
	 */
	public void setValues(String path, String size){
		mFilename = path;
		mSize = size;
	}
	public String getLTime() {
		return mLTime;
	}
	public void setLTime(String mLtime) {
		this.mLTime = mLtime;
	}
	public String getFilename() {
		return mFilename;
	}

	public void setFilename(String mPath) {
		this.mFilename = mPath;
	}

	public String getSize() {
		return mSize;
	}

	public void setSize(String mSize) {
		this.mSize = mSize;
	}
	public EelectType getElectType() {
		return selectType;
	}
	public void setElectType(EelectType selectType) {
		this.selectType = selectType;
	}
}
