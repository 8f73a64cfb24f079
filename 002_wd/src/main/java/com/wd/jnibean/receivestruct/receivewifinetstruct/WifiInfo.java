/*
 * Serializable Wi-Fi settings record that ApInfo nests. It holds SSID, MAC, mode, password,
 * channel, real channel, security, encryption type and a hide flag. The two-argument setValue
 * writes only the SSID and password. The seven-argument form also writes security, mode, channel,
 * encryption and MAC. clearValue resets those seven fields, while mRealChannel and mHideSsid
 * change only through their own setters.
 */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

import java.io.Serializable;

public class WifiInfo implements Serializable {
	private static final long serialVersionUID = 3575288173972411552L;
	/**
	 * Mode codes run from 0 (NONE) to 4 (11BGN).
	 */
	public   final static int WIFINET_WIFI_INFO_MODE_NONE = 0;
	public   final static int WIFINET_WIFI_INFO_MODE_11MBPS = 1;
	public   final static int WIFINET_WIFI_INFO_MODE_54MBPS = 2;
	public   final static int WIFINET_WIFI_INFO_MODE_150MBPS = 3;
	public   final static int WIFINET_WIFI_INFO_MODE_11BGN=4;
	/**
	 * Channel 0 means automatic, so a fresh or cleared record has an automatic channel.
	 */
	public   final static int WIFINET_WIFI_INFO_CHANNEL_AUTO = 0;
	public   final static int WIFINET_WIFI_INFO_SECURITY_NONE = 0;
	public   final static int WIFINET_WIFI_INFO_SECURITY_OPENWEP = 1;
	public   final static int WIFINET_WIFI_INFO_SECURITY_WPAPSK = 2;
	public   final static int WIFINET_WIFI_INFO_SECURITY_WPA2PSK = 3;
	public   final static int  WIFINET_WIFI_INFO_SECURITY_MIXED=4;
	public   final static int  WIFINET_WIFI_INFO_ENCRYPTYPE_NONE=0;
	public   final static int  WIFINET_WIFI_INFO_ENCRYPTYPE_AES=1;
	public   final static int  WIFINET_WIFI_INFO_ENCRYPTYPE_TKIP=2;
	public   final static int  WIFINET_WIFI_INFO_ENCRYPTYPE_WEP=3;
	private String mSSID = "";
	private String mMac = "";
	private int mMode = WIFINET_WIFI_INFO_MODE_NONE;
	private String mPasswd = "";
	/**
	 * mChannel and mRealChannel are separate ints; setValue and clearValue write only mChannel.
	 */
	private int mChannel = WIFINET_WIFI_INFO_CHANNEL_AUTO;
	private int mRealChannel =0 ;
	private int mSecurity = WIFINET_WIFI_INFO_SECURITY_NONE;
	private int mEncrypType = WIFINET_WIFI_INFO_ENCRYPTYPE_NONE;
	/**
	 * Starts at 0 and has no named constants.
	 */
	private int mHideSsid =0 ;
		

	public void setValue(String ssid, String pwd) {
		mSSID = ssid;
		mPasswd = pwd;
	}

	/**
	 * The int arguments come in the order security, mode, channel, encryp. For example,
	 * setValue("n","p",3,4,0,1,"m") stores WPA2PSK security, 11BGN mode, an automatic channel and
	 * AES encryption.
	 */
	public void setValue(String ssid, String pwd, int security, int mode,
			int channel, int encryp, String mac) {
		mSSID = ssid;
		mPasswd = pwd;
		mSecurity = security;
		mMode = mode;
		mChannel = channel;
		mEncrypType = encryp;
		mMac = mac;
	}
	/**
	 * Leaves mRealChannel and mHideSsid at their current values.
	 */
	public void clearValue() {
		mSSID = "";
		mMac = "";
		mMode = WIFINET_WIFI_INFO_MODE_NONE;
		mPasswd = "";
		mChannel = WIFINET_WIFI_INFO_CHANNEL_AUTO;
		mSecurity = WIFINET_WIFI_INFO_SECURITY_NONE;
		mEncrypType = WIFINET_WIFI_INFO_ENCRYPTYPE_NONE;
	}

	public int getRealChannel() {
		return mRealChannel;
	}

	public void setRealChannel(int realChannel) {
		mRealChannel = realChannel;
	}

	public int getHideSsid() {
		return mHideSsid;
	}

	public void setHideSsid(int hideSsid) {
		mHideSsid = hideSsid;
	}

	public String getSSID() {
		return mSSID;
	}

	public void setSSID(String mSSID) {
		this.mSSID = mSSID;
	}

	public String getMac() {
		return mMac;
	}

	public void setMac(String mac) {
		mMac = mac;
	}

	public int getMode() {
		return mMode;
	}

	public void setMode(int mode) {
		mMode = mode;
	}

	public String getPasswd() {
		return mPasswd;
	}

	public void setPasswd(String mPasswd) {
		this.mPasswd = mPasswd;
	}

	public int getChannel() {
		return mChannel;
	}

	public void setChannel(int channel) {
		mChannel = channel;
	}

	public int getSecurity() {
		return mSecurity;
	}

	public void setSecurity(int mSecurity) {
		this.mSecurity = mSecurity;
	}

	public int getEncrypType() {
		return mEncrypType;
	}

	public void setEncrypType(int encrypType) {
		mEncrypType = encrypType;
	}

}
