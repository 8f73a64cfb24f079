/*
 * Builds and holds the parameters for the baidupcs "GetPath" get request, addressed to the given
 * IP. The port is 8400 unless a port is passed.
 */
package com.wd.jnibean.sendstruct.sendBaidustruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 *百度路径实体类
 */

public class GetBaiduPath {
    private SendStandardParam mSendStandardParam;

    public GetBaiduPath(String IP) {
        mSendStandardParam = new SendStandardParam(IP,8400,"baidupcs.csp","baidupcs","GetPath","get");
    }

    public GetBaiduPath(String IP, int port) {
        mSendStandardParam = new SendStandardParam(IP,port,"baidupcs.csp","baidupcs","GetPath","get");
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
