/*
 * Builds the request descriptor for "discharge_usb" with the "get" action, under "system" in
 * "protocol.csp". The constructors differ only in address and port, and the single stored
 * descriptor is shared through the getter and setter.
 */
package com.wd.jnibean.sendstruct.sendsystemstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class GetDischarageUsb {
    private SendStandardParam mSendStandardParam;
    public GetDischarageUsb(){
        mSendStandardParam = new SendStandardParam("127.0.0.1",80,"protocol.csp","system","discharge_usb","get");
    }
    public GetDischarageUsb(String IP){
        mSendStandardParam = new SendStandardParam(IP,80,"protocol.csp","system","discharge_usb","get");
    }
    public GetDischarageUsb(String IP,int port){
        mSendStandardParam = new SendStandardParam(IP,port,"protocol.csp","system","discharge_usb","get");
    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }
}
