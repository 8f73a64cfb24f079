package com.wd.jnibean.sendstruct.sendupnpstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 * DESCRIPTION：SetProNext
 */
public class SetProNext {
    private SendStandardParam mSendStandardParam;
    /**
     * Has no access modifier, so other classes in this package can assign it directly as well as
     * through setStrUdn.
     */
    String strUdn;


    public SetProNext(String udn) {
        mSendStandardParam = new SendStandardParam("127.0.0.1", 8201, "control.csp", "UPnP", "pro_next", "set");
        strUdn = udn;
    }

    public SetProNext(String udn, String IP) {
        mSendStandardParam = new SendStandardParam(IP, 8201, "control.csp", "UPnP", "pro_next", "set");
        strUdn = udn;
    }

    public SetProNext(String udn, String IP, int port) {
        mSendStandardParam = new SendStandardParam(IP, port, "control.csp", "UPnP", "pro_next", "set");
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
