/*
 * Builds and holds the parameters for the baidupcs "Prog" get request, addressed to the given IP.
 * The port is 8400 unless a port is passed.
 */
package com.wd.jnibean.sendstruct.sendBaidustruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 *百度同步进度实体类
 */

public class GetBaiduSyncProg {
    private SendStandardParam mSendStandardParam;

    public GetBaiduSyncProg(String IP) {
        mSendStandardParam = new SendStandardParam(IP,8400,"baidupcs.csp","baidupcs","Prog","get");
    }

    public GetBaiduSyncProg(String IP, int port){
        mSendStandardParam = new SendStandardParam(IP,port,"baidupcs.csp","baidupcs","Prog","get");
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
