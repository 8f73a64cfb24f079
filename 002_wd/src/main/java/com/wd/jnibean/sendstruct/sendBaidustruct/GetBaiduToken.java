/*
 * Builds and holds the parameters for the baidupcs "GetToken" get request, addressed to the given
 * IP. The port is 8400 unless a port is passed.
 */
package com.wd.jnibean.sendstruct.sendBaidustruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 *获取百度token的实体类
 */

public class GetBaiduToken {
    private SendStandardParam mSendStandardParam;


    public GetBaiduToken(String IP) {
        mSendStandardParam = new SendStandardParam(IP,8400,"baidupcs.csp","baidupcs","GetToken","get");

    }

    public GetBaiduToken(String IP, int port) {
        mSendStandardParam = new SendStandardParam(IP,port,"baidupcs.csp","baidupcs","GetToken","get");

    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    /**
     * Replaces the parameter object built by the constructor.
     */
    public void setSendStandardParam(SendStandardParam sendStandardParam) {
        this.mSendStandardParam = sendStandardParam;
    }
}
