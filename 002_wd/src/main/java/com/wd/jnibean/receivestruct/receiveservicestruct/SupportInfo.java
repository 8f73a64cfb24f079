/*
 * Holds seven boolean flags, all false at start. Only mDisplayBettery has a setter. The other six
 * have getters but no setter in this class, so its methods give other Java code no way to change
 * them.
 */
package com.wd.jnibean.receivestruct.receiveservicestruct;

public class SupportInfo {

    private boolean mDlna = false;
    private boolean mP2p = false;
    private boolean mDropbox = false;
    private boolean mBaidupcs = false;
    private boolean mUpnp = false;
    private boolean mSmb = false;
    //是否显示电池
    private boolean mDisplayBettery = false;

    public boolean getDlna() {
        return mDlna;
    }

    public boolean getP2p() {
        return mP2p;
    }

    public boolean getDropbox() {
        return mDropbox;
    }

    public boolean getBaidupcs() {
        return mBaidupcs;
    }

    public boolean getUpnp() {
        return mUpnp;
    }

    public boolean getSmb() {
        return mSmb;
    }

    public boolean getDisplayBettery() {
        return mDisplayBettery;
    }

    public void setDisplayBettery(boolean b) {
        mDisplayBettery = b;
    }

}
