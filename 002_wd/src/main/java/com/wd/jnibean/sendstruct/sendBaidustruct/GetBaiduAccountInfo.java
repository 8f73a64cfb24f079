/*
 * Builds and holds the parameters for a baidupcs "GetInfo" request with action "get", addressed to
 * a device IP. A caller reads them back through getSendStandardParam.
 */
package com.wd.jnibean.sendstruct.sendBaidustruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class GetBaiduAccountInfo {
    private SendStandardParam mSendStandardParam;
    /**
     * Without a port, the request parameters use 8400.
     */
    public GetBaiduAccountInfo(String IP){
        mSendStandardParam = new SendStandardParam(IP,8400,"baidupcs.csp","baidupcs","GetInfo","get");
    }

    public GetBaiduAccountInfo(String IP, int port) {
        mSendStandardParam = new SendStandardParam(IP,port,"baidupcs.csp","baidupcs","GetInfo","get");
    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    /**
     * Replaces the object built by the constructor, so later getSendStandardParam calls return
     * this one.
     */
    public void setSendStandardParam(SendStandardParam sendStandardParam) {
        this.mSendStandardParam = sendStandardParam;
    }
}
