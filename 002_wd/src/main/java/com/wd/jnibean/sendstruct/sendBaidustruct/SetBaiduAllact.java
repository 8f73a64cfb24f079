/*
 * Carries a baidupcs "Allact" set request and an action string that starts as "start". ACT_START
 * and ACT_PAUSE name the two values the class offers.
 */
package com.wd.jnibean.sendstruct.sendBaidustruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 *百度全部开始，或者全部停止实体类
 */

public class SetBaiduAllact {
    public static final String ACT_START="start";
    public static final String ACT_PAUSE="pause";
    private SendStandardParam mSendStandardParam;
    /**
     * The action is kept beside the parameter object, not passed into it. Both constructors set it
     * to ACT_START.
     */
    private String mAct;

    public SetBaiduAllact(String IP) {
        this.mAct = ACT_START;
        mSendStandardParam = new SendStandardParam(IP,8400,"baidupcs.csp","baidupcs","Allact","set");

    }

    public SetBaiduAllact(String IP, int port) {
        this.mAct = ACT_START;
        mSendStandardParam = new SendStandardParam(IP,port,"baidupcs.csp","baidupcs","Allact","set");

    }

    public String getAct() {
        return mAct;
    }

    /**
     * Any string is accepted, not only the two constants, and it is stored as given.
     */
    public void setAct(String mAct) {
        this.mAct = mAct;
    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }
}
