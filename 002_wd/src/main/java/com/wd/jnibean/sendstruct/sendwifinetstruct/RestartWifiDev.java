package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

import java.util.ArrayList;
import java.util.List;

/***
 * 发送重启Wifi服务命令给服务器类
 */
public class RestartWifiDev {
	private SendStandardParam mSendStandardParam;// 发送命令基本参数

	/**
	 * Read directly by getListActiveSize and getListActiveIndex, so both throw
	 * NullPointerException if setListActive stored null.
	 */
	private List<String> mListActive = null;

	public final static String PRO_NET_WIFI_ACTIVE = "wifi_active";
	public final static String PRO_NET_WIFI_ACTIVE_PHYMODE = "wifi_phymode";
	public final static String PRO_NET_WIFI_ACTIVE_LANIP = "wifi_lan_ip";
	public final static String PRO_NET_WIFI_ACTIVE_AP = "wifi_ap";
	public final static String PRO_NET_WIFI_ACTIVE_AP_5G = "wifi_ap_5g";
	public final static String PRO_NET_WIFI_ACTIVE_TWOCLIENT = "twoclient";
	public final static String PRO_NET_WIFI_ACTIVE_WAN = "wifi_wan";
	public final static String PRO_NET_WIFI_ACTIVE_CLIENT = "wifi_client";
	public final static String PRO_NET_WIFI_ACTIVE_DHCPD = "wifi_dhcpd";

	/**
	 * 构造函数，设置命令基本参数
	 */
	public RestartWifiDev() {
		mSendStandardParam = new SendStandardParam("127.0.0.1",
				80,"protocol.csp",
				"net", "wifi_active", "set");

		// An empty list is installed so the size and index accessors work at once; items added
		// through the reference from getListActive land in this same list.
		setListActive(new ArrayList<String>());
	}

	/**
	 * 构造函数，设置命令基本参数
	 * @param IP：服务器地址
	 */
	public RestartWifiDev(String IP) {
		mSendStandardParam = new SendStandardParam(IP,
				80, "protocol.csp",
				"net", "wifi_active", "set");

		setListActive(new ArrayList<String>());
	}

	/**
	 * 构造函数，设置命令基本参数
	 * @param IP：服务器地址
	 * @param Port：服务器端口号
	 */
	public RestartWifiDev(String IP, int Port) {
		mSendStandardParam = new SendStandardParam(IP,
				Port, "protocol.csp",
				"net", "wifi_active", "set");

		setListActive(new ArrayList<String>());
	}

	public int getListActiveSize(){
		return mListActive.size();
	}

	/**
	 * nIndex must lie between 0 and size minus one, or the list's get throws
	 * IndexOutOfBoundsException; for example, on an empty list any index fails.
	 */
	public String getListActiveIndex(int nIndex){
		return mListActive.get(nIndex);
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}

	public List<String> getListActive() {
		return mListActive;
	}

	/**
	 * Keeps the caller's reference without copying, so later changes to that list show through the
	 * accessors.
	 */
	public void setListActive(List<String> mListActive) {
		this.mListActive = mListActive;
	}
}
