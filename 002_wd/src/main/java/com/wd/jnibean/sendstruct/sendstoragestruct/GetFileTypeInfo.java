/*
 * Holds the request settings for the storage "get_filetype" action with the "get" verb, plus a
 * file path given separately through setFilePath. None of the constructors takes a path, so a path
 * is present only once setFilePath has been called.
 */
package com.wd.jnibean.sendstruct.sendstoragestruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class GetFileTypeInfo {
    private SendStandardParam mSendStandardParam;
    /**
     * Starts as an empty string rather than null.
     */
    private String mFilePath = "";

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String filePath) {
        this.mFilePath = filePath;
    }

    public GetFileTypeInfo() {
        mSendStandardParam = new SendStandardParam("127.0.0.1",80,
                "protocol.csp","storage","get_filetype","get");
    }
    public GetFileTypeInfo(String IP) {
        mSendStandardParam = new SendStandardParam(IP,80,
                "protocol.csp","storage","get_filetype","get");
    }
    public GetFileTypeInfo(String IP, int Port) {
        mSendStandardParam = new SendStandardParam(IP,Port,
                "protocol.csp","storage","get_filetype","get");
    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }
}
