/*
 * Holds one int status; the constructor assigns the same 0 that the field initializer already set.
 */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

public class LinkSSIDStatus {
	private int mStatus =0 ; 

	public LinkSSIDStatus() {
		super();
		mStatus =0 ;
	}

	public int getStatus() {
		return mStatus;
	}

	public void setStatus(int status) {
		mStatus = status;
	}
}
