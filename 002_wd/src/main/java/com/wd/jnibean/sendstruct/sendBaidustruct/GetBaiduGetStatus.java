/*
 * Carries a baidupcs "GetStatus" get request together with a path. Four constructors cover the
 * combinations of default port 8400 or a given port, and an empty path or a given one.
 */
package com.wd.jnibean.sendstruct.sendBaidustruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 *百度获取文件状态实体类
 */

public class GetBaiduGetStatus {
    private SendStandardParam mSendStandardParam;
    /**
     * The path is kept beside the parameter object, not passed into it. Constructors without a
     * path set it to an empty string.
     */
    private String mPath;

    public String getPath() {
        return mPath;
    }

    public void setPath(String mPath) {
        this.mPath = mPath;
    }
    public GetBaiduGetStatus(String IP){
        this.mPath = "";
        mSendStandardParam = new SendStandardParam(IP,8400,"baidupcs.csp","baidupcs","GetStatus","get");
    }

    public GetBaiduGetStatus(String IP, int port) {
        this.mPath = "";
        mSendStandardParam = new SendStandardParam(IP,port,"baidupcs.csp","baidupcs","GetStatus","get");
    }
    /**
     * A path is given but no port, so 8400 is used, as in the one-argument form.
     */
    public GetBaiduGetStatus(String IP,String path){
        this.mPath = path;
        mSendStandardParam = new SendStandardParam(IP,8400,"baidupcs.csp","baidupcs","GetStatus","get");
    }

    /**
     * Both a port and a path are supplied, and both are stored as given.
     */
    public GetBaiduGetStatus(String IP, int port,String path) {
        this.mPath = path;
        mSendStandardParam = new SendStandardParam(IP,port,"baidupcs.csp","baidupcs","GetStatus","get");
    }


    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }
}
