/*
 * Builds and holds the parameters for the baidupcs "Link" get request, addressed to the given IP.
 * The port is 8400 unless a port is passed.
 */
package com.wd.jnibean.sendstruct.sendBaidustruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 *百度获取连接状态实体类
 */

public class GetBaiduLinkState {
    private SendStandardParam mSendStandardParam;

    public GetBaiduLinkState(String IP) {
        mSendStandardParam = new SendStandardParam(IP,8400,"baidupcs.csp","baidupcs","Link","get");
    }

    public GetBaiduLinkState(String IP, int port) {
        mSendStandardParam = new SendStandardParam(IP,port,"baidupcs.csp","baidupcs","Link","get");
    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    /**
     * Replaces the constructor's parameter object. Later getSendStandardParam calls return this
     * one.
     */
    public void setSendStandardParam(SendStandardParam sendStandardParam) {
        this.mSendStandardParam = sendStandardParam;
    }
}
