/*
 * Builds and holds the parameters for the baidupcs "reset" set request, whose command name is
 * lowercase. The one-argument constructor passes port 80.
 */
package com.wd.jnibean.sendstruct.sendBaidustruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 *用于百度的reset
 */

public class SetBaiduReset {
    private SendStandardParam mSendStandardParam;

    public SetBaiduReset(String IP) {
        mSendStandardParam = new SendStandardParam(IP,80,"baidupcs.csp","baidupcs","reset","set");
    }

    public SetBaiduReset(String IP, int port) {
        mSendStandardParam = new SendStandardParam(IP,port,"baidupcs.csp","baidupcs","reset","set");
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
