package com.wd.jnibean.sendstruct.sendupnpstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 * DESCRIPTION：GetProTransportInfo 功能设置类
 */
public class GetProTransportInfo {
    private SendStandardParam mSendStandardParam;
    private String strUdn;

    public GetProTransportInfo(String udn) {
        mSendStandardParam = new SendStandardParam("127.0.0.1", 8201, "control.csp", "UPnP", "pro_transport_info", "get");
        // Stored as given with no check, so null or an empty string passes through unchanged.
        strUdn = udn;
    }

    public GetProTransportInfo(String udn, String IP) {
        mSendStandardParam = new SendStandardParam(IP, 8201, "control.csp", "UPnP", "pro_transport_info", "get");
        strUdn = udn;
    }

    public GetProTransportInfo(String udn, String IP, int port) {
        mSendStandardParam = new SendStandardParam(IP, port, "control.csp", "UPnP", "pro_transport_info", "get");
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
