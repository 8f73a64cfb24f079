/*
 * Holds one request that sets the cloud OAuth token pair. Each constructor fills a
 * SendStandardParam with the host, the port (80 when none is given) and the fixed values
 * "cloud.csp", "cloud", "AccessToken" and "set". The two token fields are filled afterwards.
 */
package com.wd.jnibean.sendstruct.sendCloudstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 * 描述：设置oauth验证信息
 * 
 */
public class CloudSetAccessToken {
	private SendStandardParam mSendStandardParam;
	/**
	 * Both fields are public and have no initializer, so each is null until it is assigned
	 * directly or through its setter.
	 */
	public String oauth_access_token, oauth_access_token_secret;

	public CloudSetAccessToken(String IP) {
		mSendStandardParam = new SendStandardParam(IP,
				80, "cloud.csp",
				"cloud", "AccessToken",
				"set");
	}

	public CloudSetAccessToken(String IP, int port) {
		mSendStandardParam = new SendStandardParam(IP, port,
				"cloud.csp", "cloud",
				"AccessToken", "set");
	}

	public String getOauth_access_token() {
		return oauth_access_token;
	}

	public void setOauth_access_token(String oauth_access_token) {
		this.oauth_access_token = oauth_access_token;
	}

	public String getOauth_access_token_secret() {
		return oauth_access_token_secret;
	}

	public void setOauth_access_token_secret(String oauth_access_token_secret) {
		this.oauth_access_token_secret = oauth_access_token_secret;
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam sendStandardParam) {
		this.mSendStandardParam = sendStandardParam;
	}
}
