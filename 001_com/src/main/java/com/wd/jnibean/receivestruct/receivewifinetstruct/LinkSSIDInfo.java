/*
 * Describes one network link: an SSID and password, security and encryption codes taken from the
 * constants below, and IP settings (address, mask, gateway, two DNS servers) with DHCP and default
 * markers. String fields start empty and int fields at 0, which equals the DISABLE security code
 * and the NONE encryption code. setValue and setIPInfo write groups of fields at once; security,
 * encryption, DHCP and default have only single setters, and no setter checks that a code lies
 * within the listed range.
 */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

public class LinkSSIDInfo {
    // Security 0: Disable 1: Open 2: WPA-PSK 3: WPA2-PSK 4: WPAPSKWPA2PSK 5:
    // Shared
    public static final int WIFINET_LINK_SSID_SECURUTY_DISABLE = 0;
    public static final int WIFINET_LINK_SSID_SECURUTY_OPEN = 1;
    public static final int WIFINET_LINK_SSID_SECURUTY_WPAPSK = 2;
    public static final int WIFINET_LINK_SSID_SECURUTY_WPA2PSK = 3;
    public static final int WIFINET_LINK_SSID_SECURUTY_WPAPSKWPA2PSK = 4;
    public static final int WIFINET_LINK_SSID_SECURUTY_SHARED = 5;

    // Encryptype 0: NoEncryption 1: AES 2: TKIP 3: WEP 4: TKIPAES
    public static final int WIFINET_LINK_SSID_ENCRYPTYPE_NONE = 0;
    public static final int WIFINET_LINK_SSID_ENCRYPTYPE_AES = 1;
    public static final int WIFINET_LINK_SSID_ENCRYPTYPE_TKIP = 2;
    public static final int WIFINET_LINK_SSID_ENCRYPTYPE_WEP = 3;
    public static final int WIFINET_LINK_SSID_ENCRYPTYPE_TKIPAES = 4;

    /**
     * Strings start empty, not null, so getters return "" before any setter runs.
     */
    private String mSSID = "";
    private String mPasswd = "";
    private int mSecurity = 0;
    private int mEncryptype = 0;

    private String mIP = "";
    private String mMask = "";
    private String mGateWay = "";
    private String mDns1 = "";
    private String mDns2 = "";
    /**
     * mDhcp and mDefault have no named constants here; both start at 0 and are stored exactly as
     * given.
     */
    private int mDhcp = 0;
    private int mDefault = 0;

    /**
     * Writes all five address fields in one call and leaves mDhcp and mDefault unchanged; a null
     * argument replaces the empty-string default with null.
     */
    public void setIPInfo(String IP, String mask, String gateway, String dns1,
                          String dns2) {
        mIP = IP;
        mMask = mask;
        mGateWay = gateway;
        mDns1 = dns1;
        mDns2 = dns2;
    }

    public String getGateWay() {
        return mGateWay;
    }

    public void setGateWay(String mGateWay) {
        this.mGateWay = mGateWay;
    }

    public String getIP() {
        return mIP;
    }

    public void setIP(String mIP) {
        this.mIP = mIP;
    }

    public String getMask() {
        return mMask;
    }

    public void setMask(String mMask) {
        this.mMask = mMask;
    }

    public String getDns1() {
        return mDns1;
    }

    public void setDns1(String mDns1) {
        this.mDns1 = mDns1;
    }

    public String getDns2() {
        return mDns2;
    }

    public void setDns2(String mDns2) {
        this.mDns2 = mDns2;
    }

    public int getDhcp() {
        return mDhcp;
    }

    public void setDhcp(int mDhcp) {
        this.mDhcp = mDhcp;
    }

    public int getDefault() {
        return mDefault;
    }

    public void setDefault(int mDefault) {
        this.mDefault = mDefault;
    }

    /**
     * Sets only the name and password; the security and encryption codes keep their earlier values
     * unless set separately.
     */
    public void setValue(String ssid, String passwd) {
        this.mSSID = ssid;
        this.mPasswd = passwd;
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

    public void setPasswd(String mPasswd) {
        this.mPasswd = mPasswd;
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
