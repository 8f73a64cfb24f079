package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiLanIP;
import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/***
 * 发送LAN IP信息给服务器类，用于LAN IP功能的设置
 */
public class SetLanIP {
	private SendStandardParam mSendStandardParam = null;// 发送命令基本参数
	private WifiLanIP mWifiLanIP = null;// 需要设置或者获取的LAN IP信息
	/**
	 * 构造函数，设置命令基本参数
	 */
	public SetLanIP() {
		// Here the payload stays null until setWifiLanIP is called.
		mSendStandardParam = new SendStandardParam("127.0.0.1", 80, "protocol.csp",
				"net", "wifi_lan_ip", "set");
	}

	/**
	 * 构造函数，设置命令基本参数
	 * @param wifiLanIP：需要设置或者获取的LAN IP信息
	 */
	public SetLanIP(WifiLanIP wifiLanIP) {
		// The payload is kept by reference, not copied, so changes to the caller's object are
		// visible later.
		mWifiLanIP=wifiLanIP;
		mSendStandardParam = new SendStandardParam("127.0.0.1", 80, "protocol.csp",
				"net", "wifi_lan_ip", "set");
	}

	/**
	 * 构造函数，设置命令基本参数
	 * @param wifiLanIP：需要设置或者获取的LAN IP信息
	 * @param IP：服务器地址
	 */
	public SetLanIP(WifiLanIP wifiLanIP,String IP) {
		mWifiLanIP=wifiLanIP;
		mSendStandardParam = new SendStandardParam(IP, 80, "protocol.csp",
				"net", "wifi_lan_ip", "set");
	}

	/**
	 * 构造函数，设置命令基本参数
	 * @param wifiLanIP：需要设置或者获取的LAN IP信息
	 * @param IP：服务器地址
	 * @param Port：服务器端口号
	 */
	public SetLanIP(WifiLanIP wifiLanIP,String IP, int Port) {
		mWifiLanIP=wifiLanIP;
		// The port is passed through unchecked; the other constructors fix it at 80.
		mSendStandardParam = new SendStandardParam(IP, Port, "protocol.csp",
				"net", "wifi_lan_ip", "set");
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}

	public WifiLanIP getWifiLanIP() {
		return mWifiLanIP;
	}

	public void setWifiLanIP(WifiLanIP mWifiLanIP) {
		this.mWifiLanIP = mWifiLanIP;
	}
}
