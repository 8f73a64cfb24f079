/*
 * Holds the error part of a task response: a numeric code and a message, where a nonzero code or a
 * nonempty message counts as an error.
 */
package com.wd.jnibean.taskreceive;

/**
 * 
 * [Function: RecErrorInfo]<br/>
 * [Description: 任务响应的错误信息]<br/>
 */
public class RecErrorInfo {
	public long getErrCode() {
		return mErrCode;
	}

	public void setErrCode(long mErrCode) {
		this.mErrCode = mErrCode;
	}

	public String getErrString() {
		return mErrString;
	}

	public void setErrString(String mErrString) {
		this.mErrString = mErrString;
	}

	private long mErrCode;
	private String mErrString = "";
	
	/**
	 * A new object has code 0 and an empty message, so it returns false; code 0 with message "x"
	 * returns true. The message must not be null.
	 */
	public boolean isError() {
		if (mErrCode != 0 || !mErrString.equals("")) {
			return true;
		}
		
		return false;
	}
}
