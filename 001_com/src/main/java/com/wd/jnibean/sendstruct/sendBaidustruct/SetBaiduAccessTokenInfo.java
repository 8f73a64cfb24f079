/*
 * Carries the authorization fields sent with function "AccessToken" and method "set": access and
 * refresh tokens, expiry, session key, session secret and scope. Every field starts as an empty
 * string and is filled through setters after construction. The constructors set only the frame
 * parameters, using port 8400 when none is passed.
 */
package com.wd.jnibean.sendstruct.sendBaidustruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 * 更新百度网盘授权信息
 */
public class SetBaiduAccessTokenInfo {

	private String mAccessToken = "";          //访问令牌
	private String  mRefreshToken = "";        //刷新令牌
	/**
	 * Kept as text even though it counts seconds. Nothing here parses or range-checks it.
	 */
	private String  mExpiresIn = "";           //有效期，单位秒
	private String  mSessionKey = "";
	private String  mSessionSecret = "";
	private String  mScope = "";               //接口权限
	
	private SendStandardParam mSendStandardParam;
	
	/**
	 * 更新百度网盘授权信息
	 * @param ip                           设备的IP地址
	 * @param port                         设备的端口号
	 */
	public SetBaiduAccessTokenInfo(String ip, int port) {
		mSendStandardParam = new SendStandardParam(ip, port, "baidupcs.csp",  
				"baidupcs",
				"AccessToken", 
				"set");
	}
	
	/**
	 * 更新百度网盘授权信息
	 * @param ip                           设备的IP地址
	 */
	public SetBaiduAccessTokenInfo(String ip) {
		// When only the IP is given, the port is 8400.
		mSendStandardParam = new SendStandardParam(ip, 8400, "baidupcs.csp",  
				"baidupcs",
				"AccessToken", 
				"set");
	}

	//访问令牌
	public String getAccessToken() {
		return mAccessToken;
	}
	/**
	 * Stores the value as given. Passing null replaces the "" default with null.
	 */
	public void setAccessToken(String token) {
		this.mAccessToken = token;
	}
	
	//刷新令牌
	public String getRefreshToken() {
		return mRefreshToken;
	}
	public void setRefreshToken(String token) {
		this.mRefreshToken = token;
	}
	
	//有效期，单位秒
	public String getExpiresIn() {
		return mExpiresIn;
	}
	public void setExpiresIn(String Time) {
		this.mExpiresIn = Time;
	}
	
	//session key
	public String getSessionKey() {
		return mSessionKey;
	}
	public void setSessionKey(String Key) {
		this.mSessionKey = Key;
	}
	
	//session secret
	public String getSessionSecret() {
		return mSessionSecret;
	}
	public void setSessionSecret(String Secret) {
		this.mSessionSecret = Secret;
	}
	
	//接口权限
	public String getScope() {
		return mScope;
	}
	public void setScope(String scope) {
		this.mScope = scope;
	}
	
	//获取该发送帧的基本参数
	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}
	public void setSendStandardParam(SendStandardParam sendStandardParam) {
		this.mSendStandardParam = sendStandardParam;
	}

}
