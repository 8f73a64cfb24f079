/*
 * Holds the parameters of a read request named wifi_3g under net. Each constructor builds the
 * SendStandardParam from host and port plus the fixed protocol.csp, net, wifi_3g and get strings.
 * Only the host and port sources differ between constructors.
 */
package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/***
 * 发送获取3G信息命令给服务器类
 */
public class GetWifiWan3G {
	private SendStandardParam mSendStandardParam;// 发送命令基本参数
	
	/**
	 * 构造函数，设置命令基本参数
	 */
	public GetWifiWan3G() {
		mSendStandardParam = new SendStandardParam("127.0.0.1",
				80,"protocol.csp",
				"net", "wifi_3g", "get");// 初始化发送命令参数
	}

	/**
	 * 构造函数，设置命令基本参数
	 * @param IP：服务器地址
	 */
	public GetWifiWan3G(String IP) {
		mSendStandardParam = new SendStandardParam(IP,
				80, "protocol.csp",
				"net", "wifi_3g", "get");// 初始化发送命令参数
	}

	/**
	 * 构造函数，设置命令基本参数
	 * @param IP：服务器地址
	 * @param Port：服务器端口号
	 */
	public GetWifiWan3G(String IP, int Port) {
		// The port is passed through unchecked; the one-argument form pins it to 80.
		mSendStandardParam = new SendStandardParam(IP,
				Port, "protocol.csp",
				"net", "wifi_3g", "get");// 初始化发送命令参数
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}
}
