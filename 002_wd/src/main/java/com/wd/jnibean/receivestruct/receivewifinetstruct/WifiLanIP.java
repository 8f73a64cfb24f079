/*
 * Holds IP, mask and MAC strings. setValue writes all three at once, and clearValue sets them back
 * to empty strings, the same as their initial state.
 */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

public class WifiLanIP {
	private String mIP = "";
	private String mMask = "";
	private String mMac = "";

	public void setValue(String ip, String mask, String mac) {
		mIP = ip;
		mMask = mask;
		mMac = mac;
	}

	public void clearValue() {
		mIP = "";
		mMask = "";
		mMac = "";
	}

	public String getIP() {
		return mIP;
	}

	public void setIP(String mIP) {
		this.mIP = mIP;
	}

	public String getMask() {
		return mMask;
	}

	public void setMask(String mMask) {
		this.mMask = mMask;
	}

	public String getMac() {
		return mMac;
	}

	public void setMac(String mMac) {
		this.mMac = mMac;
	}
}
