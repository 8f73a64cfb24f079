/*
 * Describes a storage "brand_usbrm" request with the "set" verb that carries a disk name and a
 * force flag. The flag is a string that defaults to BRAND_USBRM_FORCE_NORMAL ("0"), and only the
 * four-argument constructor or setForce changes it. The other constructors follow RemoveUsbDevice:
 * disk name first, then host, with port 80 unless given.
 */
package com.wd.jnibean.sendstruct.sendstoragestruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class RemoveUsbDeviceForce {
    private SendStandardParam mSendStandardParam;

    /* Values for the force flag: normal or forced removal */
    public static final String BRAND_USBRM_FORCE_NORMAL = "0";
    public static final String BRAND_USBRM_FORCE_FORCED = "1";

    private String mDiskName;
    /**
     * The field initializer runs before any constructor body, so every instance starts with the
     * normal value.
     */
    private String mForce = BRAND_USBRM_FORCE_NORMAL;
    public RemoveUsbDeviceForce(){
        mSendStandardParam = new SendStandardParam("127.0.0.1",80,
                "protocol.csp","storage","brand_usbrm","set");
    }
    public RemoveUsbDeviceForce(String strDiskName,String IP){
        mSendStandardParam = new SendStandardParam(IP,80,
                "protocol.csp","storage","brand_usbrm","set");
        setDiskName(strDiskName);
    }
    public RemoveUsbDeviceForce(String strDiskName,String IP,int Port){
        mSendStandardParam = new SendStandardParam(IP,Port,
                "protocol.csp","storage","brand_usbrm","set");
        setDiskName(strDiskName);
    }

    /**
     * The flag is stored as passed; nothing here restricts it to the two constants.
     */
    public RemoveUsbDeviceForce(String force, String strDiskName,String IP,int Port){
        mSendStandardParam = new SendStandardParam(IP,Port,
                "protocol.csp","storage","brand_usbrm","set");
        setDiskName(strDiskName);
        mForce = force;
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

    public String getForce() {
        return mForce;
    }

    /**
     * Accepts any string; pass one of the two constants to stay within the values they define.
     */
    public void setForce(String mForce) {
        this.mForce = mForce;
    }
}
