package com.wd.jnibean.sendstruct.sendupnpstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class GetRroValume {
    private SendStandardParam mSendStandardParam;
    /**
     * Package-private, so code in this package can bypass getStrUdn and setStrUdn and reach it
     * directly.
     */
    String strUdn;

    public GetRroValume(String udn) {
        mSendStandardParam = new SendStandardParam("127.0.0.1", 8201, "control.csp", "UPnP", "pro_getvolume", "get");
        strUdn = udn;
    }

    public GetRroValume(String udn, String IP) {
        mSendStandardParam = new SendStandardParam(IP, 8201, "control.csp", "UPnP", "pro_getvolume", "get");
        strUdn = udn;
    }

    public GetRroValume(String udn, String IP, int port) {
        mSendStandardParam = new SendStandardParam(IP, port, "control.csp", "UPnP", "pro_getvolume", "get");
        strUdn = udn;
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
}
