package com.wd.jnibean.sendstruct.sendstoragestruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class GetDirFreeSize {
    private SendStandardParam mSendStandardParam;
    private String mPath;
    public GetDirFreeSize(String Path){
        mSendStandardParam = new SendStandardParam("127.0.0.1",80,
                "protocol.csp","storage","dirfreesize","get");
        mPath = Path;
    }
    public GetDirFreeSize(String IP, String Path){
        mSendStandardParam = new SendStandardParam(IP,80,
                "protocol.csp","storage","dirfreesize","get");
        mPath = Path;
    }
    public GetDirFreeSize(String IP, int Port, String Path){
        mSendStandardParam = new SendStandardParam(IP,Port,
                "protocol.csp","storage","dirfreesize","get");
        mPath = Path;
    }

    public String getPath() {
        return mPath;
    }

    /**
     * Replaces the path only; the SendStandardParam built earlier is unchanged.
     */
    public void setPath(String path) {
        this.mPath = path;
    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }
}
