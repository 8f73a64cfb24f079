/*
 * Holds the parameters of a read request named wifi_wan_pppoe under net. Each constructor builds
 * the SendStandardParam from host and port plus the fixed protocol.csp, net and get strings. The
 * host and port are the only things a caller can vary, until setSendStandardParam replaces the
 * whole object.
 */
package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/***
 * 发送获取PPPOE信息命令给服务器类
 */
public class GetWifiWanPPPOE {
	private SendStandardParam mSendStandardParam;// 发送命令基本参数
	
	/**
	 * 构造函数，设置命令基本参数
	 */
	public GetWifiWanPPPOE() {
		mSendStandardParam = new SendStandardParam("127.0.0.1",
				80,"protocol.csp",
				"net", "wifi_wan_pppoe", "get");// 初始化发送命令参数
	}

	/**
	 * 构造函数，设置命令基本参数
	 * @param IP：服务器地址
	 */
	public GetWifiWanPPPOE(String IP) {
		mSendStandardParam = new SendStandardParam(IP,
				80, "protocol.csp",
				"net", "wifi_wan_pppoe", "get");// 初始化发送命令参数
	}

	/**
	 * 构造函数，设置命令基本参数
	 * @param IP：服务器地址
	 * @param Port：服务器端口号
	 */
	public GetWifiWanPPPOE(String IP, int Port) {
		// The port is passed through unchecked; the one-argument form pins it to 80.
		mSendStandardParam = new SendStandardParam(IP,
				Port, "protocol.csp",
				"net", "wifi_wan_pppoe", "get");// 初始化发送命令参数
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}
}
