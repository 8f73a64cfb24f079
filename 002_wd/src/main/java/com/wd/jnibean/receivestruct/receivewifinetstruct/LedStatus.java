/*
 * Holds two LED state codes, one for internet and one for Wi-Fi, each starting at -1 (NONE) and
 * changed through plain setters. The Wi-Fi LED has two more codes than the internet LED: FLASH (2)
 * and BRIGHTALWAYS (3).
 */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

public class LedStatus {
	/**
	 * Instance initializers may use the static constants declared below, because class statics are
	 * set before any instance exists.
	 */
	private int mInternetLedStatus =WIFINET_INTERNET_LED_STATUS_NONE;
	private int mWifiLedStatus =WIFINET_WIFI_LED_STATUS_NONE;
	public final static  int WIFINET_INTERNET_LED_STATUS_NONE =-1;
	
	public final static  int  WIFINET_INTERNET_LED_STATUS_BRIGHT = 0;
	public final static  int  WIFINET_INTERNET_LED_STATUS_DROWN = 1;
	public final static  int WIFINET_WIFI_LED_STATUS_NONE =-1;
	
	public final static  int WIFINET_WIFI_LED_STATUS_BRIGHT =0;
	public final static  int  WIFINET_WIFI_LED_STATUS_DROWN =1 ;
	public final static  int WIFINET_WIFI_LED_STATUS_FLASH =2;
	public final static  int WIFINET_WIFI_LED_STATUS_BRIGHTALWAYS =3 ;



	public int getInternetLedStatus() {
		return mInternetLedStatus;
	}

	/**
	 * Stores the value without checking it against the constants above.
	 */
	public void setInternetLedStatus(int internetLedStatus) {
		mInternetLedStatus = internetLedStatus;
	}

	public int getWifiLedStatus() {
		return mWifiLedStatus;
	}

	public void setWifiLedStatus(int wifiLedStatus) {
		mWifiLedStatus = wifiLedStatus;
	}
}
