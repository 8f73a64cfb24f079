/*
 * Builds and holds the parameters for the baidupcs "Sync" set request, addressed to the given IP.
 * The port is 8400 unless a port is passed.
 */
package com.wd.jnibean.sendstruct.sendBaidustruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 *设置百度开始同步，结束同步的实体类
 */

public class SetBaiduSync {

    private SendStandardParam mSendStandardParam;

    public SetBaiduSync(String IP) {
        mSendStandardParam = new SendStandardParam(IP,8400,"baidupcs.csp","baidupcs","Sync","set");
    }

    public SetBaiduSync(String IP, int port) {
        mSendStandardParam = new SendStandardParam(IP,port,"baidupcs.csp","baidupcs","Sync","set");

    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    /**
     * Replaces the parameter object built by the constructor.
     */
    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }
}
