/*
 * Builds the request descriptor for "devinfo" with the "get" action, under "system" in
 * "protocol.csp". Callers pick the host and optionally the port, then take the descriptor through
 * the getter or swap it via the setter.
 */
package com.wd.jnibean.sendstruct.sendsystemstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class GetDevInfo {
    private SendStandardParam mSendStandardParam;
    public GetDevInfo(){
        mSendStandardParam = new SendStandardParam("127.0.0.1",80,"protocol.csp","system","devinfo","get");
    }
    public GetDevInfo(String IP){
        mSendStandardParam = new SendStandardParam(IP,80,"protocol.csp","system","devinfo","get");
    }
    public GetDevInfo(String IP, int Port){
        mSendStandardParam = new SendStandardParam(IP,Port,"protocol.csp","system","devinfo","get");
    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }
}
