/*
 * Holds a set request named wifi_5g carrying a WifiInfo plus two integers, a phy mode and a
 * hide-SSID flag. Neither constructor has a default host, so IP and port must always be supplied.
 * The shorter constructor fills both integers with fixed values; the longer one takes them from
 * the caller.
 */
package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiInfo;
import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/***
 * 发送对5gAp基础信息进行设置的信息给服务器类
 */
public class Set5gWifiInfo {
	private SendStandardParam mSendStandardParam = null;// 发送命令基本参数
	private WifiInfo mWifiInfo=null; // AP信息
	private int mPhyMode=0; //设置值
	private int mHideSSID=0;//是否隐藏SSID

	/**
	 * 构造函数，设置命令基本参数
	 * @param wifiInfo：AP信息
	 * @param phyMode：设置值
	 * @param hidessid：是否隐藏SSID
	 * @param IP：服务器地址
	 * @param Port：服务器端口号
	 */
	public Set5gWifiInfo(WifiInfo wifiInfo,int phyMode,int hidessid,String IP, int Port) {
		// wifiInfo is stored by reference with no null check, so a null argument is kept as null.
		mSendStandardParam = new SendStandardParam(IP, Port, "protocol.csp",
				"net", "wifi_5g", "set");// 初始化发送命令参数
		mWifiInfo=wifiInfo;
		mPhyMode=phyMode;
		mHideSSID=hidessid;
	}

	/**
	 * 构造函数，设置命令基本参数
	 * @param wifiInfo：AP信息
	 * @param IP：服务器地址
	 * @param Port：服务器端口号
	 */
	public Set5gWifiInfo(WifiInfo wifiInfo,String IP, int Port) {
		mSendStandardParam = new SendStandardParam(IP, Port, "protocol.csp",
				"net", "wifi_5g", "set");// 初始化发送命令参数
		mWifiInfo=wifiInfo;
		// The short form fixes phy mode at 3 and hide-SSID at 0. To send other values, use the
		// five-argument constructor or setPhyMode and setHideSSID.
		mPhyMode=3;
		mHideSSID=0;
	}

	public WifiInfo getWifiInfo() {
		return mWifiInfo;
	}

	public void setWifiInfo(WifiInfo mWifiInfo) {
		this.mWifiInfo = mWifiInfo;
	}

	public int getPhyMode() {
		return mPhyMode;
	}

	public void setPhyMode(int mPhyMode) {
		this.mPhyMode = mPhyMode;
	}

	public int getHideSSID() {
		return mHideSSID;
	}

	public void setHideSSID(int mHideSSID) {
		this.mHideSSID = mHideSSID;
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}
}
