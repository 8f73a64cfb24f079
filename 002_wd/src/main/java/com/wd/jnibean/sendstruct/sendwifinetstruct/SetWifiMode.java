/*
 * Holds an integer mode and a SendStandardParam fixed to "protocol.csp", "net", "wifi_phymode" and
 * "set". Every constructor requires the mode, so it never sits at a default.
 */
package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class SetWifiMode {
	private SendStandardParam mSendStandardParam;
	private int mMode;

	/**
	 * With only the mode given, the host falls back to a fixed local address on port 80.
	 */
	public SetWifiMode(int mode) {
		mMode = mode;
		mSendStandardParam = new SendStandardParam("127.0.0.1", 80, "protocol.csp", "net", "wifi_phymode", "set");
	}

	public SetWifiMode(int mode, String IP) {
		mMode = mode;
		mSendStandardParam = new SendStandardParam(IP, 80, "protocol.csp", "net", "wifi_phymode", "set");
	}

	public SetWifiMode(int mode, String IP, int Port) {
		mMode = mode;
		mSendStandardParam = new SendStandardParam(IP, Port, "protocol.csp", "net", "wifi_phymode", "set");
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}

	public int getMode() {
		return mMode;
	}

	public void setMode(int mMode) {
		this.mMode = mMode;
	}
}
