/*
 * Builds the "set" request descriptor for "ckcrc_upfirm", under "system" in "protocol.csp",
 * together with a file name carried next to it. The address, port and file name can be fixed at
 * construction or changed later through the setters.
 */
package com.wd.jnibean.sendstruct.sendsystemstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class SetCkcrcUpfirm {
    private SendStandardParam mSendStandardParam;
    /**
     * The three shorter constructors set this to an empty string. The four-argument one stores
     * whatever it is given, so it can be null.
     */
    private String mFirmFileName;
    public SetCkcrcUpfirm(){
        mFirmFileName="";
        mSendStandardParam = new SendStandardParam("127.0.0.1",80,"protocol.csp","system","ckcrc_upfirm","set");
    }
    public SetCkcrcUpfirm(String IP){
        mFirmFileName="";
        mSendStandardParam = new SendStandardParam(IP,80,"protocol.csp","system","ckcrc_upfirm","set");
    }
    public SetCkcrcUpfirm(String IP,int port){
        mFirmFileName="";
        mSendStandardParam = new SendStandardParam(IP,port,"protocol.csp","system","ckcrc_upfirm","set");
    }
    /**
     * Only this form takes the file name. Building the descriptor first and assigning the name
     * second has no effect on the result, because the two fields are independent.
     */
    public SetCkcrcUpfirm(String IP,int port,String filename){
        mSendStandardParam = new SendStandardParam(IP,port,"protocol.csp","system","ckcrc_upfirm","set");
        mFirmFileName = filename;
    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }

    public String getFirmFileName() {
        return mFirmFileName;
    }

    public void setFirmFileName(String mFirmFileName) {
        this.mFirmFileName = mFirmFileName;
    }
}
