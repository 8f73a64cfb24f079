package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class SetLinkSSIDInfo {
	
	private SendStandardParam mSendStandardParam;
	
	/**
	 * SSID and password start empty and the two ints start at 0, until a constructor or setter
	 * changes them.
	 */
	private String mSSID 	= "";
	private String mPasswd 	= "";
	/**
	 * Starts at 1 and no constructor changes it, so only setDhcp gives another value.
	 */
	private int mDhcp 		= 1;
	private int mSecurity 	= 0;
	private int mEncryptype = 0;
	
	public SetLinkSSIDInfo()
	{
		mSendStandardParam = new SendStandardParam("127.0.0.1",
												80,
												"protocol.csp",
												"net",
												"wifi_linkssid",
												"set");
	}
	
	public SetLinkSSIDInfo(String IP)
	{
		mSendStandardParam = new SendStandardParam(IP,
												80,
												"protocol.csp",
												"net",
												"wifi_linkssid",
												"set");
	}
	
	public SetLinkSSIDInfo(String IP,int Port)
	{
		mSendStandardParam = new SendStandardParam(IP,
												Port,
												"protocol.csp",
												"net",
												"wifi_linkssid",
												"set");
	}
	
	/**
	 * Copies the four network values as given, without checks; the DHCP flag keeps its initial
	 * value.
	 */
	public SetLinkSSIDInfo(String IP,int port,String ssid,String pwd,int security,int encrypty)
	{
		mSendStandardParam = new SendStandardParam(IP,
												port,
												"protocol.csp",
												"net",
												"wifi_linkssid",
												"set");
		setSSID(ssid);
		setPasswd(pwd);
		setSecurity(security);
		setEncryptype(encrypty);
	}
	
	/**
	 * Same as the constructor above but with port 80.
	 */
	public SetLinkSSIDInfo(String IP,String ssid,String pwd,int security,int encrypty)
	{
		mSendStandardParam = new SendStandardParam(IP,
												80,
												"protocol.csp",
												"net",
												"wifi_linkssid",
												"set");
		setSSID(ssid);
		setPasswd(pwd);
		setSecurity(security);
		setEncryptype(encrypty);
	}
	
	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}

	public String getSSID() {
		return mSSID;
	}

	public void setSSID(String mSSID) {
		this.mSSID = mSSID;
	}

	public String getPasswd() {
		return mPasswd;
	}

	public void setPasswd(String mPasswd) {
		this.mPasswd = mPasswd;
	}

	public int getDhcp() {
		return mDhcp;
	}

	public void setDhcp(int mDhcp) {
		this.mDhcp = mDhcp;
	}

	public int getSecurity() {
		return mSecurity;
	}

	public void setSecurity(int mSecurity) {
		this.mSecurity = mSecurity;
	}

	public int getEncryptype() {
		return mEncryptype;
	}

	public void setEncryptype(int mEncryptype) {
		this.mEncryptype = mEncryptype;
	}
	
}
