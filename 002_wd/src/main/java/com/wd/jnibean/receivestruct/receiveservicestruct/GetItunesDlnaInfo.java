/*
 * Carries a single enable flag, false until setEnable is called.
 */
package com.wd.jnibean.receivestruct.receiveservicestruct;

public class GetItunesDlnaInfo {
    private boolean mEnable;

    public boolean isEnable() {
        return mEnable;
    }

    public void setEnable(boolean mEnable) {
        this.mEnable = mEnable;
    }

}
