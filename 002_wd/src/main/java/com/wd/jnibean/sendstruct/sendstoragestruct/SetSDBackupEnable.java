/*
 * Holds the request settings for the SD backup action with the "set" verb, plus an integer enable
 * value. GetSDBackupSchdule reads the same action string with "get". The first three constructors
 * set enable to 0 and differ only in host and port. The fourth takes enable first and stores it as
 * given.
 */
package com.wd.jnibean.sendstruct.sendstoragestruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class SetSDBackupEnable {
    private SendStandardParam mSendStandardParam;
    private int enable;

    public SetSDBackupEnable(){
        mSendStandardParam = new SendStandardParam("127.0.0.1",80,
                "protocol.csp","storage","sdbackup_for_asus","set");
        enable = 0;
    }
    public SetSDBackupEnable(String IP){
        mSendStandardParam = new SendStandardParam(IP,80,
                "protocol.csp","storage","sdbackup_for_asus","set");
        enable = 0;
    }
    public SetSDBackupEnable(String IP, int Port){
        mSendStandardParam = new SendStandardParam(IP,Port,
                "protocol.csp","storage","sdbackup_for_asus","set");
        enable = 0;
    }

    public SetSDBackupEnable(int enable, String IP, int Port){
        mSendStandardParam = new SendStandardParam(IP,Port,
                "protocol.csp","storage","sdbackup_for_asus","set");
        this.enable = enable;
    }

    public int getEnable() {
        return enable;
    }

    /**
     * Any int is accepted; no check limits it to particular values.
     */
    public void setEnable(int enable) {
        this.enable = enable;
    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }
}
