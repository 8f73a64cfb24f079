package com.wd.jnibean.sendstruct.sendupnpstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 * DESCRIPTION：SetProVolume
 */
public class SetProVolume {
    private SendStandardParam mSendStandardParam;
    private String strUdn;
    /**
     * Held as a String, so no numeric or range check happens in this class; for example "150",
     * "-3" or "abc" are all stored unchanged.
     */
    private String strDesiredVolume;

    public SetProVolume(String udn, String desiredvolume) {
        mSendStandardParam = new SendStandardParam("127.0.0.1", 8201, "control.csp", "UPnP", "pro_setvolume", "set");
        strUdn = udn;
        strDesiredVolume = desiredvolume;
    }

    public SetProVolume(String udn, String desiredvolume, String IP) {
        mSendStandardParam = new SendStandardParam(IP, 8201, "control.csp", "UPnP", "pro_setvolume", "set");
        strUdn = udn;
        strDesiredVolume = desiredvolume;
    }

    public SetProVolume(String udn, String desiredvolume, String IP, int port) {
        mSendStandardParam = new SendStandardParam(IP, port, "control.csp", "UPnP", "pro_setvolume", "set");
        strUdn = udn;
        strDesiredVolume = desiredvolume;
    }

    public SendStandardParam getmSendStandardParam() {
        return mSendStandardParam;
    }

    public void setmSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }

    public String getStrUdn() {
        return strUdn;
    }

    public void setStrUdn(String strUdn) {
        this.strUdn = strUdn;
    }

    public String getStrDesiredVolume() {
        return strDesiredVolume;
    }

    /**
     * Replaces the value without validation, just as the constructors do.
     */
    public void setStrDesiredVolume(String strDesiredVolume) {
        this.strDesiredVolume = strDesiredVolume;
    }
}
