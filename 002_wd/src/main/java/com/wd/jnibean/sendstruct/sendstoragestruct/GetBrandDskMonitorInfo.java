/*
 * Builds the request settings for the storage "brand_dskmonitor" action with the "get" verb.
 * Unlike most of its sibling request types it has no no-argument constructor, so a host IP must
 * always be supplied. The port defaults to 80.
 */
package com.wd.jnibean.sendstruct.sendstoragestruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class GetBrandDskMonitorInfo {
    private SendStandardParam mSendStandardParam;
    public GetBrandDskMonitorInfo(String IP){
        mSendStandardParam = new SendStandardParam(IP,80,
                "protocol.csp","storage","brand_dskmonitor","get");
    }
    public GetBrandDskMonitorInfo(String IP, int Port){
        mSendStandardParam = new SendStandardParam(IP,Port,
                "protocol.csp","storage","brand_dskmonitor","get");
    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }
}
