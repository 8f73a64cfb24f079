/*
 * Combines an upload and a download BaiduProgInfo with counts of waiting upload and download
 * tasks.
 */
package com.wd.jnibean.receivestruct.receiveBaidustruct;

public class BaiduSyncProgInfo {
	private BaiduProgInfo mUploadProgInfo ;
	private BaiduProgInfo mDownloadProgInfo;
	private int mWaitUpTaskCount;
	private int mWaitDownTaskCount;
	/**
	 * Only the two counts are set to 0 here; both BaiduProgInfo fields stay null until their
	 * setters run, so callers must check before reading through them.
	 */
	public BaiduSyncProgInfo(){
		mWaitUpTaskCount = 0;
		mWaitDownTaskCount = 0;
	}
	public BaiduProgInfo getUploadProgInfo() {
		return mUploadProgInfo;
	}
	public void setUploadProgInfo(BaiduProgInfo mUploadProgInfo) {
		this.mUploadProgInfo = mUploadProgInfo;
	}
	public BaiduProgInfo getDownloadProgInfo() {
		return mDownloadProgInfo;
	}
	public void setDownloadProgInfo(BaiduProgInfo mDownloadProgInfo) {
		this.mDownloadProgInfo = mDownloadProgInfo;
	}
	public int getWaitUpTaskCount() {
		return mWaitUpTaskCount;
	}
	public void setWaitUpTaskCount(int mWaitUpTaskCount) {
		this.mWaitUpTaskCount = mWaitUpTaskCount;
	}
	public int getWaitDownTaskCount() {
		return mWaitDownTaskCount;
	}
	public void setWaitDownTaskCount(int mWaitDownTaskCount) {
		this.mWaitDownTaskCount = mWaitDownTaskCount;
	}
}
