/*
 * Plain holder for one device entry: string fields plus one int, each behind a setter that
 * performs no checks. DeviceInfoList uses the value from getmId as the key, so two entries with
 * equal IDs count as the same device there.
 */
package com.wd.jnibean;

public class DeviceInfo {
	/**
	 * Must be non-null for any entry already stored in a DeviceInfoList, because addListDeviceInfo
	 * calls equals on the stored entry's ID.
	 */
	private String mID;
	private String mIP;
	private String mName;
	private String mDType;
	private String mDTypeLine;  //设备型号
	private String mVersion;
	private String mFactory; // 设备厂商id
	private String mSSID; 	//WIFI名称

	private String mMac0;  	// 设备MAC0地址
	private String mMac1;  	// 设备MAC1地址

	/**
	 * Starts at 0, as Java gives every unset int field, until setmCurOpt is called.
	 */
	private int mCurOpt;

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
	/**
	 * These accessors drop the m prefix that the neighbouring ones keep.
	 */
	public String getDTypeLine() {
		return mDTypeLine;
	}
	
	public void setDTypeLine(String dTypeLine){
		this.mDTypeLine = dTypeLine;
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

	public void setSSID (String ssid) {
		mSSID = ssid;
	}

	public String getSSID () {
		return mSSID;
	}

	public void setMac0(String mac) {
		mMac0 = mac;
	}

	public String getMac0() {
		return mMac0;
	}

	public void setMac1(String mac) {
		mMac1 = mac;
	}

	public String getMac1() {
		return mMac1;
	}
}
