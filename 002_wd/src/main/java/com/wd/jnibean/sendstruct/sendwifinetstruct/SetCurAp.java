package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.receivestruct.receivewifinetstruct.ApInfo;
import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/***
 * 发送当前连接的AP信息给服务器类，用于连接/断开AP 功能
 */
public class SetCurAp {
	private SendStandardParam mSendStandardParam = null;// 发送命令基本参数
	private ApInfo mApInfo = null; //AP信息
	private int mActive =0;  //连接还是断开AP
	private int mNeedscan=0;//是否需要扫描AP

	/**
	 * 构造函数，设置命令基本参数
	 */
	public SetCurAp() {
		// This repeats the field initializer 0, so the active flag is 0 unless the active-flag
		// constructor or setActive supplies another value.
		mActive =0;
		mSendStandardParam = new SendStandardParam("127.0.0.1", 80, "protocol.csp",
				"net", "wifi_client", "set");
	}

	/**
	 * 构造函数，设置命令基本参数
	 * @param apInfo：AP信息
	 */
	public SetCurAp(ApInfo apInfo) {
		mApInfo=apInfo;
		mActive =0;
		mSendStandardParam = new SendStandardParam("127.0.0.1", 80, "protocol.csp",
				"net", "wifi_client", "set");
	}

	/**
	 * 构造函数，设置命令基本参数
	 * @param apInfo：AP信息
	 * @param IP：服务器地址
	 */
	public SetCurAp(ApInfo apInfo,String IP) {
		mApInfo=apInfo;
		mActive =0;
		mSendStandardParam = new SendStandardParam(IP, 80, "protocol.csp",
				"net", "wifi_client", "set");
	}


	/**
	 * 构造函数，设置命令基本参数
	 * @param apInfo：AP信息
	 * @param active：连接还是断开AP
	 * @param IP：服务器地址
	 */
	public SetCurAp(ApInfo apInfo,int active,String IP) {
		// This is the only constructor that accepts the active flag, and it pins the port to 80. A
		// caller needing another port uses the IP and port form and then calls setActive.
		mApInfo=apInfo;
		mActive =active;
		mSendStandardParam = new SendStandardParam(IP, 80, "protocol.csp",
				"net", "wifi_client", "set");
	}

	/**
	 * 构造函数，设置命令基本参数
	 * @param apInfo：AP信息
	 * @param IP：服务器地址
	 * @param Port：服务器端口号
	 */
	public SetCurAp(ApInfo apInfo,String IP, int Port) {
		// The active flag is not written here and stays at its initializer 0.
		mApInfo=apInfo;
		mSendStandardParam = new SendStandardParam(IP, Port, "protocol.csp",
				"net", "wifi_client", "set");
	}

	/**
	 * The getter is spelled getNeedscan, while Set5gCurAp names the same flag getNeedScan, so
	 * callers of the two classes use different method names.
	 */
	public int getNeedscan() {
		return mNeedscan;
	}

	public void setNeedscan(int mNeedscan) {
		this.mNeedscan = mNeedscan;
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

	public int getActive() {
		return mActive;
	}

	public void setActive(int mActive) {
		this.mActive = mActive;
	}
}
