/*
 * Builds a "getsn" request descriptor with the "get" action, using "p2p.csp" and "p2p" in place of
 * the "protocol.csp" and "system" pair. The address and port come from the constructor, and the
 * descriptor is read back through the getter.
 */
package com.wd.jnibean.sendstruct.sendsystemstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class GetSnInfo {
    private SendStandardParam mSendStandardParam;

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }
    public GetSnInfo(){
        mSendStandardParam = new SendStandardParam("127.0.0.1",80,"p2p.csp","p2p","getsn","get");
    }
    public GetSnInfo(String IP){
        mSendStandardParam = new SendStandardParam(IP,80,"p2p.csp","p2p","getsn","get");
    }
    public GetSnInfo(String IP, int port){
        mSendStandardParam = new SendStandardParam(IP,port,"p2p.csp","p2p","getsn","get");
    }
}
