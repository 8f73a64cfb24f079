/*
 * Holds the fields describing one device (ID, IP, name, type, version, MAC addresses and more) as
 * a plain bean with getters and setters.
 */
package com.wd.jnibean;

public class DeviceInfo {
	/**
	 * Acts as the identity key: DeviceInfoList drops any device whose ID equals one already in its
	 * list.
	 */
	private String mID;
	private String mIP;
	private String mName;
	private String mDType;
	private String mDTypeLine;
	private String mVersion;
	private String mFactory;
	/**
	 * The only numeric field; all others are strings and stay null until set.
	 */
	private int mCurOpt;
	private String mSSID;
	private String mMac0;
	private String mMac1;
		
	/**
	 * The getter and setter names carry an m prefix while others do not; DeviceInfoList calls
	 * getmId.
	 */
	public String getmId() {
		return mID;
	}

	public void setmId(String mId) {
		this.mID = mId;
	}

	public String getmIp() {
		return mIP;
	}

	public void setmIp(String mIp) {
		this.mIP = mIp;
	}

	public String getmName() {
		return mName;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	public String getmDType() {
		return mDType;
	}

	public void setmDType(String mDType) {
		this.mDType = mDType;
	}

	public String getDTypeLine() {
		return mDTypeLine;
	}

	public void setDTypeLine(String mDTypeLine) {
		this.mDTypeLine = mDTypeLine;
	}

	public String getVersion() {
		return mVersion;
	}

	public void setVersion(String mVersion) {
		this.mVersion = mVersion;
	}

	public String getmFactory() {
		return mFactory;
	}

	public void setmFactory(String mFactory) {
		this.mFactory = mFactory;
	}

	public int getmCurOpt() {
		return mCurOpt;
	}

	public void setmCurOpt(int mCurOpt) {
		this.mCurOpt = mCurOpt;
	}
	
	public void setSSID(String ssid) {
		this.mSSID = ssid;
	}
	
	public String getSSID() {
		return this.mSSID;
	}
	
	public void setMac0(String mac) {
		this.mMac0 = mac;
	}
	
	public String getMac0() {
		return this.mMac0;
	}
	
	public void setMac1(String mac) {
		this.mMac1 = mac;
	}
	
	public String getMac1() {
		return this.mMac1;
	}
}
