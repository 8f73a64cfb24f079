/*
 * Holds the SSID, password and host name for two networks, a plain one and a 5G one, together with
 * the SendStandardParam that addresses the request. Every constructor builds that param from the
 * same fixed values "protocol.csp", "net", "twoclient" and "get", and differs only in host and
 * port. The five strings stay null unless they are passed to the full constructor or set
 * afterwards.
 */
package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class SetSSIDHostName {
	/**
	 * All five strings start null, and nothing here checks or trims them for null or empty values.
	 */
	private String mSSID, mSSID5G, mPasswd, mPasswd5G, mHostName;
	private SendStandardParam mSendStandardParam;

	public String getSSID() {
		return mSSID;
	}

	public void setSSID(String mSSID) {
		this.mSSID = mSSID;
	}

	public String getSSID5G() {
		return mSSID5G;
	}

	public void setSSID5G(String mSSID5G) {
		this.mSSID5G = mSSID5G;
	}

	public String getPasswd() {
		return mPasswd;
	}

	public void setPasswd(String mPasswd) {
		this.mPasswd = mPasswd;
	}

	public String getPasswd5G() {
		return mPasswd5G;
	}

	public void setPasswd5G(String mPasswd5G) {
		this.mPasswd5G = mPasswd5G;
	}

	public String getHostName() {
		return mHostName;
	}

	public void setHostName(String mHostName) {
		this.mHostName = mHostName;
	}

	/**
	 * With no arguments, the host falls back to a fixed local address on port 80.
	 */
	public SetSSIDHostName() {
		mSendStandardParam = new SendStandardParam("127.0.0.1", 80, "protocol.csp", "net", "twoclient", "get");
	}

	public SetSSIDHostName(String IP) {
		mSendStandardParam = new SendStandardParam(IP, 80, "protocol.csp", "net", "twoclient", "get");
	}

	public SetSSIDHostName(String IP, int Port) {
		mSendStandardParam = new SendStandardParam(IP, Port, "protocol.csp", "net", "twoclient", "get");
	}

	public SetSSIDHostName(String ssid, String ssid5g, String passwd, String passwd5g, String hostname, String IP, int Port) {
		mSendStandardParam = new SendStandardParam(IP, Port, "protocol.csp", "net", "twoclient", "get");
		mSSID = ssid;
		mSSID5G = ssid5g;
		mPasswd = passwd;
		mPasswd5G = passwd5g;
		mHostName = hostname;
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}
}
