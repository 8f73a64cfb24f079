package com.wd.jnibean.sendstruct.sendstoragestruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class RemoveUsbDevice {
    private SendStandardParam mSendStandardParam;
    private String mDiskName;
    public RemoveUsbDevice(){
        mSendStandardParam = new SendStandardParam("127.0.0.1",80,
                "protocol.csp","storage","usbremove","set");
    }
    /**
     * The disk name comes before the IP here, the reverse of the sibling query types that take the
     * IP first.
     */
    public RemoveUsbDevice(String strDiskName,String IP){
        mSendStandardParam = new SendStandardParam(IP,80,
                "protocol.csp","storage","usbremove","set");
        setDiskName(strDiskName);
    }
    public RemoveUsbDevice(String strDiskName,String IP,int Port){
        mSendStandardParam = new SendStandardParam(IP,Port,
                "protocol.csp","storage","usbremove","set");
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
