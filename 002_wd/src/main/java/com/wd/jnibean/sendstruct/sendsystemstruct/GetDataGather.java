/*
 * Builds the request descriptor for "data_gather" with the "get" action, under "system" in
 * "protocol.csp". Each constructor fixes every string and lets the caller set only the address and
 * port, and the getter exposes the result.
 */
package com.wd.jnibean.sendstruct.sendsystemstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class GetDataGather {
    private SendStandardParam mSendStandardParam;
    public GetDataGather(){
        mSendStandardParam = new SendStandardParam("127.0.0.1",80,"protocol.csp","system","data_gather","get");
    }
    public GetDataGather(String IP){
        mSendStandardParam = new SendStandardParam(IP,80,"protocol.csp","system","data_gather","get");
    }
    public GetDataGather(String IP, int port){
        mSendStandardParam = new SendStandardParam(IP,port,"protocol.csp","system","data_gather","get");
    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }
}
