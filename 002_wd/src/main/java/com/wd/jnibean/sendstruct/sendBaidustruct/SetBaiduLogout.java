/*
 * Builds and holds the parameters for the baidupcs "LogOut" set request, addressed to the given
 * IP. The port is 8400 unless a port is passed.
 */
package com.wd.jnibean.sendstruct.sendBaidustruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 *用于百度的登出
 */

public class SetBaiduLogout {
    private SendStandardParam mSendStandardParam;

    public SetBaiduLogout(String IP) {
        mSendStandardParam = new SendStandardParam(IP,8400,"baidupcs.csp","baidupcs","LogOut","set");
    }

    public SetBaiduLogout(String IP, int port) {
        mSendStandardParam = new SendStandardParam(IP,port,"baidupcs.csp","baidupcs","LogOut","set");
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
