/*
 * Holds a long size, int dir and file flags and an int file count, all zero at start. Getters and
 * setters pass values through with no checks.
 */
package com.wd.jnibean.receivestruct.receivestoragestruct;

public class FileSizeInfo {
	private long mFileSize;
	private int mDirFlag = 0;
	private int mFileFlag = 0;
	private int mFileCount;

	public FileSizeInfo() {
		mFileSize = 0;
}

	public long getFileSize() {
		return mFileSize;
	}

	public void setFileSize(long mFileSize) {
		this.mFileSize = mFileSize;
	}

	public int getDirFlag() {
		return mDirFlag;
	}

	public void setDirFlag(int mDirFlag) {
		this.mDirFlag = mDirFlag;
	}

	public int getFileFlag() {
		return mFileFlag;
	}

	public void setFileFlag(int mFileFlag) {
		this.mFileFlag = mFileFlag;
	}

	public int getFileCount() {
		return mFileCount;
	}

	public void setFileCount(int mFileCount) {
		this.mFileCount = mFileCount;
	}


}
