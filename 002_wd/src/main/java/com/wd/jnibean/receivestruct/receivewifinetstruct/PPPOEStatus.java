/*
 * Holds one int status, which is 0 until setStatus is called.
 */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

public class PPPOEStatus {
	private int mStatus =0 ;

	public int getStatus() {
		return mStatus;
	}

	public void setStatus(int status) {
		mStatus = status;
	}
}
