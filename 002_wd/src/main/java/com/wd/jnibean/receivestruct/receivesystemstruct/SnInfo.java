/*
 * Wraps one string, null until setmSn runs; the accessor names keep the m prefix.
 */
package com.wd.jnibean.receivestruct.receivesystemstruct;

public class SnInfo {
    /**
     * sn
     */
    private String mSn;

    public String getmSn() {
        return mSn;
    }

    public void setmSn(String mSn) {
        this.mSn = mSn;
    }
}
