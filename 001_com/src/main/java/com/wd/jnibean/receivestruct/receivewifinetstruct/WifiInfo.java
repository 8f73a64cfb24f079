/*
 * Describes one wireless network configuration: SSID, MAC, mode, password, channel, security and
 * encryption codes, plus a real channel and a hidden-SSID marker. It implements Serializable with
 * a fixed serialVersionUID, so instances can be written out and read back while the field layout
 * stays compatible. The int fields are meant to take the constant codes below but accept any
 * value.
 */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

import java.io.Serializable;

public class WifiInfo implements Serializable {
    /**
     * A fixed id lets streams written earlier still be read; changing it makes deserialization of
     * those streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 3575288173972411552L;

    public static final int WIFINET_WIFI_INFO_MODE_NONE = 0;
    public static final int WIFINET_WIFI_INFO_MODE_11MBPS = 1;
    public static final int WIFINET_WIFI_INFO_MODE_54MBPS = 2;
    public static final int WIFINET_WIFI_INFO_MODE_150MBPS = 3;
    public static final int WIFINET_WIFI_INFO_MODE_11BGN = 4;

    public static final int WIFINET_WIFI_INFO_SECURITY_NONE = 0;
    public static final int WIFINET_WIFI_INFO_SECURITY_OPENWEP = 1;
    public static final int WIFINET_WIFI_INFO_SECURITY_WPAPSK = 2;
    public static final int WIFINET_WIFI_INFO_SECURITY_WPA2PSK = 3;
    public static final int WIFINET_WIFI_INFO_SECURITY_MIXED = 4;

    /**
     * Channel 0 is the AUTO code; it is also the default for mChannel and the value clearValue
     * restores.
     */
    public static final int WIFINET_WIFI_INFO_CHANNEL_AUTO = 0;

    public static final int WIFINET_WIFI_INFO_ENCRYPTYPE_NONE = 0;
    public static final int WIFINET_WIFI_INFO_ENCRYPTYPE_AES = 1;
    public static final int WIFINET_WIFI_INFO_ENCRYPTYPE_TKIP = 2;
    public static final int WIFINET_WIFI_INFO_ENCRYPTYPE_WEP = 3;

    private String mSSID = "";
    private String mMac = "";
    private int mMode = WIFINET_WIFI_INFO_MODE_NONE;
    private String mPasswd = "";
    /**
     * mChannel keeps the requested channel, where 0 is the AUTO code; mRealChannel is a separate
     * value written only through setRealChannel.
     */
    private int mChannel = 0;
    private int mRealChannel = 0;
    private int mSecurity = WIFINET_WIFI_INFO_SECURITY_NONE;
    private int mEncrypType = WIFINET_WIFI_INFO_ENCRYPTYPE_NONE;
    private int mHideSsid = 0;

    /**
     * Sets name and password only; mode, channel, security, encryption and MAC keep their earlier
     * values.
     */
    public void setValue(String ssid, String pwd) {
        this.mSSID = ssid;
        this.mPasswd = pwd;
    }

    /**
     * Writes seven fields in one call; the argument order (security, then mode, channel,
     * encryption, MAC) differs from the field order, and because four arguments are ints, swapped
     * values compile without error.
     */
    public void setValue(String ssid, String pwd, int security, int mode,
                         int channel, int encryp, String mac) {
        this.mSSID = ssid;
        this.mPasswd = pwd;
        this.mSecurity = security;
        this.mMode = mode;
        this.mChannel = channel;
        this.mEncrypType = encryp;
        this.mMac = mac;
    }

    /**
     * Resets seven fields to their declared defaults but not mRealChannel or mHideSsid, which keep
     * their last values until their own setters run.
     */
    public void clearValue() {
        mSSID = "";
        mMac = "";
        mMode = WIFINET_WIFI_INFO_MODE_NONE;
        mPasswd = "";
        mChannel = 0;
        mSecurity = WIFINET_WIFI_INFO_SECURITY_NONE;
        mEncrypType = WIFINET_WIFI_INFO_ENCRYPTYPE_NONE;
    }

    public int getRealChannel() {
        return mRealChannel;
    }

    public void setRealChannel(int realChannel) {
        this.mRealChannel = realChannel;
    }

    public int getHideSsid() {
        return mHideSsid;
    }

    public void setHideSsid(int hideSsid) {
        this.mHideSsid = hideSsid;
    }

    public String getSSID() {
        return mSSID;
    }

    public void setSSID(String ssid) {
        this.mSSID = ssid;
    }

    public String getMac() {
        return mMac;
    }

    public void setMac(String mac) {
        this.mMac = mac;
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        this.mMode = mode;
    }

    public String getPasswd() {
        return mPasswd;
    }

    public void setPasswd(String passwd) {
        this.mPasswd = passwd;
    }

    public int getChannel() {
        return mChannel;
    }

    public void setChannel(int channel) {
        this.mChannel = channel;
    }

    public int getSecurity() {
        return mSecurity;
    }

    public void setSecurity(int security) {
        this.mSecurity = security;
    }

    public int getEncrypType() {
        return mEncrypType;
    }

    public void setEncrypType(int encrypType) {
        this.mEncrypType = encrypType;
    }

}
