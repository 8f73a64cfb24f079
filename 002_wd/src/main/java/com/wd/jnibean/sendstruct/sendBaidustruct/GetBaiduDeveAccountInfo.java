/*
 * Builds and holds the parameters for the baidupcs "DeveAccount" get request, addressed to the
 * given IP. The port is 8400 unless the two-argument constructor supplies one.
 */
package com.wd.jnibean.sendstruct.sendBaidustruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 *百度账号信息实体类（开发者信息）
 */

public class GetBaiduDeveAccountInfo {
    private SendStandardParam mSendStandardParam;
    public GetBaiduDeveAccountInfo(String IP){
        mSendStandardParam = new SendStandardParam(IP,8400,"baidupcs.csp","baidupcs","DeveAccount","get");
    }

    public GetBaiduDeveAccountInfo(String IP, int port){
        mSendStandardParam = new SendStandardParam(IP,port,"baidupcs.csp","baidupcs","DeveAccount","get");
    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    /**
     * Replaces the constructor's parameter object outright. Nothing else in the class depends on
     * it.
     */
    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }
}
