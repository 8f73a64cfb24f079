package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.receivestruct.receivewifinetstruct.ApInfo;
import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/***
 * 发送当前连接的5G AP信息给服务器类，用于 连接/断开 5G AP
 */
public class Set5gCurAp {
	private SendStandardParam mSendStandardParam = null;// 发送命令基本参数
	private ApInfo mApInfo = null; // 5G AP信息
	private int mNeedScan =0; //是否需要扫描AP
	private int mActive =0;  //连接还是断开AP

	/**
	 * 构造函数，设置命令基本参数
	 */
	public Set5gCurAp() {
		mSendStandardParam = new SendStandardParam("127.0.0.1", 80, "protocol.csp",
				"net", "wifi_5gclient", "set");
	}

	/**
	 * 构造函数，设置命令基本参数
	 * @param apInfo：5G AP信息
	 */
	public Set5gCurAp(ApInfo apInfo) {
		// The ApInfo reference is kept as given, not copied, so later edits to the caller's object
		// are visible through getApInfo.
		mApInfo=apInfo;
		mSendStandardParam = new SendStandardParam("127.0.0.1", 80, "protocol.csp",
				"net", "wifi_5gclient", "set");
	}

	/**
	 * 构造函数，设置命令基本参数
	 * @param apInfo：5G AP信息
	 * @param IP：服务器地址
	 */
	public Set5gCurAp(ApInfo apInfo,String IP) {
		mApInfo=apInfo;
		mSendStandardParam = new SendStandardParam(IP, 80, "protocol.csp",
				"net", "wifi_5gclient", "set");
	}

	/**
	 * 构造函数，设置命令基本参数
	 * @param apInfo：5G AP信息
	 * @param active：连接还是断开AP
	 * @param IP：服务器地址
	 */
	public Set5gCurAp(ApInfo apInfo,int active,String IP) {
		// This is the only constructor that takes the active flag, and it fixes the port at 80. To
		// combine a custom port with a non-zero flag, use the IP and port form and then call
		// setActive.
		mApInfo=apInfo;
		mActive =active;
		mSendStandardParam = new SendStandardParam(IP, 80, "protocol.csp",
				"net", "wifi_5gclient", "set");
	}

	/**
	 * 构造函数，设置命令基本参数
	 * @param apInfo：5G AP信息
	 * @param IP：服务器地址
	 * @param Port：服务器端口号
	 */
	public Set5gCurAp(ApInfo apInfo,String IP, int Port) {
		// This form does not touch mActive, so it keeps its initializer 0.
		mApInfo=apInfo;
		mSendStandardParam = new SendStandardParam(IP, Port, "protocol.csp",
				"net", "wifi_5gclient", "set");
	}

	public int getActive() {
		return mActive;
	}

	public void setActive(int mActive) {
		this.mActive = mActive;
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}

	public ApInfo getApInfo() {
		return mApInfo;
	}

	public void setApInfo(ApInfo mApInfo) {
		this.mApInfo = mApInfo;
	}

	public int getNeedScan() {
		return mNeedScan;
	}

	public void setNeedScan(int mNeedScan) {
		this.mNeedScan = mNeedScan;
	}
}
