/*
 * Describes one entry by path, size, status and a DLNow value, all kept as strings, plus a
 * selection mark of type EselectType.
 */
package com.wd.jnibean.receivestruct.receiveBaidustruct;

public class BaiduDownloadStatus {
	public enum EselectType {
		NONE,
		SELECTED_TYPE,
		NO_SELECT_TYPE;
	}
	private String mPath;
	private String mSize;
	private String mStatus;
	private String mDLNow;
	private EselectType selectType;
	public BaiduDownloadStatus(){
		mPath = "";
		mSize = "";
		mStatus = "";
		mDLNow = "";
		// Each new object starts with the mark at NONE; only setSelectType moves it to either of
		// the other two values.
		selectType = EselectType.NONE;
	}
	/**
	 * Sets path, size and status together; DLNow and the selection mark keep whatever they held.
	 */
	public void setValues(String path, String size, String status){
		mPath = path;
		mSize = size;
		mStatus = status;
	}
	public String getDLNow() {
		return mDLNow;
	}
	public void setDLNow(String mDLNow) {
		this.mDLNow = mDLNow;
	}
	public String getPath() {
		return mPath;
	}

	public void setPath(String mPath) {
		this.mPath = mPath;
	}

	public String getSize() {
		return mSize;
	}

	public void setSize(String mSize) {
		this.mSize = mSize;
	}

	public String getStatus() {
		return mStatus;
	}

	public void setStatus(String mStatus) {
		this.mStatus = mStatus;
	}
	public EselectType getSelectType() {
		return selectType;
	}
	public void setSelectType(EselectType selectType) {
		this.selectType = selectType;
	}
}
