package com.wd.jnibean.sendstruct.sendupnpstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class SetProNext {
    String strUdn;
    private SendStandardParam mSendStandardParam;

    public SetProNext(String udn,String IP){
        mSendStandardParam = new SendStandardParam(IP,8201, "control.csp", "UPnP", "pro_next", "set");
        strUdn = udn;
    }

    public SetProNext(String udn){
        mSendStandardParam = new SendStandardParam("127.0.0.1", 8201, "control.csp", "UPnP", "pro_next", "set");
        strUdn = udn;
    }

    /**
     * Only this constructor lets the caller replace port 8201.
     */
    public SetProNext(String udn,String IP,int port){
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
