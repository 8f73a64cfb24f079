/*
 * Builds the request descriptor for the "i2c" command with the "get" action, under "system" in
 * "protocol.csp". Only the host and port are configurable, and callers fetch the finished
 * descriptor with the getter before sending it.
 */
package com.wd.jnibean.sendstruct.sendsystemstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class GetBatteryInfo {
    private SendStandardParam mSendStandardParam;
    public GetBatteryInfo(){
        mSendStandardParam = new SendStandardParam("127.0.0.1",80,"protocol.csp","system","i2c","get");
    }
    public GetBatteryInfo(String IP){
        mSendStandardParam = new SendStandardParam(IP,80,"protocol.csp","system","i2c","get");
    }
    public GetBatteryInfo(String IP, int port){
        mSendStandardParam = new SendStandardParam(IP,port,"protocol.csp","system","i2c","get");
    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }
}
