package com.wd.jnibean.sendstruct.sendupnpstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class GetRpoInfo {
    private SendStandardParam mSendStandardParam;
    /**
     * Has no access modifier, so classes in this package can read or change it without using the
     * accessors.
     */
    String strUdn;

    public GetRpoInfo(String udn) {
        mSendStandardParam = new SendStandardParam("127.0.0.1", 8201, "control.csp", "UPnP", "pro_getinfo", "get");
        strUdn = udn;
    }

    public GetRpoInfo(String udn, String IP) {
        mSendStandardParam = new SendStandardParam(IP, 8201, "control.csp", "UPnP", "pro_getinfo", "get");
        strUdn = udn;
    }

    public GetRpoInfo(String udn, String IP, int port) {
        mSendStandardParam = new SendStandardParam(IP, port, "control.csp", "UPnP", "pro_getinfo", "get");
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
