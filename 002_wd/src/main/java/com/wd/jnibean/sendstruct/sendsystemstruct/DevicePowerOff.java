/*
 * Builds the request descriptor for the "xl_poweroff" command with the "set" action, under
 * "system" in "protocol.csp". The caller chooses the target host and port through the constructor,
 * then reads the descriptor back through the getter.
 */
package com.wd.jnibean.sendstruct.sendsystemstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class DevicePowerOff {
    private SendStandardParam mSendStandardParam;
    public DevicePowerOff(){
        mSendStandardParam = new SendStandardParam("127.0.0.1",80,"protocol.csp","system","xl_poweroff","set");
    }
    public DevicePowerOff(String IP){
        mSendStandardParam = new SendStandardParam(IP,80,"protocol.csp","system","xl_poweroff","set");
    }
    public DevicePowerOff(String IP, int Port){
        mSendStandardParam = new SendStandardParam(IP,Port,"protocol.csp","system","xl_poweroff","set");
    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }
}
