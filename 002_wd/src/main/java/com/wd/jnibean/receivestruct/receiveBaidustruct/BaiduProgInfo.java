/*
 * Tracks progress for one file path, with total and finished sizes held as long plus int method
 * and status codes, all zero or empty at construction.
 */
package com.wd.jnibean.receivestruct.receiveBaidustruct;

public class BaiduProgInfo {
	private String mFilePath;
	/**
	 * Using long lets a size pass the int limit of 2147483647 without overflow.
	 */
	private long mTotalSize;
	private long mFinshSize;
	private int method;
	private int status;
	public BaiduProgInfo(){
		mFilePath = "";
		mTotalSize = 0;
		mFinshSize = 0;
		method = 0;
		status = 0;
	}
	public String getFilePath() {
		return mFilePath;
	}
	public void setFilePath(String mFilePath) {
		this.mFilePath = mFilePath;
	}
	public long getTotalSize() {
		return mTotalSize;
	}
	public void setTotalSize(long uTotalSize) {
		this.mTotalSize = uTotalSize;
	}
	public long getFinshSize() {
		return mFinshSize;
	}
	public void setFinshSize(long uFinshSize) {
		this.mFinshSize = uFinshSize;
	}
	public int getMethod() {
		return method;
	}
	public void setMethod(int method) {
		this.method = method;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
}
