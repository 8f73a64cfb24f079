/*
 * Serializable record for one access point. It holds a default flag, a nested WifiInfo, a dBm
 * string, a DHCP status code, a WifiWanIP and a 2G/5G mode type. Callers fill it through the
 * setters and reset most fields with clearValue.
 */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

import java.io.Serializable;

public class ApInfo implements Serializable {
	private static final long serialVersionUID = -7622177223300812223L;

	public final static  int WIFINET_AP_INFO_DEFAULT_FALSE = 0;
	public final static  int WIFINET_AP_INFO_DEFAULT_TURE = 1;
	public final static  int WIFINET_AP_INFO_DEFAULT_ERROR = 2;
	public final static  int WIFINET_AP_INFO_DHCP_STATUS_STATIC = 0;
	public final static  int WIFINET_AP_INFO_DHCP_STATUS_DYNAMIC = 1;
	

	public final static  int WIFINET_AP_INFO_MODE_TYPE_2G= 0;
	public final static  int WIFINET_AP_INFO_MODE_TYPE_5G = 1;
	
	/**
	 * Takes the WIFINET_AP_INFO_DEFAULT_* codes, where 0 is false, 1 is true and 2 is the error
	 * code.
	 */
	private int mDefault = WIFINET_AP_INFO_DEFAULT_FALSE;// 0:false ;1:ture
	private WifiInfo mWifiInfo = null;
	private String mDbm = "";
	private int mDhcpStatus = WIFINET_AP_INFO_DHCP_STATUS_STATIC;// 0 static ,1
																	// dynamic
	public WifiWanIP getWanIP() {
		return mWanIP;
	}

	public void setWanIP(WifiWanIP wanIP) {
		mWanIP = wanIP;
	}

	/**
	 * Declared below its accessors, but still initialized before any constructor body runs; stays
	 * null until setWanIP is called.
	 */
	private WifiWanIP mWanIP = null;

	private int mModeType =WIFINET_AP_INFO_MODE_TYPE_2G;
	/**
	 * Restores the initial values of every field except mModeType, which keeps whatever was last
	 * set, so a cleared 5G entry still reports mode 1.
	 */
	public void clearValue() {
		setDefault(WIFINET_AP_INFO_DEFAULT_FALSE);
		setWifiInfo(null);
		setDbm("");
		setDhcpStatus(WIFINET_AP_INFO_DHCP_STATUS_STATIC);
		setWanIP(null);
	}

	

	public int getModeType() {
		return mModeType;
	}

	public void setModeType(int modeType) {
		mModeType = modeType;
	}

	public int getDefault() {
		return mDefault;
	}

	public void setDefault(int default1) {
		mDefault = default1;
	}

	public WifiInfo getWifiInfo() {
		return mWifiInfo;
	}

	public void setWifiInfo(WifiInfo wifiInfo) {
		mWifiInfo = wifiInfo;
	}

	public String getDbm() {
		return mDbm;
	}

	public void setDbm(String dbm) {
		mDbm = dbm;
	}

	public int getDhcpStatus() {
		return mDhcpStatus;
	}

	public void setDhcpStatus(int dhcpStatus) {
		mDhcpStatus = dhcpStatus;
	}


}
