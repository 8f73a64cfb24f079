/*
 * Holds one connection's details as seven strings (SSID, BSSID, Wi-Fi mode, channel, encryption
 * type, security, DBM) plus two int flags. setValue writes all seven strings in one call. mDefault
 * and mIs5G are set only through their own setters.
 */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

public class ConnectedInfo {
	private String mSSID = "";
	private String mBSSID = "";
	private String mWifiMode = "";
	private String mChannel = "";
	private String mEncrypType = "";
	private String mSecurity = "";
	private String mDBM = "";
	/**
	 * mDefault and mIs5G start at 0 and setValue never changes them.
	 */
	private int  mDefault = 0;
	private int mIs5G =0 ;

	public int getIs5G() {
		return mIs5G;
	}

	/**
	 * Stores any int it is given; nothing limits the value to 0 or 1.
	 */
	public void setIs5G(int type) {
		this.mIs5G = type;
	}

	public int getDefault() {
		return mDefault;
	}

	public void setDefault(int default1) {
		mDefault = default1;
	}

	/**
	 * The parameters are all Strings in the order ssid, bssid, wifimode, channel, encryptype,
	 * security, dbm, so swapping two arguments still compiles and silently crosses the fields.
	 */
	public void setValue(String ssid, String bssid, String wifimode,
			String channel, String encryptype, String security, String dbm) {
		mBSSID = bssid;
		mSSID = ssid;
		mWifiMode = wifimode;
		mChannel = channel;
		mEncrypType = encryptype;
		mSecurity = security;
		mDBM = dbm;
	}

	public String getSSID() {
		return mSSID;
	}

	public void setSSID(String mSSID) {
		this.mSSID = mSSID;
	}

	public String getBSSID() {
		return mBSSID;
	}

	public void setBSSID(String mBSSID) {
		this.mBSSID = mBSSID;
	}

	public String getWifiMode() {
		return mWifiMode;
	}

	public void setWifiMode(String mWifiMode) {
		this.mWifiMode = mWifiMode;
	}

	public String getChannel() {
		return mChannel;
	}

	public void setChannel(String mChannel) {
		this.mChannel = mChannel;
	}

	public String getEncrypType() {
		return mEncrypType;
	}

	public void setEncrypType(String mEncrypType) {
		this.mEncrypType = mEncrypType;
	}

	public String getSecurity() {
		return mSecurity;
	}

	public void setSecurity(String mSecurity) {
		this.mSecurity = mSecurity;
	}

	public String getDBM() {
		return mDBM;
	}

	public void setDBM(String mDBM) {
		this.mDBM = mDBM;
	}
}
