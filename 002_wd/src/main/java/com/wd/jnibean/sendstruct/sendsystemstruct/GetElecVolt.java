/*
 * Builds the request descriptor for "elec_volt" with the "get" action, under "system" in
 * "protocol.csp". Only the target host and port vary, and the getter returns the stored descriptor
 * for sending.
 */
package com.wd.jnibean.sendstruct.sendsystemstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class GetElecVolt {
    private SendStandardParam mSendStandardParam;
    public GetElecVolt(){
        mSendStandardParam = new SendStandardParam("127.0.0.1",80,"protocol.csp","system","elec_volt","get");
    }
    public GetElecVolt(String IP){
        mSendStandardParam = new SendStandardParam(IP,80,"protocol.csp","system","elec_volt","get");
    }
    public GetElecVolt(String IP,int port){
        mSendStandardParam = new SendStandardParam(IP,port,"protocol.csp","system","elec_volt","get");
    }
    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }
}
