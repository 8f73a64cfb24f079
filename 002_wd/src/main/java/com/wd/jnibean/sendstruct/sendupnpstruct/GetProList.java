package com.wd.jnibean.sendstruct.sendupnpstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 * DESCRIPTION：GetProList 功能设置类
 */
public class GetProList {
    private SendStandardParam mSendStandardParam;

    public GetProList() {
        mSendStandardParam = new SendStandardParam("127.0.0.1", 8201, "control.csp", "UPnP", "pro_get_list", "get");
    }

    public GetProList(String IP) {
        mSendStandardParam = new SendStandardParam(IP, 8201, "control.csp", "UPnP", "pro_get_list", "get");
    }

    public GetProList(String IP, int port) {
        mSendStandardParam = new SendStandardParam(IP, port, "control.csp", "UPnP", "pro_get_list", "get");
    }

    public SendStandardParam getmSendStandardParam() {
        return mSendStandardParam;
    }

    /**
     * Replaces the whole descriptor, including the action strings.
     */
    public void setmSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }
}
