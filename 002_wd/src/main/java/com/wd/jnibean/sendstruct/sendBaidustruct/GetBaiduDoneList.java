/*
 * Builds and holds the parameters for the baidupcs "Donelist" get request, addressed to the given
 * IP. The port is 8400 unless a port is passed.
 */
package com.wd.jnibean.sendstruct.sendBaidustruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 *百度已完成下载列表实体类
 */

public class GetBaiduDoneList {

    private SendStandardParam mSendStandardParam;

    public GetBaiduDoneList(String IP) {
        mSendStandardParam = new SendStandardParam(IP,8400,"baidupcs.csp","baidupcs","Donelist","get");
    }

    public GetBaiduDoneList(String IP, int port) {
        mSendStandardParam = new SendStandardParam(IP,port,"baidupcs.csp","baidupcs","Donelist","get");
    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    /**
     * Replaces the parameter object built by the constructor. Later getSendStandardParam calls
     * return this one.
     */
    public void setSendStandardParam(SendStandardParam sendStandardParam) {
        this.mSendStandardParam = sendStandardParam;
    }
}
