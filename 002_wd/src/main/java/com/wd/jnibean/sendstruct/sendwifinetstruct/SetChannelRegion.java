package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/***
 * 发送无线网络频段（对应的AP列表）给服务器类，用于无线网络频段的设定
 */
public class SetChannelRegion {
	private SendStandardParam mSendStandardParam = null;// 发送命令基本参数
	/**
	 * The country starts as an empty string, so the no-argument constructor leaves it empty until
	 * setCountry is called.
	 */
	private String mCountry=""; // 网络频段

	/**
	 * 构造函数，设置命令基本参数
	 */
	public SetChannelRegion() {
		mSendStandardParam = new SendStandardParam("127.0.0.1", 80, "protocol.csp",
				"net", "wifi_channel_region", "set");
	}

	/**
	 * 构造函数，设置命令基本参数
	 * @param Country：频段
	 */
	public SetChannelRegion(String Country) {
		mCountry=Country;
		mSendStandardParam = new SendStandardParam("127.0.0.1", 80, "protocol.csp",
				"net", "wifi_channel_region", "set");
	}

	/**
	 * 构造函数，设置命令基本参数
	 * @param Country：频段
	 * @param IP：服务器地址
	 */
	public SetChannelRegion(String Country,String IP) {
		mCountry=Country;
		mSendStandardParam = new SendStandardParam(IP, 80, "protocol.csp",
				"net", "wifi_channel_region", "set");
	}

	/**
	 * 构造函数，设置命令基本参数
	 * @param Country：频段
	 * @param IP：服务器地址
	 * @param Port：服务器端口号
	 */
	public SetChannelRegion(String Country,String IP, int Port) {
		mCountry=Country;
		mSendStandardParam = new SendStandardParam(IP, Port, "protocol.csp",
				"net", "wifi_channel_region", "set");
	}

	/**
	 * 构造函数，设置命令基本参数
	 * @param Country：频段
	 * @param IP：服务器地址
	 * @param Port：服务器端口号
	 * @param iflag：设置2.4g、5g频段类型
	 */
	public SetChannelRegion(String Country,String IP, int Port,int iflag) {
		mCountry=Country;
		// The 2.4G flag keeps wifi_channel_region and the 5G flag selects wifi_channel_region_5G.
		// Any other flag value matches neither branch, so mSendStandardParam keeps its initial
		// null and getSendStandardParam returns null until setSendStandardParam is called.
		if (iflag==GetChannelList.FLAG_WIFI_TYPE_24G){
			mSendStandardParam = new SendStandardParam(IP, Port, "protocol.csp",
					"net", "wifi_channel_region", "set");
		}else if (iflag==GetChannelList.FLAG_WIFI_TYPE_5G){
			mSendStandardParam = new SendStandardParam(IP, Port, "protocol.csp",
					"net", "wifi_channel_region_5G", "set");
		}
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}

	public String getCountry() {
		return mCountry;
	}

	public void setCountry(String mCountry) {
		this.mCountry = mCountry;
	}
}
