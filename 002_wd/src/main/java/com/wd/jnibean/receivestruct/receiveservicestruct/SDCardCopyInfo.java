/*
 * Holds four ints: mAuto, mSchdule, mStartFlag and mUserId, each zero until set. The class only
 * stores and returns them and does no range checks.
 */
package com.wd.jnibean.receivestruct.receiveservicestruct;

public class SDCardCopyInfo {

    private int mAuto;

    private int mSchdule;

    private int mStartFlag;

    private int mUserId;

    public int getAuto() {
        return mAuto;
    }

    public void setAuto(int mAuto) {
        this.mAuto = mAuto;
    }

    public int getSchdule() {
        return mSchdule;
    }

    public void setSchdule(int mSchdule) {
        this.mSchdule = mSchdule;
    }

    public int getStartFlag() {
        return mStartFlag;
    }

    public void setStartFlag(int mStartFlag) {
        this.mStartFlag = mStartFlag;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setUserId(int mUserId) {
        this.mUserId = mUserId;
    }

}
