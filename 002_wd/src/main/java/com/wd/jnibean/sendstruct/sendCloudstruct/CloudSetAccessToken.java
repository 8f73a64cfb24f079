/*
 * Pairs an "AccessToken" "set" SendStandardParam, built from host and port with fixed "cloud"
 * strings, with two OAuth token strings. The one-argument constructor uses port 80.
 */
package com.wd.jnibean.sendstruct.sendCloudstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class CloudSetAccessToken {
	private SendStandardParam mSendStandardParam;
	/**
	 * Both token fields are public and no constructor assigns them, so each stays null until its
	 * setter or a direct assignment provides a value.
	 */
	public String oauth_access_token;
	public String oauth_access_token_secret;
	public CloudSetAccessToken(String IP){
		this.mSendStandardParam=new SendStandardParam(IP, 80, "cloud.csp", "cloud", "AccessToken", "set");
	}
	public CloudSetAccessToken(String IP,int port){
		this.mSendStandardParam=new SendStandardParam(IP, port, "cloud.csp", "cloud", "AccessToken", "set");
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
