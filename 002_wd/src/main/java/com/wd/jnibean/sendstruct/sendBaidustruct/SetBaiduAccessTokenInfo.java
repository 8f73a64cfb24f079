/*
 * Carries a baidupcs "AccessToken" set request along with six token and session values, all
 * strings. Both constructors start each value as an empty string, so no getter returns null until
 * a setter stores one.
 */
package com.wd.jnibean.sendstruct.sendBaidustruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 *设置百度access_token和refresh_token
 */

public class SetBaiduAccessTokenInfo {
    private SendStandardParam mSendStandardParam;

    /**
     * The access token and refresh token are separate strings, stored as given without any format
     * or emptiness check.
     */
    private String mAccessToken;
    private String mRefreshToken;
    /**
     * The expiry is kept as a String, not a number, so a caller that needs arithmetic on it has to
     * parse it first.
     */
    private String mExpiresIn;
    private String mSessionKey;
    private String mSessionSecret;
    private String mScope;

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String mAccessToken) {
        this.mAccessToken = mAccessToken;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }

    public void setRefreshToken(String mRefreshToken) {
        this.mRefreshToken = mRefreshToken;
    }

    public String getExpiresIn() {
        return mExpiresIn;
    }

    public void setExpiresIn(String mExpiresIn) {
        this.mExpiresIn = mExpiresIn;
    }

    public String getSessionKey() {
        return mSessionKey;
    }

    public void setSessionKey(String mSessionKey) {
        this.mSessionKey = mSessionKey;
    }

    public String getSessionSecret() {
        return mSessionSecret;
    }

    public void setSessionSecret(String mSessionSecret) {
        this.mSessionSecret = mSessionSecret;
    }

    public String getScope() {
        return mScope;
    }

    public void setScope(String mScope) {
        this.mScope = mScope;
    }

    /**
     * Only the request parameters depend on the IP. The token and session fields start empty and
     * are filled afterward through the setters.
     */
    public SetBaiduAccessTokenInfo(String IP) {
        this.mAccessToken = "";
        this.mRefreshToken = "";
        this.mExpiresIn = "";
        this.mSessionKey = "";
        this.mSessionSecret = "";
        this.mScope = "";
        mSendStandardParam = new SendStandardParam(IP,8400,"baidupcs.csp","baidupcs","AccessToken","set");

    }

    /**
     * This matches the one-argument constructor except that the port is supplied instead of 8400.
     */
    public SetBaiduAccessTokenInfo(String IP, int port) {
        this.mAccessToken = "";
        this.mRefreshToken = "";
        this.mExpiresIn = "";
        this.mSessionKey = "";
        this.mSessionSecret = "";
        this.mScope = "";
        mSendStandardParam = new SendStandardParam(IP,port,"baidupcs.csp","baidupcs","AccessToken","set");

    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    /**
     * Swapping the parameter object leaves the six token and session fields unchanged.
     */
    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }
}
