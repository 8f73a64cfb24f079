package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/***
 * 发送设置广域网连接状态给服务器类
 */
public class SetInternetStatus {
	private SendStandardParam mSendStandardParam;// 发送命令基本参数
	/**
	 * The value is stored as given; setInternetEnable makes no range check.
	 */
	private int mInternetEnable=0;//宽带连接状态判断标识


	public int getInternetEnable() {
		return mInternetEnable;
	}

	public void setInternetEnable(int mInternetEnable) {
		this.mInternetEnable = mInternetEnable;
	}

	/**
	 * 构造函数，设置命令基本参数
	 */
	public SetInternetStatus() {
		mSendStandardParam = new SendStandardParam("127.0.0.1", 80,
				"protocol.csp", "net",
				"internet_enable_handle",
				"set");// 初始化发送命令参数
	}

	/**
	 * 构造函数，设置命令基本参数
	 * @param IP：服务器地址
	 */
	public SetInternetStatus(String IP) {
		mSendStandardParam = new SendStandardParam(IP, 80,
				"protocol.csp", "net",
				"internet_enable_handle",
				"set");// 初始化发送命令参数
	}

	/**
	 * 构造函数，设置命令基本参数
	 * @param IP：服务器地址
	 * @param Port：服务器端口号
	 */
	public SetInternetStatus(String IP, int Port) {
		// The port is taken as given; the shorter forms use 80.
		mSendStandardParam = new SendStandardParam(IP, Port,
				"protocol.csp", "net",
				"internet_enable_handle",
				"set");// 初始化发送命令参数
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}
}
