package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiDhcpInfo;
import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/***
 * 发送DHCP信息给服务器类，用于DHCP功能的设置
 */
public class SetDhcpInfo {
	private SendStandardParam mSendStandardParam = null;// 发送命令基本参数
	private WifiDhcpInfo mWifiDhcpInfo = null;// 需要设置或者获取的DHCP信息

	/**
	 * 构造函数，设置命令基本参数
	 */
	public SetDhcpInfo() {
		mSendStandardParam = new SendStandardParam("127.0.0.1", 80, "protocol.csp",
				"net", "wifi_dhcpd", "set");
	}

	/**
	 * 构造函数，设置命令基本参数
	 * @param wifiDhcpInfo：需要设置或者获取的DHCP信息
	 */
	public SetDhcpInfo(WifiDhcpInfo wifiDhcpInfo) {
		// The payload is stored by reference, so later edits to the caller's object show through
		// getWifiDhcpInfo.
		mWifiDhcpInfo = wifiDhcpInfo;
		mSendStandardParam = new SendStandardParam("127.0.0.1", 80, "protocol.csp",
				"net", "wifi_dhcpd", "set");
	}

	/**
	 * 构造函数，设置命令基本参数
	 * @param wifiDhcpInfo：需要设置或者获取的DHCP信息
	 * @param IP：服务器地址
	 */
	public SetDhcpInfo(WifiDhcpInfo wifiDhcpInfo,String IP) {
		mWifiDhcpInfo = wifiDhcpInfo;
		mSendStandardParam = new SendStandardParam(IP, 80, "protocol.csp",
				"net", "wifi_dhcpd", "set");
	}

	/**
	 * 构造函数，设置命令基本参数
	 * @param wifiDhcpInfo：需要设置或者获取的DHCP信息
	 * @param IP：服务器地址
	 * @param Port：服务器端口号
	 */
	public SetDhcpInfo(WifiDhcpInfo wifiDhcpInfo,String IP, int Port) {
		mWifiDhcpInfo = wifiDhcpInfo;
		// The port is passed through unchecked; the shorter forms fix it at 80.
		mSendStandardParam = new SendStandardParam(IP, Port, "protocol.csp",
				"net", "wifi_dhcpd", "set");
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}

	public WifiDhcpInfo getWifiDhcpInfo() {
		return mWifiDhcpInfo;
	}

	public void setWifiDhcpInfo(WifiDhcpInfo mWifiDhcpInfo) {
		this.mWifiDhcpInfo = mWifiDhcpInfo;
	}
}
