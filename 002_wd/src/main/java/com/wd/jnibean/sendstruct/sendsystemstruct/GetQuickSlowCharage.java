/*
 * Builds the request descriptor that reads "quick_slow_charge" with the "get" action, under
 * "system" in "protocol.csp". The constructors set only the address and port, and the getter
 * returns the descriptor for sending.
 */
package com.wd.jnibean.sendstruct.sendsystemstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class GetQuickSlowCharage {
    private SendStandardParam mSendStandardParam;
    public GetQuickSlowCharage(){
        mSendStandardParam = new SendStandardParam("127.0.0.1",80,"protocol.csp","system","quick_slow_charge","get");
    }
    public GetQuickSlowCharage(String IP){
        mSendStandardParam = new SendStandardParam(IP,80,"protocol.csp","system","quick_slow_charge","get");
    }
    public GetQuickSlowCharage(String IP, int port){
        mSendStandardParam = new SendStandardParam(IP,port,"protocol.csp","system","quick_slow_charge","get");
    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }
}
