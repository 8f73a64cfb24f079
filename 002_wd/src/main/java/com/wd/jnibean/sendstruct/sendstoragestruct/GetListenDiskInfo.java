package com.wd.jnibean.sendstruct.sendstoragestruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class GetListenDiskInfo {
    private SendStandardParam mSendStandardParam;
    public GetListenDiskInfo(){
        mSendStandardParam = new SendStandardParam("127.0.0.1",80,
                "protocol.csp","storage","listen_disk","get");
    }
    public GetListenDiskInfo(String IP){
        mSendStandardParam = new SendStandardParam(IP,80,
                "protocol.csp","storage","listen_disk","get");
    }
    public GetListenDiskInfo(String IP, int Port){
        mSendStandardParam = new SendStandardParam(IP,Port,
                "protocol.csp","storage","listen_disk","get");
    }

    /**
     * Returns the stored instance, not a copy, so edits made through it change this request.
     */
    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }
}
