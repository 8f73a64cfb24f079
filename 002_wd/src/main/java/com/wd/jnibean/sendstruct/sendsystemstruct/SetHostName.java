/*
 * Builds the "set" request descriptor for "host", under "system" in "protocol.csp", and pairs it
 * with the name to apply. The name is required by every constructor and can be changed later
 * through setName.
 */
package com.wd.jnibean.sendstruct.sendsystemstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class SetHostName {
    private SendStandardParam mSendStandardParam;
    private String mName;
    /**
     * The name goes through setName before the descriptor is built. A change to setName therefore
     * also affects construction.
     */
    public SetHostName(String mName){
        // A null or empty name is stored as given, with no checking here.
        setName(mName);
        mSendStandardParam = new SendStandardParam("127.0.0.1",80,"protocol.csp","system","host","set");
    }
    /**
     * Here the address comes first and the name last, unlike the value-first order used by the
     * device-setting class.
     */
    public SetHostName(String IP,String mName){
        setName(mName);
        mSendStandardParam = new SendStandardParam(IP,80,"protocol.csp","system","host","set");
    }
    public SetHostName(String IP,int port,String mName){
        setName(mName);
        mSendStandardParam = new SendStandardParam(IP,port,"protocol.csp","system","host","set");
    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }
}
