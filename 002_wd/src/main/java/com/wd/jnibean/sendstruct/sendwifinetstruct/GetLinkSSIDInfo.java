/*
 * Holds one SendStandardParam for a "get" of "wifi_linkssid" in the "net" section of protocol.csp.
 * The three constructors vary only the host and port, and the getter exposes the object.
 */
package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class GetLinkSSIDInfo {
    private SendStandardParam mSendStandardParam;

    public GetLinkSSIDInfo() {
        mSendStandardParam = new SendStandardParam("127.0.0.1", 80,
                "protocol.csp", "net", "wifi_linkssid", "get");
    }

    public GetLinkSSIDInfo(String IP) {
        mSendStandardParam = new SendStandardParam(IP, 80,
                "protocol.csp", "net", "wifi_linkssid", "get");
    }

    public GetLinkSSIDInfo(String IP, int Port) {
        mSendStandardParam = new SendStandardParam(IP, Port,
                "protocol.csp", "net", "wifi_linkssid", "get");
    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    /**
     * Replaces the request outright, with no check on its contents.
     */
    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }
}
