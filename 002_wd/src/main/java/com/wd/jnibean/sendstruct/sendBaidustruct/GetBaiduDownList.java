/*
 * Carries a baidupcs "Getlist" get request plus two values, a start position and a count, which
 * default to 1 and 100. These values are kept as fields beside the parameter object, not inside
 * it.
 */
package com.wd.jnibean.sendstruct.sendBaidustruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 *百度正在下载实体类
 */

public class GetBaiduDownList {
    private SendStandardParam mSendStandardParam;
    /**
     * Both constructors start the position at 1, not 0.
     */
    private int mStartPos;
    private int mCount;

    public GetBaiduDownList(String IP) {
        this.mStartPos = 1;
        this.mCount = 100;
        mSendStandardParam = new SendStandardParam(IP,8400,"baidupcs.csp","baidupcs","Getlist","get");
    }

    public GetBaiduDownList(String IP, int port) {
        this.mStartPos = 1;
        this.mCount = 100;
        mSendStandardParam = new SendStandardParam(IP,port,"baidupcs.csp","baidupcs","Getlist","get");
    }

    public int getStartPos() {
        return mStartPos;
    }

    /**
     * No range check is made: zero, negative or very large values are stored as given.
     */
    public void setStartPos(int mStartPos) {
        this.mStartPos = mStartPos;
    }

    public int getCount() {
        return mCount;
    }

    /**
     * Any int is stored, including zero or negative.
     */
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
