/*
 * Builds the request descriptor for "update_partinfo" with the "get" action, under "system" in
 * "protocol.csp". Only the host and port vary, and the single descriptor is shared through the
 * getter and setter.
 */
package com.wd.jnibean.sendstruct.sendsystemstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class GetUpdatePartinfo {
    private SendStandardParam mSendStandardParam;
    public GetUpdatePartinfo(){
        mSendStandardParam = new SendStandardParam("127.0.0.1",80,"protocol.csp","system","update_partinfo","get");
    }
    public GetUpdatePartinfo(String IP){
        mSendStandardParam = new SendStandardParam(IP,80,"protocol.csp","system","update_partinfo","get");
    }
    public GetUpdatePartinfo(String IP,int port){
        mSendStandardParam = new SendStandardParam(IP,port,"protocol.csp","system","update_partinfo","get");
    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }
}
