package com.wd.jnibean.sendstruct.sendupnpstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 * DESCRIPTION：SetProSeek
 */
public class SetProSeek {
    private SendStandardParam mSendStandardParam;
    private String strUdn;
    private String strTarget;

    public SetProSeek(String udn, String target) {
        mSendStandardParam = new SendStandardParam("127.0.0.1", 8201, "control.csp", "UPnP", "pro_seek", "set");
        strUdn = udn;
        // The target is kept as a raw string and nothing here parses it, so its format is checked,
        // if at all, by whatever consumes this object.
        strTarget = target;
    }

    public SetProSeek(String udn, String target, String IP) {
        mSendStandardParam = new SendStandardParam(IP, 8201, "control.csp", "UPnP", "pro_seek", "set");
        strUdn = udn;
        strTarget = target;
    }

    public SetProSeek(String udn, String target, String IP, int port) {
        mSendStandardParam = new SendStandardParam(IP, port, "control.csp", "UPnP", "pro_seek", "set");
        strUdn = udn;
        strTarget = target;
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


    public String getStrTarget() {
        return strTarget;
    }

    /**
     * Like the constructor, this accepts any string, null included.
     */
    public void setStrTarget(String strTarget) {
        this.strTarget = strTarget;
    }
}
