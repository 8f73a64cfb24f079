package com.wd.jnibean.sendstruct.sendupnpstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 * DESCRIPTION：GetProSynct 功能设置类
 */
public class GetProSynct {
    private SendStandardParam mSendStandardParam;

    public GetProSynct() {
        mSendStandardParam = new SendStandardParam("127.0.0.1", 8201, "control.csp", "UPnP", "pro_sync", "get");
    }

    public GetProSynct(String IP) {
        mSendStandardParam = new SendStandardParam(IP, 8201, "control.csp", "UPnP", "pro_sync", "get");
    }

    public GetProSynct(String IP, int port) {
        mSendStandardParam = new SendStandardParam(IP, port, "control.csp", "UPnP", "pro_sync", "get");
    }

    public SendStandardParam getmSendStandardParam() {
        return mSendStandardParam;
    }

    /**
     * Swaps out the entire descriptor, so the action string goes with it.
     */
    public void setmSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }
}
