/*
 * Holds the request settings for a storage "partopt" query sent with the "get" verb, plus the disk
 * name it concerns. Each constructor builds a SendStandardParam from a host, a port (80 unless
 * given) and fixed strings. Callers read those settings back through getSendStandardParam.
 */
package com.wd.jnibean.sendstruct.sendstoragestruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class AcceptPartInfo {
    private SendStandardParam mSendStandardParam;
    private String mDiskName;
    public AcceptPartInfo(){
        mSendStandardParam = new SendStandardParam("127.0.0.1",80,
                "protocol.csp","storage","partopt","get");
    }
    public AcceptPartInfo(String strDiskName,String IP){
        mSendStandardParam = new SendStandardParam(IP,80,
                "protocol.csp","storage","partopt","get");
        setDiskName(strDiskName);
    }
    public AcceptPartInfo(String strDiskName,String IP,int Port){
        mSendStandardParam = new SendStandardParam(IP,Port,
                "protocol.csp","storage","partopt","get");
        setDiskName(strDiskName);
    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }

    public String getDiskName() {
        return mDiskName;
    }

    public void setDiskName(String mDiskName) {
        this.mDiskName = mDiskName;
    }
}
