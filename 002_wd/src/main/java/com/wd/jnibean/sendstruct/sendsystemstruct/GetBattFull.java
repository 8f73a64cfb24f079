/*
 * Builds the request descriptor for "batt_full" with the "get" action, under "system" in
 * "protocol.csp". The constructors vary only the target IP and port, and the built descriptor is
 * then read or replaced through the accessor pair.
 */
package com.wd.jnibean.sendstruct.sendsystemstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class GetBattFull {
    private SendStandardParam mSendStandardParam;
    public GetBattFull(){
        mSendStandardParam = new SendStandardParam("127.0.0.1",80,"protocol.csp","system","batt_full","get");
    }
    public GetBattFull(String IP){
        mSendStandardParam = new SendStandardParam(IP,80,"protocol.csp","system","batt_full","get");
    }
    public GetBattFull(String IP,int port){
        mSendStandardParam = new SendStandardParam(IP,port,"protocol.csp","system","batt_full","get");
    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }
}
