/*
 * Builds the request descriptor that reads "host" with the "get" action, under "system" in
 * "protocol.csp". Callers choose the address and port, and the getter and setter share the one
 * stored descriptor.
 */
package com.wd.jnibean.sendstruct.sendsystemstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class GetHostName {
    private SendStandardParam mSendStandardParam;
    public GetHostName(){
        mSendStandardParam = new SendStandardParam("127.0.0.1",80,"protocol.csp","system","host","get");
    }
    public GetHostName(String IP){
        mSendStandardParam = new SendStandardParam(IP,80,"protocol.csp","system","host","get");
    }
    public GetHostName(String IP, int Port){
        mSendStandardParam = new SendStandardParam(IP,Port,"protocol.csp","system","host","get");
    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }
}
