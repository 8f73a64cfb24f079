/*
 * Builds and holds the parameters for the baidupcs "DLProg" get request, addressed to the given
 * IP. The port is 8400 unless a port is passed.
 */
package com.wd.jnibean.sendstruct.sendBaidustruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 *百度下载进度实体类
 */
public class GetBaiduDLProg {
    private SendStandardParam mSendStandardParam;

    public GetBaiduDLProg(String IP) {
        mSendStandardParam = new SendStandardParam(IP,8400,"baidupcs.csp","baidupcs","DLProg","get");
    }

    public GetBaiduDLProg(String IP, int port) {
        mSendStandardParam = new SendStandardParam(IP,port,"baidupcs.csp","baidupcs","DLProg","get");
    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    /**
     * Replaces the constructor's parameter object. Later getSendStandardParam calls return the new
     * one.
     */
    public void setSendStandardParam(SendStandardParam sendStandardParam) {
        this.mSendStandardParam = sendStandardParam;
    }
}
