/*
 * Holds one set of account values: name, quota and used strings set together, a path string, and
 * four int fields with their own accessors. No method checks or converts a value; each setter
 * stores what it is given, null included.
 */
package com.wd.jnibean.receivestruct.receiveBaidustruct;

public class BaiduAccountInfo {
	private String 		 mUName;
	private String		 mQuota;
	private String		 mUsed;
	private String		 mPath;
	private int			 mDlSpeed;
	private int 		 mUpSpeed;
	private int 		 mSync;
	private int 		 multi_down;		
	/**
	 * Every String starts as "" and every int as 0, so a getter called before any setter returns
	 * "" or 0 and never null.
	 */
	public BaiduAccountInfo(){
		 mUName = "";
		 mQuota = "";
		 mUsed = "";
		 mPath = "";
		 mDlSpeed = 0;
		 mUpSpeed = 0;
		 mSync = 0;
		 multi_down = 0;
	}
	/**
	 * Replaces only the name, quota and used strings in one call; path and the four int fields
	 * keep their values.
	 */
	public void setAccountInfoValue(String name, String quota,
			String used){
		mUName = name;
		mQuota = quota;
		mUsed = used;
	}
	public String getPath() {
		return mPath;
	}
	public void setPath(String mPath) {
		this.mPath = mPath;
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
	public int getSync() {
		return mSync;
	}
	public void setSync(int mSync) {
		this.mSync = mSync;
	}
	public String getUName() {
		return mUName;
	}
	public void setUName(String mUName) {
		this.mUName = mUName;
	}
	public String getQuota() {
		return mQuota;
	}
	public void setQuota(String mQuota) {
		this.mQuota = mQuota;
	}
	public String getUsed() {
		return mUsed;
	}
	public void setUsed(String mUsed) {
		this.mUsed = mUsed;
	}
	public int getMulti_down() {
		return multi_down;
	}
	public void setMulti_down(int multi_down) {
		this.multi_down = multi_down;
	}
	


}
