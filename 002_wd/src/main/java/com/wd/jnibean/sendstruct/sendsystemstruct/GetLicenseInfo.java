/*
 * Builds a "getlicense" request descriptor with the "get" action, using "p2p.csp" and "p2p" rather
 * than the "protocol.csp" and "system" pair. It also carries an account string alongside the
 * descriptor.
 */
package com.wd.jnibean.sendstruct.sendsystemstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class GetLicenseInfo {
    private SendStandardParam mSendStandardParam;
    /**
     * No constructor assigns this, so it stays null until setAccount is called.
     */
    private String mAccount;

    public String getAccount() {
        return mAccount;
    }

    public void setAccount(String mAccount) {
        this.mAccount = mAccount;
    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }
    public GetLicenseInfo(){
        mSendStandardParam = new SendStandardParam("127.0.0.1",80,"p2p.csp","p2p","getlicense","get");
    }
    public GetLicenseInfo(String IP){
        mSendStandardParam = new SendStandardParam(IP,80,"p2p.csp","p2p","getlicense","get");
    }
    public GetLicenseInfo(String IP,int port){
        mSendStandardParam = new SendStandardParam(IP,port,"p2p.csp","p2p","getlicense","get");
    }
}
