/*
 * Gathers five string settings (apn, pin, number, user and passwd) with a SendStandardParam fixed
 * to "protocol.csp", "net", "wifi_3g" and "set". The host-only constructors leave the settings as
 * empty strings, the two full constructors fill all five at once, and the setters can change any
 * of them afterwards.
 */
package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class SetWifiWan3G {

	private SendStandardParam mSendStandardParam;
	/**
	 * Each setting starts as an empty string rather than null, so the getters return "" until a
	 * value is set. Passing null through a setter or a full constructor replaces that default with
	 * null.
	 */
	private String mApn="";
	private String mPin="";
	private String mNumber="";
	private String mUser="";
	private String mPasswd="";

	public void setApn(String sApn) {
		mApn = sApn;
	}
	public String getApn()
	{
		return mApn;
	}

	public void setPin(String sPin) {
		mPin = sPin;
	}
	public String getPin()
	{
		return mPin;
	}

	public void setNumber(String sNumber) {
		mNumber = sNumber;
	}
	public String getNumber()
	{
		return mNumber;
	}

	public void setUser(String sUser) {
		mUser = sUser;
	}
	public String getUser() {
		return mUser;
	}

	public void setPasswd(String sPasswd) {
		mPasswd = sPasswd;
	}
	public String getPasswd() {
		return mPasswd;
	}

	public SetWifiWan3G() {
		mSendStandardParam = new SendStandardParam("127.0.0.1", 80, "protocol.csp", "net", "wifi_3g", "set");
	}

	public SetWifiWan3G(String IP) {
		mSendStandardParam = new SendStandardParam(IP, 80, "protocol.csp", "net", "wifi_3g", "set");
	}

	public SetWifiWan3G(String IP, int Port) {
		mSendStandardParam = new SendStandardParam(IP, Port, "protocol.csp", "net", "wifi_3g", "set");
	}

	/**
	 * Without a port argument, this form uses port 80, matching the host-only constructor.
	 */
	public SetWifiWan3G(String IP, String apn, String pin, String number,  String user, String passwd) {
		mSendStandardParam = new SendStandardParam(IP, 80, "protocol.csp", "net", "wifi_3g", "set");
		mApn = apn;
		mPin = pin;
		mNumber = number;
		mUser = user;
		mPasswd = passwd;
	}

	public SetWifiWan3G(String IP, int port, String apn, String pin, String number,  String user, String passwd) {
		mSendStandardParam = new SendStandardParam(IP, port, "protocol.csp", "net", "wifi_3g", "set");
		mApn = apn;
		mPin = pin;
		mNumber = number;
		mUser = user;
		mPasswd = passwd;
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}

}
