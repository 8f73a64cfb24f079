package com.wd.jnibean.sendstruct.sendstoragestruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class GetSDBackupSchdule {
    private SendStandardParam mSendStandardParam;
    public GetSDBackupSchdule(){
        mSendStandardParam = new SendStandardParam("127.0.0.1",80,
                "protocol.csp","storage","sdbackup_for_asus","get");
    }
    public GetSDBackupSchdule(String IP){
        mSendStandardParam = new SendStandardParam(IP,80,
                "protocol.csp","storage","sdbackup_for_asus","get");
    }

    public GetSDBackupSchdule(String IP, int Port){
        mSendStandardParam = new SendStandardParam(IP,Port,
                "protocol.csp","storage","sdbackup_for_asus","get");
    }

    /**
     * Returns the held instance itself.
     */
    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }
}
