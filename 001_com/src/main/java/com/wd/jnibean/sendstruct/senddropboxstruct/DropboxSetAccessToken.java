/*
 * Holds one Dropbox token request. Each constructor fills a SendStandardParam with "dropbox.csp",
 * "dropbox", "AccessToken" and "set" plus the host and port (8300 when none is given). The token
 * and its secret are set afterwards through the setters.
 */
package com.wd.jnibean.sendstruct.senddropboxstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class DropboxSetAccessToken {

	private SendStandardParam mSendStandardParam;
	private String mOauthAccessToken;
	private String mOauthAccessTokenSecret;

	/**
	 * Both tokens start as empty strings rather than null, so the getters return "" until the
	 * setters are called.
	 */
	public DropboxSetAccessToken(String IP) {
		mOauthAccessToken = "";
		mOauthAccessTokenSecret = "";
		mSendStandardParam = new SendStandardParam(IP,
				8300, "dropbox.csp",
				"dropbox", "AccessToken",
				"set");
	}

	public DropboxSetAccessToken(String IP, int port) {
		mOauthAccessToken = "";
		mOauthAccessTokenSecret = "";
		mSendStandardParam = new SendStandardParam(IP, port,
				"dropbox.csp", "dropbox",
				"AccessToken", "set");
	}

	/**
	 * @return the mOauthAccessToken
	 */
	public String getOauthAccessToken() {
		return mOauthAccessToken;
	}

	/**
	 * @return the mOauthAccessTokenSecret
	 */
	public String getOauthAccessTokenSecret() {
		return mOauthAccessTokenSecret;
	}

	/**
	 * @param oauthAccessTokenSecret
	 *            the oauthAccessTokenSecret to set
	 */
	public void setOauthAccessTokenSecret(String oauthAccessTokenSecret) {
		// Each setter stores the value as given, null included, with no check.
		mOauthAccessTokenSecret = oauthAccessTokenSecret;
	}

	/**
	 * @param oauthAccessToken
	 *            the oauthAccessToken to set
	 */
	public void setOauthAccessToken(String oauthAccessToken) {
		mOauthAccessToken = oauthAccessToken;
	}

	/**
	 * @return the mSendStandardParam
	 */
	public SendStandardParam getSendStandardParam() {
		// Returns the held object itself, not a copy.
		return mSendStandardParam;
	}

	/**
	 * @param mSendStandardParam
	 *            the mSendStandardParam to set
	 */
	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}
}
