/*
 * Builds the request descriptor that reads the "auto_update" setting with the "get" action, under
 * "system" in "protocol.csp". Only the host and port vary between constructors, and the getter
 * hands the stored descriptor to whatever sends it.
 */
package com.wd.jnibean.sendstruct.sendsystemstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class GetAutoUpdate {
    private SendStandardParam mSendStandardParam;
    public GetAutoUpdate(){
        mSendStandardParam = new SendStandardParam("127.0.0.1",80,"protocol.csp","system","auto_update","get");
    }
    public GetAutoUpdate(String IP){
        mSendStandardParam = new SendStandardParam(IP,80,"protocol.csp","system","auto_update","get");
    }
    public GetAutoUpdate(String IP, int Port){
        mSendStandardParam = new SendStandardParam(IP,Port,"protocol.csp","system","auto_update","get");
    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }
}
