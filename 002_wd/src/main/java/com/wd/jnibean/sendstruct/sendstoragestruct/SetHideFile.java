package com.wd.jnibean.sendstruct.sendstoragestruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class SetHideFile {
    private SendStandardParam mSendStandardParam;
    private String mFilePath = "";
    public SetHideFile(){
        mSendStandardParam = new SendStandardParam("127.0.0.1",80,
                "protocol.csp","storage","set_hidefile","get");
    }
    public SetHideFile(String IP){
        mSendStandardParam = new SendStandardParam(IP,80,
                "protocol.csp","storage","set_hidefile","get");
    }
    public SetHideFile(String IP, int Port){
        mSendStandardParam = new SendStandardParam(IP,Port,
                "protocol.csp","storage","set_hidefile","get");
    }

    public String getFilePath() {
        return mFilePath;
    }

    /**
     * Only the path changes; the action and verb fixed at construction stay as they were.
     */
    public void setFilePath(String filePath) {
        this.mFilePath = filePath;
    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }
}
