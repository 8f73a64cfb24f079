/*
 * Carries the inputs for one UPnP "pro_getinfo" get request: a UDN string and a SendStandardParam
 * built from a host, a port and fixed strings naming control.csp and the operation. The three
 * constructors differ only in how host and port are chosen. The getters and setters hand both
 * values out and back unchanged.
 */
package com.wd.jnibean.sendstruct.sendupnpstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class GetRpoInfo {
    String strUdn;
    private SendStandardParam mSendStandardParam;

    public GetRpoInfo(String udn,String IP){
        mSendStandardParam = new SendStandardParam(IP,8201, "control.csp", "UPnP", "pro_getinfo", "get");
        strUdn = udn;
    }

    public GetRpoInfo(String udn){
        mSendStandardParam = new SendStandardParam("127.0.0.1", 8201, "control.csp", "UPnP", "pro_getinfo", "get");
        strUdn = udn;
    }

    public GetRpoInfo(String udn,String IP,int port){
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
