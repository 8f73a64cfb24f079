/*
 * Pairs an act string with a file name string; both start empty and each has its own getter and
 * setter.
 */
package com.wd.jnibean.receivestruct.receiveBaidustruct;

public class BaiduPauseInfo {
	private String mAct;
	private String mFilename;
	public BaiduPauseInfo(){
		mAct = "";
		mFilename = "";
	}
	public String getFilename() {
		return mFilename;
	}
	public void setFilename(String mFilename) {
		this.mFilename = mFilename;
	}
	public String getAct() {
		return mAct;
	}
	public void setAct(String mAct) {
		this.mAct = mAct;
	}

}
