package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

import java.util.ArrayList;
import java.util.List;

public class RestartWifiDev {
	
	/**
	 * Name strings that callers can put in the active list; no code in this class adds them
	 * itself.
	 */
	public static final String PRO_NET_WIFI_ACTIVE = "wifi_active";					//全部服务
	public static final String PRO_NET_WIFI_ACTIVE_AP = "wifi_ap";					//2.4G服务
	public static final String PRO_NET_WIFI_ACTIVE_AP_5G = "wifi_ap_5g";				//5G服务
	public static final String PRO_NET_WIFI_ACTIVE_CLIENT = "wifi_client";				//2.4G客户端服务
	public static final String PRO_NET_WIFI_ACTIVE_TWOCLIENT = "twoclient";				//双频互连
	public static final String PRO_NET_WIFI_ACTIVE_WAN = "wifi_wan";					//有线
	public static final String PRO_NET_WIFI_ACTIVE_DHCPD = "wifi_dhcpd";				//dhcp
	public static final String PRO_NET_WIFI_ACTIVE_PHYMODE = "wifi_phymode";			//改变模式
	public static final String PRO_NET_WIFI_ACTIVE_LANIP = "wifi_lan_ip";				//改变ip
	
	private SendStandardParam mSendStandardParam;
	/**
	 * Starts null, but each constructor replaces it with an empty list; passing null to
	 * setListActive makes the size and index accessors throw NullPointerException.
	 */
	private List<String>mListActive = null;
	
	public RestartWifiDev()
	{
		mSendStandardParam = new SendStandardParam("127.0.0.1",
												80,
												"protocol.csp",
												"net",
												"wifi_active",
												"set");
		setListActive(new ArrayList<String>());
	}
	
	public RestartWifiDev(String IP)
	{
		mSendStandardParam = new SendStandardParam(IP,
												80,
												"protocol.csp",
												"net",
												"wifi_active",
												"set");
		setListActive(new ArrayList<String>());
	}
	
	public RestartWifiDev(String IP,int Port)
	{
		mSendStandardParam = new SendStandardParam(IP,
												Port,
												"protocol.csp",
												"net",
												"wifi_active",
												"set");
		setListActive(new ArrayList<String>());
	}
	
	public int getListActiveSize()
	{	
		return mListActive.size();
	}
	
	/**
	 * Index must be from 0 to size minus 1, or List.get throws IndexOutOfBoundsException.
	 */
	public String getListActiveIndex(int nIndex)
	{
		return mListActive.get(nIndex);
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}
	
	/**
	 * Returns the list itself rather than a copy, so entries added here appear in
	 * getListActiveSize and getListActiveIndex.
	 */
	public List<String> getListActive() {
		return mListActive;
	}

	public void setListActive(List<String> mListActive) {
		this.mListActive = mListActive;
	}
}
