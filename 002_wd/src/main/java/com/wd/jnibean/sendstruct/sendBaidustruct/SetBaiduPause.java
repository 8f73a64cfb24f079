/*
 * Carries a baidupcs "Pause" set request with an action string and a single file name. The action
 * starts as "start" and the file name as an empty string. Unlike SetBaiduOperation, it holds one
 * name rather than a list.
 */
package com.wd.jnibean.sendstruct.sendBaidustruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 *暂停百度下载的实体类
 */

public class SetBaiduPause {
    public static final String ACT_START="start";
    public static final String ACT_PAUSE="pause";
    private SendStandardParam mSendStandardParam;
    private String mAct;
    /**
     * The file name is kept beside the parameter object, not passed into it.
     */
    private String mFilename;

    public SetBaiduPause(String IP) {
        this.mAct = ACT_START;
        this.mFilename = "";
        mSendStandardParam = new SendStandardParam(IP,8400,"baidupcs.csp","baidupcs","Pause","set");
    }

    public SetBaiduPause(String IP, int port) {
        this.mAct = ACT_START;
        this.mFilename = "";
        mSendStandardParam = new SendStandardParam(IP,port,"baidupcs.csp","baidupcs","Pause","set");
    }

    public String getFilename() {
        return mFilename;
    }

    public void setFilename(String mFilename) {
        this.mFilename = mFilename;
    }

    public String getAct() {
        return mAct;
    }

    /**
     * Any string is stored. ACT_START and ACT_PAUSE are the values the class offers.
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
