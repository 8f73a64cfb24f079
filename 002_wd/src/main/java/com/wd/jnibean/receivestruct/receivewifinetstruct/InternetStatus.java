/*
 * Holds one int, mInternetEnable, which is 0 until setInternetEnable is called.
 */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

public class InternetStatus {
	private int mInternetEnable =0 ;

	public int  getInternetEnable() {
		return mInternetEnable;
	}

	public void setInternetEnable(int internetEnable) {
		mInternetEnable = internetEnable;
	}

}
