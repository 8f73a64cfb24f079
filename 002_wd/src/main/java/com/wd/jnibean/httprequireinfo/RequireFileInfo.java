/*
 * Describes a file to send: its identity and location, its contents held as a String, its size and
 * image type, and text pieces sent before and after it. The fields are independent, and nothing
 * here keeps mFileSize in line with mFileStream or mSendSize.
 */
package com.wd.jnibean.httprequireinfo;

public class RequireFileInfo {
	private String mFileName;
	private String mFilePath;
	private String mFileStream;
	/**
	 * A long, so sizes beyond the int limit of about 2 GB still fit.
	 */
	private long mFileSize;
	private int mFileType; //镜像类型（升级模式）
	/**
	 * Held as text, unlike mFileSize, so any arithmetic with it needs parsing first.
	 */
	private String mSendSize;

	private String mSendFornt;	 //发送文件前面部分数据
	private String mSendBehind;

	public String getFileName() {
		return mFileName;
	}
	public void setFileName(String mFileName) {
		this.mFileName = mFileName;
	}
	public String getFilePath() {
		return mFilePath;
	}
	public void setFilePath(String mFilePath) {
		this.mFilePath = mFilePath;
	}
	public String getFileStream() {
		return mFileStream;
	}
	public void setFileStream(String mFileStream) {
		this.mFileStream = mFileStream;
	}
	public long getFileSize() {
		return mFileSize;
	}
	public void setFileSize(long mFileSize) {
		this.mFileSize = mFileSize;
	}
	/**
	 * This getter keeps the m prefix but its setter, setFileType, does not, so search for both
	 * names when renaming.
	 */
	public int getmFileType() {
		return mFileType;
	}
	public void setFileType(int mFileType) {
		this.mFileType = mFileType;
	}
	public String getSendSize() {
		return mSendSize;
	}
	public void setSendSize(String mSendSize) {
		this.mSendSize = mSendSize;
	}
	public String getSendFornt() {
		return mSendFornt;
	}
	public void setSendFornt(String mSendFornt) {
		this.mSendFornt = mSendFornt;
	}
	public String getSendBehind() {
		return mSendBehind;
	}
	public void setSendBehind(String mSendBehind) {
		this.mSendBehind = mSendBehind;
	}

	
}
