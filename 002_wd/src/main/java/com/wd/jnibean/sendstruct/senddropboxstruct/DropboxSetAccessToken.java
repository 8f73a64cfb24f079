/*
 * Holds the parameters for the AccessToken set request together with an OAuth access token and
 * token secret. Constructors build a SendStandardParam from the IP and fixed strings, using port
 * 8300 unless one is passed. The token and secret are not handed to that object; they are kept
 * beside it and filled only through their setters.
 */
package com.wd.jnibean.sendstruct.senddropboxstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class DropboxSetAccessToken {
	/**
	 * Start as empty strings, so both getters return non-null until a setter is given null.
	 */
	private String mOauthAccessToken = "";
	private String mOauthAccessTokenSecret = "";
    private SendStandardParam mSendStandardParam;

	public String getOauthAccessToken() {
		return mOauthAccessToken;
	}

	public String getOauthAccessTokenSecret() {
		return mOauthAccessTokenSecret;
	}

	public void setOauthAccessTokenSecret(String mOauthAccessTokenSecret) {
		this.mOauthAccessTokenSecret = mOauthAccessTokenSecret;
	}

	public void setOauthAccessToken(String mOauthAccessToken) {
		this.mOauthAccessToken = mOauthAccessToken;
	}

	public DropboxSetAccessToken(String IP) {
		mSendStandardParam = new SendStandardParam(IP,
				8300,
				"dropbox.csp",
				"dropbox",
				"AccessToken",
				"set");
	}

	public DropboxSetAccessToken(String IP, int port) {
		mSendStandardParam = new SendStandardParam(IP, port,
				"dropbox.csp",
				"dropbox",
				"AccessToken",
				"set");
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	/**
	 * Replaces only the param object; the stored token and secret are left as they were.
	 */
	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}
}
