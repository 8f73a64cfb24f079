/*
 * Pairs a WifiInfo record from the receive side with a hide-SSID flag and a SendStandardParam
 * fixed to "protocol.csp", "net", "wifi_ap" and "set". The no-argument constructor leaves the
 * record null, so getWifiInfo returns null until setWifiInfo is called.
 */
package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiInfo;
import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class SetWifiInfo {
	private SendStandardParam mSendStandardParam = null;
	private WifiInfo mWifiInfo = null;
	/**
	 * Defaults to 0 and can be changed only through setIsHideSSID, because no constructor takes
	 * it.
	 */
	private int mIsHideSSID = 0;


	public int getIsHideSSID() {
		return mIsHideSSID;
	}

	public void setIsHideSSID(int hideSSID) {
		mIsHideSSID = hideSSID;
	}

	public SetWifiInfo() {
		mSendStandardParam = new SendStandardParam("127.0.0.1", 80, "protocol.csp", "net", "wifi_ap", "set");
	}

	/**
	 * Stores the caller's WifiInfo object itself rather than a copy, so later changes to that
	 * object show through getWifiInfo.
	 */
	public SetWifiInfo(WifiInfo wifiInfo) {
		mWifiInfo = wifiInfo;
		mSendStandardParam = new SendStandardParam("127.0.0.1", 80, "protocol.csp", "net", "wifi_ap", "set");
	}

	public SetWifiInfo(WifiInfo wifiInfo, String IP) {
		mWifiInfo = wifiInfo;
		mSendStandardParam = new SendStandardParam(IP, 80, "protocol.csp", "net", "wifi_ap", "set");
	}

	public SetWifiInfo(WifiInfo wifiInfo, String IP, int Port) {
		mWifiInfo = wifiInfo;
		mSendStandardParam = new SendStandardParam(IP, Port, "protocol.csp", "net", "wifi_ap", "set");
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}
	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}
	public WifiInfo getWifiInfo() {
		return mWifiInfo;
	}
	public void setWifiInfo(WifiInfo mWifiInfo) {
		this.mWifiInfo = mWifiInfo;
	}
}
