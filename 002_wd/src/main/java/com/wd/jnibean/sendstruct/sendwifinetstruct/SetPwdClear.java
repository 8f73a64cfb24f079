package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/***
 * 发送AP SSID号信息给服务器类，用于密码清除功能
 */
public class SetPwdClear {
	private SendStandardParam mSendStandardParam = null;// 发送命令基本参数
	/**
	 * The SSID is empty until a constructor or setSSID supplies a value; a null argument is stored
	 * as null.
	 */
	private String mSSID="";//AP SSID号

	/**
	 * 构造函数，设置命令基本参数
	 */
	public SetPwdClear() {
		mSendStandardParam = new SendStandardParam("127.0.0.1", 80, "protocol.csp",
				"net", "wifi_client_clear", "set");
	}

	/**
	 * 构造函数，设置命令基本参数
	 * @param SSID：AP SSID号
	 */
	public SetPwdClear(String SSID) {
		mSSID=SSID;
		mSendStandardParam = new SendStandardParam("127.0.0.1", 80, "protocol.csp",
				"net", "wifi_client_clear", "set");
	}

	/**
	 * 构造函数，设置命令基本参数
	 * @param SSID：AP SSID号
	 * @param IP：服务器地址
	 */
	public SetPwdClear(String SSID,String IP) {
		mSSID=SSID;
		mSendStandardParam = new SendStandardParam(IP, 80, "protocol.csp",
				"net", "wifi_client_clear", "set");
	}


	/**
	 * 构造函数，设置命令基本参数
	 * @param SSID：AP SSID号
	 * @param IP：服务器地址
	 * @param Port：服务器端口号
	 */
	public SetPwdClear(String SSID,String IP, int Port) {
		mSSID=SSID;
		// The port is passed through unchecked; the shorter forms fix it at 80.
		mSendStandardParam = new SendStandardParam(IP, Port, "protocol.csp",
				"net", "wifi_client_clear", "set");
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}

	public String getSSID() {
		return mSSID;
	}

	public void setSSID(String mSSID) {
		this.mSSID = mSSID;
	}
}
