/*
 * Carries a baidupcs "Getlist2" get request with a start path and a count, both kept beside the
 * parameter object. Unlike GetBaiduDownList, the starting point is a path string rather than a
 * number.
 */
package com.wd.jnibean.sendstruct.sendBaidustruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 * 百度列表查看新协议2
 */

public class GetBaiduDownList2 {
    private SendStandardParam mSendStandardParam;
    /**
     * Field initializers run before either constructor body, so every instance starts with an
     * empty path and a count of 100.
     */
    private String mStartPath = "";
    private int mCount = 100;
    public GetBaiduDownList2(String IP) {
        mSendStandardParam = new SendStandardParam(IP,8400,"baidupcs.csp","baidupcs","Getlist2","get");
    }

    public GetBaiduDownList2(String IP, int port) {
        mSendStandardParam = new SendStandardParam(IP,port,"baidupcs.csp","baidupcs","Getlist2","get");
    }

    public String getStartPath() {
        return mStartPath;
    }

    /**
     * The value is stored as given, including null, which replaces the initial empty string.
     */
    public void setStartPath(String mStartPath) {
        this.mStartPath = mStartPath;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int mCount) {
        this.mCount = mCount;
    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    public void setSendStandardParam(SendStandardParam sendStandardParam) {
        this.mSendStandardParam = sendStandardParam;
    }
}
