/*
 * Holds the parameters of a WAN read request. Every constructor builds a SendStandardParam from a
 * host, a port, the literal protocol.csp and the strings net, wifi_wan and get. The constructors
 * differ only in where host and port come from. Callers fetch the result through
 * getSendStandardParam.
 */
package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/***
 * 发送获取Wifi Wan信息命令给服务器类
 */
public class GetWifiWan {
	private SendStandardParam mSendStandardParam;// 发送命令基本参数
	
	/**
	 * 构造函数，设置命令基本参数
	 */
	public GetWifiWan() {
		mSendStandardParam = new SendStandardParam("127.0.0.1",
				80, "protocol.csp",
				"net", "wifi_wan", "get");// 初始化发送命令参数
	}

	/**
	 * 构造函数，设置命令基本参数
	 * @param IP：服务器地址
	 */
	public GetWifiWan(String IP) {
		mSendStandardParam = new SendStandardParam(IP,
				80, "protocol.csp",
				"net", "wifi_wan", "get");// 初始化发送命令参数
	}

	/**
	 * 构造函数，设置命令基本参数
	 * @param IP：服务器地址
	 * @param Port：服务器端口号
	 */
	public GetWifiWan(String IP, int Port) {
		// The port is stored as given, with no range check; the one-argument form fixes it at 80.
		mSendStandardParam = new SendStandardParam(IP,
				Port, "protocol.csp",
				"net", "wifi_wan", "get");// 初始化发送命令参数
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}
}
