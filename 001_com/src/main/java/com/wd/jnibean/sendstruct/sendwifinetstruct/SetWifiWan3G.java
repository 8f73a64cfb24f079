package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class SetWifiWan3G {
	// 拨号信息
	private String mApn = "";
	// pin 码
	private String mPin = "";
	// 拨号电话号码
	private String mNumber = "";
	// 用户名
	private String mUser = "";
	// 密码
	private String mPasswd = "";
	
	private SendStandardParam mSendStandardParam;

	/**
	 * super() only reaches Object's constructor; the field initialisers have already set each
	 * setting to "".
	 */
	public SetWifiWan3G() {
		super();
		
		mSendStandardParam = new SendStandardParam("127.0.0.1",80, "protocol.csp","net", "wifi_3g" , "set");
	}
	
	public SetWifiWan3G(String IP) {
		super();
		
		mSendStandardParam = new SendStandardParam(IP,80, "protocol.csp","net", "wifi_3g" , "set");
	}
	
	public SetWifiWan3G(String IP,int Port) {
		super();
		
		mSendStandardParam = new SendStandardParam(IP,Port, "protocol.csp","net", "wifi_3g" , "set");
	}
	
	/**
	 * Arguments are stored as given, so passing null replaces the empty-string default with null.
	 */
	public SetWifiWan3G(String IP,int Port,String apn, String pin,
			String number, String user, String passwd) {
		mSendStandardParam = new SendStandardParam(IP, Port, "protocol.csp", "net", "wifi_3g", "set");
		
		this.mApn = apn;
		this.mPin = pin;
		this.mNumber = number;
		this.mUser = user;
		this.mPasswd = passwd;
	}

	public SetWifiWan3G(String IP,String apn, String pin,
			String number, String user, String passwd) {
		mSendStandardParam = new SendStandardParam(IP,80, "protocol.csp","net", "wifi_3g" , "set");
		
		this.mApn = apn;
		this.mPin = pin;
		this.mNumber = number;
		this.mUser = user;
		this.mPasswd = passwd;
	}
	
	
	public void setApn(String sApn) {
		mApn = sApn;
	}
	
	public String getApn() {
		return mApn;
	}
	
	public void setPin(String sPin) {
		mPin = sPin;
	}
	
	public String getPin() {
		return mPin;
	}
	
	public void setNumber(String sNumber) {
		mNumber = sNumber;
	}
	
	public String getNumber() {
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

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam sendStandardParam) {
		this.mSendStandardParam = sendStandardParam;
	}
}
