package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/***
 * 发送连接AP信息给服务器类
 */
public class SetLinkSSIDInfo {
	private SendStandardParam mSendStandardParam;// 发送命令基本参数
	/**
	 * SSID and password default to empty strings, so constructors without them leave both empty. A
	 * null passed to a full constructor replaces that default with null.
	 */
	private String mSSID = "";// SSID
	private String mPasswd = "";// 密码
	/**
	 * This field starts at 1, unlike the security and encryption fields, which start at 0.
	 */
	private int mDhcp = 1;// DHCP标识
	private int mSecurity = 0;// 安全选项
	private int mEncryptype = 0;// 加密类型

	/**
	 * 构造函数，设置命令基本参数
	 */
	public SetLinkSSIDInfo() {
		mSendStandardParam = new SendStandardParam("127.0.0.1", 80,
				"protocol.csp", "net",
				"wifi_linkssid", "set");// 初始化发送命令参数
	}

	/**
	 * 构造函数，设置命令基本参数
	 * @param IP：服务器地址
	 */
	public SetLinkSSIDInfo(String IP) {
		mSendStandardParam = new SendStandardParam(IP, 80,
				"protocol.csp", "net",
				"wifi_linkssid", "set");// 初始化发送命令参数
	}

	/**
	 * 构造函数，设置命令基本参数
	 * @param IP：服务器地址
	 * @param ssid：需要连接的AP的SSID号
	 * @param pwd：密码
	 * @param security：安全选项
	 * @param encrypty：加密类型
	 */
	public SetLinkSSIDInfo(String IP,String ssid,
			String pwd,int security,int encrypty) {
		mSendStandardParam = new SendStandardParam(IP, 80,
				"protocol.csp", "net",
				"wifi_linkssid", "set");// 初始化发送命令参数
		// The fields are filled through the setters after the command is built. The setters only
		// assign, so their order among themselves has no effect.
		setSSID(ssid);
		setPasswd(pwd);
		setSecurity(security);
		setEncryptype(encrypty);
	}

	/**
	 * 构造函数，设置命令基本参数
	 * @param IP：服务器地址
	 * @param Port：服务器端口号
	 * @param ssid：需要连接的AP的SSID号
	 * @param pwd：密码
	 * @param security：安全选项
	 * @param encrypty：加密类型
	 */
	public SetLinkSSIDInfo(String IP, int Port,String ssid,
			String pwd,int security,int encrypty) {
		// This matches the IP-only full constructor except that the port comes from the caller
		// instead of being fixed at 80.
		mSendStandardParam = new SendStandardParam(IP, Port,
				"protocol.csp", "net",
				"wifi_linkssid", "set");// 初始化发送命令参数
		setSSID(ssid);
		setPasswd(pwd);
		setSecurity(security);
		setEncryptype(encrypty);
	}

	/**
	 * 构造函数，设置命令基本参数
	 * @param IP：服务器地址
	 * @param Port：服务器端口号
	 */
	public SetLinkSSIDInfo(String IP, int Port) {
		mSendStandardParam = new SendStandardParam(IP, Port,
				"protocol.csp", "net",
				"wifi_linkssid", "set");// 初始化发送命令参数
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

	public String getPasswd() {
		return mPasswd;
	}

	/**
	 * The password is kept as the given string; no encoding or masking happens in this class.
	 */
	public void setPasswd(String mPasswd) {
		this.mPasswd = mPasswd;
	}

	public int getDhcp() {
		return mDhcp;
	}

	public void setDhcp(int mDhcp) {
		this.mDhcp = mDhcp;
	}

	public int getSecurity() {
		return mSecurity;
	}

	public void setSecurity(int mSecurity) {
		this.mSecurity = mSecurity;
	}

	public int getEncryptype() {
		return mEncryptype;
	}

	public void setEncryptype(int mEncryptype) {
		this.mEncryptype = mEncryptype;
	}

}
