/*
 * Holds a single int error code, 0 until setErrorCode stores another value.
 */
package com.wd.jnibean.receivestruct.receiveBaidustruct;

public class BaiduErrorInfo {
	private int mErrorCode;
	public BaiduErrorInfo(){
		mErrorCode = 0;
	}
	public int getErrorCode() {
		return mErrorCode;
	}
	public void setErrorCode(int errorCode) {
		this.mErrorCode = errorCode;
	}
}
