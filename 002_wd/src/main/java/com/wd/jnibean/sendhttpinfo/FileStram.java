/*
 * Holds file data as a String together with a separate long length. The two values are set
 * independently, and nothing keeps them in step.
 */
package com.wd.jnibean.sendhttpinfo;

public class FileStram {
	//send file data
	private String mFileStream;
	//send file data length
	private long mFileLength;
	
	public String getFileStream() {
		return mFileStream;
	}
	public void setFileStream(String mFileStream) {
		this.mFileStream = mFileStream;
	}
	public long getFileLength() {
		return mFileLength;
	}
	public void setFileLength(long mFileLength) {
		this.mFileLength = mFileLength;
	}
	
}
