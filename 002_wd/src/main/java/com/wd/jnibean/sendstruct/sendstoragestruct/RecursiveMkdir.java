package com.wd.jnibean.sendstruct.sendstoragestruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class RecursiveMkdir {
    private SendStandardParam mSendStandardParam;
    /**
     * Initially an empty string, not null, so getDirPath returns a non-null value before any set.
     */
    private String mDirPath = "";

    public RecursiveMkdir() {
        mSendStandardParam = new SendStandardParam("127.0.0.1", 80,
                "protocol.csp", "storage", "recursive_mkdir", "get");
    }
    public RecursiveMkdir(String IP) {
        mSendStandardParam = new SendStandardParam(IP, 80,
                "protocol.csp", "storage", "recursive_mkdir", "get");
    }

    public RecursiveMkdir(String IP,int Port) {
        mSendStandardParam = new SendStandardParam(IP, Port,
                "protocol.csp", "storage", "recursive_mkdir", "get");
    }

    public String getDirPath() {
        return mDirPath;
    }

    public void setDirPath(String dirPath) {
        this.mDirPath = dirPath;
    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }

}
