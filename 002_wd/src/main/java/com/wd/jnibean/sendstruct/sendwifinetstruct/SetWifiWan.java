/*
 * Wraps a WifiWanInfo record from the receive side with a SendStandardParam fixed to
 * "protocol.csp", "net", "wifi_wan" and "set". The constructors differ only in whether the record
 * is supplied and in the host and port. The record is kept as the same object reference, not
 * copied.
 */
package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiWanInfo;
import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class SetWifiWan {
	private SendStandardParam mSendStandardParam = null;
	private WifiWanInfo mWifiWanInfo = null;

	/**
	 * Leaves mWifiWanInfo null, so getWifiWanInfo returns null until setWifiWanInfo supplies a
	 * record.
	 */
	public SetWifiWan() {
		mSendStandardParam = new SendStandardParam("127.0.0.1", 80, "protocol.csp", "net", "wifi_wan", "set");
	}

	public SetWifiWan(WifiWanInfo wifiWanInfo) {
		mWifiWanInfo = wifiWanInfo;
		mSendStandardParam = new SendStandardParam("127.0.0.1", 80, "protocol.csp", "net", "wifi_wan", "set");
	}

	public SetWifiWan(WifiWanInfo wifiWanInfo, String IP) {
		mWifiWanInfo = wifiWanInfo;
		mSendStandardParam = new SendStandardParam(IP, 80, "protocol.csp", "net", "wifi_wan", "set");
	}

	public SetWifiWan(WifiWanInfo wifiWanInfo, String IP, int Port) {
		mWifiWanInfo = wifiWanInfo;
		mSendStandardParam = new SendStandardParam(IP, Port, "protocol.csp", "net", "wifi_wan", "set");
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}

	public WifiWanInfo getWifiWanInfo() {
		return mWifiWanInfo;
	}

	public void setWifiWanInfo(WifiWanInfo mWifiWanInfo) {
		this.mWifiWanInfo = mWifiWanInfo;
	}
}
