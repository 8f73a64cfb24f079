package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiInfo;
import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class SetWifiInfo {
	
	private SendStandardParam mSendStandardParam = null;
	
	/**
	 * Null after the no-argument constructor until setWifiInfo is called.
	 */
	private WifiInfo mWifiInfo = null;
	/**
	 * Starts at 0; only setIsHideSSID changes it.
	 */
	private int mIsHideSSID = 0;
	
	public SetWifiInfo()
	{
		mSendStandardParam = new SendStandardParam("127.0.0.1",
												80,
												"protocol.csp",
												"net",
												"wifi_ap",
												"set");
	}
	
	public SetWifiInfo(WifiInfo wifiInfo)
	{	
		mWifiInfo = wifiInfo;
		mSendStandardParam = new SendStandardParam("127.0.0.1",
										80,
										"protocol.csp",
										"net",
										"wifi_ap",
										"set");
	}
	
	public SetWifiInfo(WifiInfo wifiInfo,String IP)
	{	
		mWifiInfo = wifiInfo;
		mSendStandardParam = new SendStandardParam(IP,
										80,
										"protocol.csp",
										"net",
										"wifi_ap",
										"set");
	}
	
	/**
	 * The only overload that takes a port; the others use 80.
	 */
	public SetWifiInfo(WifiInfo wifiInfo,String IP,int Port)
	{	
		mWifiInfo = wifiInfo;
		mSendStandardParam = new SendStandardParam(IP,
										Port,
										"protocol.csp",
										"net",
										"wifi_ap",
										"set");
	}
	
	public int getIsHideSSID() {
		return mIsHideSSID;
	}

	public void setIsHideSSID(int hideSSID) {
		mIsHideSSID = hideSSID;
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}

	public WifiInfo getWifiInfo() {
		return mWifiInfo;
	}

	public void setWifiInfo(WifiInfo mWifiInfo) {
		this.mWifiInfo = mWifiInfo;
	}
	
}
