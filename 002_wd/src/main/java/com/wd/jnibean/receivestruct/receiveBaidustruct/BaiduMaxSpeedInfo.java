/*
 * Holds two int speeds, download and upload, both 0 from the constructor and stored unchanged by
 * their setters, negative values included.
 */
package com.wd.jnibean.receivestruct.receiveBaidustruct;

public class BaiduMaxSpeedInfo {
	private int mDlSpeed;
	private int	mUpSpeed;
	public BaiduMaxSpeedInfo(){
		mDlSpeed = 0;
		mUpSpeed = 0;
	}
	public int getDlSpeed() {
		return mDlSpeed;
	}
	public void setDlSpeed(int mDlSpeed) {
		this.mDlSpeed = mDlSpeed;
	}
	public int getUpSpeed() {
		return mUpSpeed;
	}
	public void setUpSpeed(int mUpSpeed) {
		this.mUpSpeed = mUpSpeed;
	}
	
}
