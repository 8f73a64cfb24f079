/*
 * Wraps one path string that starts empty and is replaced whole by setPath.
 */
package com.wd.jnibean.receivestruct.receiveBaidustruct;

public class BaiduPathInfo {
	private String mPath;
	public BaiduPathInfo(){
		mPath = "";
	}
	public String getPath() {
		return mPath;
	}
	public void setPath(String mPath) {
		this.mPath = mPath;
	}
}
