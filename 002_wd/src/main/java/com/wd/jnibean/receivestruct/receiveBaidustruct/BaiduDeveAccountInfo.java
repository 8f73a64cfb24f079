/*
 * Holds an app key and app secret as strings, both empty until set together by
 * setDeveAccountInfoValue or one at a time.
 */
package com.wd.jnibean.receivestruct.receiveBaidustruct;

public class BaiduDeveAccountInfo {
	private String mAppKey;
	private String mAppSecret;
	public BaiduDeveAccountInfo(){
		mAppKey = "";
		mAppSecret = "";
	}
	/**
	 * The key comes first, then the secret.
	 */
	public void setDeveAccountInfoValue(String ak, String as){
		mAppKey = ak;
		mAppSecret = as;
	}
	public String getAppKey() {
		return mAppKey;
	}
	public void setAppKey(String mAppKey) {
		this.mAppKey = mAppKey;
	}
	public String getAppSecret() {
		return mAppSecret;
	}
	public void setAppSecret(String mAppSecret) {
		this.mAppSecret = mAppSecret;
	}
}
