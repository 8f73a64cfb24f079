/*
 * Pairs a device ID with an integer status. The fields start as null and 0, and clear sets the ID
 * to an empty string rather than null.
 */
package com.wd.jnibean.registerinfo;

/*
 * [Explain]:register the device status
 */
public class RegisterDeviceStatus {
	// ID
	private String mID;
	// status
	private int mStatus;

	public void setValue(String ID, int devStatus) {
		mID = ID;
		mStatus = devStatus;
	}

	public void clear() {
		mID = "";
		mStatus = 0;
	}

	public String getID() {
		return mID;
	}

	public void setID(String mID) {
		this.mID = mID;
	}

	public int getStatus() {
		return mStatus;
	}

	public void setStatus(int mStatus) {
		this.mStatus = mStatus;
	}
}
