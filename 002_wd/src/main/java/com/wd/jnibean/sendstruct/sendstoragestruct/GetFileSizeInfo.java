package com.wd.jnibean.sendstruct.sendstoragestruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class GetFileSizeInfo {
    private SendStandardParam mSendStandardParam;
    private String mFilePath;
    public GetFileSizeInfo(String filePath){
        mSendStandardParam = new SendStandardParam("127.0.0.1",80,
                "protocol.csp","storage","filesizeifo","get");
        mFilePath = filePath;
    }
    public GetFileSizeInfo(String IP, String filePath){
        mSendStandardParam = new SendStandardParam(IP,80,
                "protocol.csp","storage","filesizeifo","get");
        mFilePath = filePath;
    }

    public GetFileSizeInfo(String IP, int Port,String Path, String filePath){
        mSendStandardParam = new SendStandardParam(IP,Port,
                "protocol.csp","storage","filesizeifo","get");
        mFilePath = filePath;
    }

    public String getFilePath() {
        return mFilePath;
    }

    /**
     * Changing the path after construction leaves host, port and action untouched, so one instance
     * can be reused for several files.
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
