/*
 * Pairs a path, empty by default, with an int flag that starts at 0, which the field note reads as
 * success.
 */
package com.wd.jnibean.receivestruct.receivestoragestruct;

public class FileExists {
	private int mFileFlag = 0;//0:成功 1:失败
	private String mFilePath = "";

	public int getFileFlag() {
		return mFileFlag;
	}

	public void setFileFlag(int mFileFlag) {
		this.mFileFlag = mFileFlag;
	}

	public String getFilePath() {
		return mFilePath;
	}

	public void setFilePath(String mFilePath) {
		this.mFilePath = mFilePath;
	}


}
