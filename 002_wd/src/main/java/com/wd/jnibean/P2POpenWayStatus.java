package com.wd.jnibean;

/**
 * State of the P2P way to a remote device, filled by PjsuaDestDeviceStatus; 1 or 2 mean the way
 * is open.
 */
public class P2POpenWayStatus {
	/**
	 * Stays 0, which is not an open way, until setStatus is called.
	 */
	private int mStatus;

	public int getStatus() {
		return mStatus;
	}

	public void setStatus(int mStatus) {
		this.mStatus = mStatus;
	}
}
