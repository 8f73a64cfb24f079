/*
 * Builds the "set" request descriptor for "auto_update", under "system" in "protocol.csp", and
 * pairs it with a boolean flag for the value to apply. Callers construct it, optionally change the
 * flag, then read both fields when sending.
 */
package com.wd.jnibean.sendstruct.sendsystemstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class SetAutoUpdate {
    private SendStandardParam mSendStandardParam;
    /**
     * Every constructor sets this to true, so a caller wanting false must call setActive(false)
     * after construction.
     */
    private boolean mActive;
    public SetAutoUpdate(){
        mSendStandardParam = new SendStandardParam("127.0.0.1",80,"protocol.csp","system","auto_update","set");
        setActive(true);
    }
    public SetAutoUpdate(String IP){
        mSendStandardParam = new SendStandardParam(IP,80,"protocol.csp","system","auto_update","set");
        setActive(true);
    }
    public SetAutoUpdate(String IP, int Port){
        mSendStandardParam = new SendStandardParam(IP,Port,"protocol.csp","system","auto_update","set");
        setActive(true);
    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }

    public boolean isActive() {
        return mActive;
    }

    public void setActive(boolean mActive) {
        this.mActive = mActive;
    }
}
