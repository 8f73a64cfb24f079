/*
 * Groups a HttpSendUrl object, a HttpSendParam object and an integer send method for one request.
 * Each reference starts null and the method starts as 0 until a setter is called.
 */
package com.wd.jnibean.sendhttpinfo;

public class SendHttpInfo {
	// send http url information object
	private HttpSendUrl mHttpSendUrl;
	// send http parameter object
	private HttpSendParam mHttpSendParam;
	// send request mode
	private int mSendMethod;

	public HttpSendUrl getHttpSendUrl() {
		return mHttpSendUrl;
	}

	public void setHttpSendUrl(HttpSendUrl mHttpSendUrl) {
		this.mHttpSendUrl = mHttpSendUrl;
	}

	public HttpSendParam getHttpSendParam() {
		return mHttpSendParam;
	}

	public void setHttpSendParam(HttpSendParam mHttpSendParam) {
		this.mHttpSendParam = mHttpSendParam;
	}

	public int getSendMethod() {
		return mSendMethod;
	}

	public void setSendMethod(int mSendMethod) {
		this.mSendMethod = mSendMethod;
	}

}
