/*
 * Carries a baidupcs "Speed" set request with download and upload speed values. Both start at 0
 * and are changed through their setters, and they are kept beside the parameter object rather than
 * inside it.
 */
package com.wd.jnibean.sendstruct.sendBaidustruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 *控制百度的最大上下行速度
 */

public class SetBaiduMaxSpeed {
    /**
     * These are plain ints with no unit or range check, so negative values are stored as given.
     */
    private int mDlSpeed;
    private int mUpSpeed;
    private SendStandardParam mSendStandardParam;

    public SetBaiduMaxSpeed(String IP) {
        this.mDlSpeed = 0;
        this.mUpSpeed = 0;
        mSendStandardParam = new SendStandardParam(IP,8400,"baidupcs.csp","baidupcs","Speed","set");
    }

    public SetBaiduMaxSpeed(String IP, int port) {
        this.mDlSpeed = 0;
        this.mUpSpeed = 0;
        mSendStandardParam = new SendStandardParam(IP,port,"baidupcs.csp","baidupcs","Speed","set");
    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }

    public int getDlSpeed() {
        return mDlSpeed;
    }

    /**
     * Stores the value without validation. It is independent of the upload value.
     */
    public void setDlSpeed(int mDlSpeed) {
        this.mDlSpeed = mDlSpeed;
    }

    public int getUpSpeed() {
        return mUpSpeed;
    }

    public void setUpSpeed(int upSpeed) {
        this.mUpSpeed = upSpeed;
    }
}
