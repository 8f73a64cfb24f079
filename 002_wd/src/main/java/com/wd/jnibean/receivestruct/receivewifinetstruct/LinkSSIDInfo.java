/*
 * Holds what is needed to join a network by SSID: name, password, security and encryption codes,
 * an IP setup (address, mask, gateway, two DNS strings, a DHCP int) and a default flag. setValue
 * writes the name and password, and setIPInfo writes the five address strings at once. The int
 * fields each have their own setter.
 */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

public class LinkSSIDInfo {
	private String mSSID = "";
	private String mPasswd = "";
	/**
	 * Starts at SECURUTY_DISABLE (0) and ENCRYPTYPE_NONE (0); the valid codes are 0 to 5 for
	 * security and 0 to 4 for encryption.
	 */
	private int mSecurity = WIFINET_LINK_SSID_SECURUTY_DISABLE;
	private int mEncryptype = WIFINET_LINK_SSID_ENCRYPTYPE_NONE;
	public final static  int WIFINET_LINK_SSID_SECURUTY_DISABLE = 0;
	public final static  int WIFINET_LINK_SSID_SECURUTY_OPEN = 1;
	public final static  int WIFINET_LINK_SSID_SECURUTY_WPAPSK = 2;
	public final static  int WIFINET_LINK_SSID_SECURUTY_WPA2PSK = 3;
	public final static  int WIFINET_LINK_SSID_SECURUTY_WPAPSKWPA2PSK = 4;
	public final static  int WIFINET_LINK_SSID_SECURUTY_SHARED = 5;
	public final static  int WIFINET_LINK_SSID_ENCRYPTYPE_NONE = 0;
	public final static  int WIFINET_LINK_SSID_ENCRYPTYPE_AES = 1;
	public final static  int WIFINET_LINK_SSID_ENCRYPTYPE_TKIP = 2;
	public final static  int WIFINET_LINK_SSID_ENCRYPTYPE_WEP = 3;
	public final static  int WIFINET_LINK_SSID_ENCRYPTYPE_TKIPAES = 4;
	private String mIP = "";
	private String mMask = "";
	private String mGateWay = "";
	private String mDns1 = "";
	private String mDns2 = "";
	/**
	 * mDhcp and mDefault start at 0 and have no named constants; neither setValue nor setIPInfo
	 * touches them.
	 */
	private int mDhcp = 0;
	private int mDefault =0 ;

	/**
	 * The fourth argument, dns, goes to mDns1 and the fifth, dns1, goes to mDns2; for example
	 * setIPInfo("a","b","c","d","e") makes getDns1() return "d" and getDns2() return "e".
	 */
	public void setIPInfo(String ip ,  String mask ,  String gateway ,
			 String dns ,    String dns1){
		 mIP = ip ;
		 mMask = mask ;
		 mGateWay = gateway ;
		 mDns1 = dns ;
		 mDns2 = dns1 ;
	}
	public String getGateWay() {
		return mGateWay;
	}
	public void setGateWay(String gateWay) {
		mGateWay = gateWay;
	}
	public String getIP() {
		return mIP;
	}
	public void setIP(String iP) {
		mIP = iP;
	}
	public String getMask() {
		return mMask;
	}
	public void setMask(String mask) {
		mMask = mask;
	}
	public String getDns1() {
		return mDns1;
	}
	public void setDns1(String dns1) {
		mDns1 = dns1;
	}
	public String getDns2() {
		return mDns2;
	}
	public void setDns2(String dns2) {
		mDns2 = dns2;
	}
	public int getDhcp() {
		return mDhcp;
	}
	public void setDhcp(int dhcp) {
		mDhcp = dhcp;
	}


	public int getDefault() {
		return mDefault;
	}

	public void setDefault(int default1) {
		mDefault = default1;
	}

	/**
	 * Changes only the SSID and password; the security, encryption and IP fields keep their
	 * values.
	 */
	public void setValue(String ssid, String passwd) {
		mSSID = ssid;
		mPasswd = passwd;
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

	public int getSecurity() {
		return mSecurity;
	}

	/**
	 * Neither this setter nor setEncryptype checks the value against the constants.
	 */
	public void setSecurity(int security) {
		mSecurity = security;
	}

	public int getEncryptype() {
		return mEncryptype;
	}

	public void setEncryptype(int mEncryptype) {
		this.mEncryptype = mEncryptype;
	}
}
