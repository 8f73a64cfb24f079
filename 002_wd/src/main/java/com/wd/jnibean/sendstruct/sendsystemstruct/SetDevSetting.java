/*
 * Builds the "set" request descriptor for "setting", under "system" in "protocol.csp", and holds a
 * string value supplied by the caller. Both fields are package-private, so classes in this package
 * can read them without the accessors.
 */
package com.wd.jnibean.sendstruct.sendsystemstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class SetDevSetting {
    SendStandardParam mSendStandardParam;
    /**
     * No default is assigned. Every constructor requires this string as its first argument and
     * stores it unchanged, including null.
     */
    String mActive;
    public SetDevSetting(String mActive){
        this.mActive = mActive;
        mSendStandardParam = new SendStandardParam("127.0.0.1",80,"protocol.csp","system","setting","set");
    }
    public SetDevSetting(String mActive,String IP){
        this.mActive = mActive;
        mSendStandardParam = new SendStandardParam(IP,80,"protocol.csp","system","setting","set");
    }
    /**
     * The argument order is value first, then address and port, which is the reverse of the
     * host-name setter.
     */
    public SetDevSetting(String mActive,String IP, int Port){
        this.mActive = mActive;
        mSendStandardParam = new SendStandardParam(IP,Port,"protocol.csp","system","setting","set");
    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }

    public String getActive() {
        return mActive;
    }

    public void setActive(String mActive) {
        this.mActive = mActive;
    }
}
