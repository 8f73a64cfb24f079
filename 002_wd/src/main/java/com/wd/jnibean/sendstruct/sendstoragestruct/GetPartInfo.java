package com.wd.jnibean.sendstruct.sendstoragestruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class GetPartInfo {
    private SendStandardParam mSendStandardParam;
    public GetPartInfo(){
        mSendStandardParam = new SendStandardParam("127.0.0.1",80,
                "protocol.csp","storage","partinfo","get");
    }
    public GetPartInfo(String IP){
        mSendStandardParam = new SendStandardParam(IP,80,
                "protocol.csp","storage","partinfo","get");
    }
    public GetPartInfo(String IP, int Port){
        mSendStandardParam = new SendStandardParam(IP,Port,
                "protocol.csp","storage","partinfo","get");
    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    /**
     * Replaces the whole settings object, including the action name.
     */
    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }
}
