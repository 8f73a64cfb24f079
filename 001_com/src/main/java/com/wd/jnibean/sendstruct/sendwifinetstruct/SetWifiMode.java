/*
 * Holds the WiFi mode integer for a set request together with a SendStandardParam built from a
 * host, a port and four fixed strings, so a sender gets both the payload and its target from one
 * object.
 */
package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

//设置WIFI模式
public class SetWifiMode {
	// 设置的Wifi模式
	private int mMode;
	
	private SendStandardParam mSendStandardParam;
    
	public SetWifiMode(int Mode) {
		mMode = Mode;
		mSendStandardParam = new SendStandardParam("127.0.0.1",80, "protocol.csp","net", "wifi_phymode", "set");
	}
	
	public SetWifiMode(int Mode,String IP) {
		mMode = Mode;
		mSendStandardParam = new SendStandardParam(IP,80, "protocol.csp","net", "wifi_phymode", "set");
	}

	public SetWifiMode(int Mode,String IP,int Port) {
		mMode = Mode;
		mSendStandardParam = new SendStandardParam(IP,Port, "protocol.csp","net", "wifi_phymode", "set");
	}
	
	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam sendStandardParam) {
		this.mSendStandardParam = sendStandardParam;
	}

	public int getMode() {
		return mMode;
	}

	public void setMode(int mode) {
		this.mMode = mode;
	}
}
