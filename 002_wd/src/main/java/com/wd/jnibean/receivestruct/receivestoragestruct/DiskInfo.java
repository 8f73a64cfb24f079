/*
 * Describes one disk with string fields for id, name, host, two nicknames, vendor, firmware,
 * serial, cache and capacity, and int fields for mount, status, used and raid. Capacity and cache
 * are kept as strings, so a caller must parse them before doing any arithmetic. Each field has a
 * plain getter and setter with no checks. Strings start null and ints start at zero.
 */
package com.wd.jnibean.receivestruct.receivestoragestruct;

public class DiskInfo {
	private String mDiskID;
	private String mDiskName;
	private String mHost;
	/**
	 * mMount, mStatus, mUsed and mRaid default to 0, so a getter returns 0 for any of them that
	 * was never set.
	 */
	private int mMount;
	private String mNicky;
	/**
	 * mNicky and mNickySecond are independent; setting one leaves the other unchanged.
	 */
	private String mNickySecond;//磁盘别名二
	private String mVendor;
	private String mFirmware;
	private String mSerial;
	private String mCache;
	private String mCapacity;
	private int mStatus;
	private int mUsed;
	private int mRaid;


	public String getDiskID() {
		return mDiskID;
	}
	public void setDiskID(String mDiskID) {
		this.mDiskID = mDiskID;
	}
	public String getDiskName() {
		return mDiskName;
	}
	public void setDiskName(String mDiskName) {
		this.mDiskName = mDiskName;
	}
	public String getNicky() {
		return mNicky;
	}
	public void setNicky(String mNicky) {
		this.mNicky = mNicky;
	}

	/**
	 * 磁盘别名二
     */
	public String getNickySecond() {
		return mNickySecond;
	}

	public void setNickySecond(String mNickySecond) {
		this.mNickySecond = mNickySecond;
	}

	public String getVendor() {
		return mVendor;
	}
	public void setVendor(String mVendor) {
		this.mVendor = mVendor;
	}
	public String getFirmware() {
		return mFirmware;
	}
	public void setFirmware(String mFirmware) {
		this.mFirmware = mFirmware;
	}
	public String getSerial() {
		return mSerial;
	}
	public void setSerial(String mSerial) {
		this.mSerial = mSerial;
	}
	public String getCache() {
		return mCache;
	}
	public void setCache(String mCache) {
		this.mCache = mCache;
	}
	public String getCapacity() {
		return mCapacity;
	}
	public void setCapacity(String mCapacity) {
		this.mCapacity = mCapacity;
	}
	public int getStatus() {
		return mStatus;
	}
	public void setStatus(int mStatus) {
		this.mStatus = mStatus;
	}
	public int getUsed() {
		return mUsed;
	}
	public void setUsed(int mUsed) {
		this.mUsed = mUsed;
	}
	public int getRaid() {
		return mRaid;
	}
	public void setRaid(int mRaid) {
		this.mRaid = mRaid;
	}
	public String getHost() {
		return mHost;
	}
	public void setHost(String mHost) {
		this.mHost = mHost;
	}
	public int getMount() {
		return mMount;
	}
	public void setMount(int mMount) {
		this.mMount = mMount;
	}
}
