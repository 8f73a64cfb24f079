/*
 * Builds the "set" request descriptor for "dlna_userinfo", under "system" in "protocol.csp", and
 * collects UserInfo entries in a list.
 */
package com.wd.jnibean.sendstruct.sendsystemstruct;

import com.wd.jnibean.receivestruct.receivesystemstruct.UserInfo;
import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

import java.util.ArrayList;
import java.util.List;

public class SetDlnaUserInfo {
    /**
     * Kept apart from the list. For example, after three addUserInfo calls this still reads 0
     * until setTotalUser(3) is called.
     */
    private int totalUser;
    private List<UserInfo> listUserInfo;

    private SendStandardParam mSendStandardParam;
    public SetDlnaUserInfo(String ip){
        mSendStandardParam = new SendStandardParam(ip,80,"protocol.csp","system","dlna_userinfo","set");
        // A fresh ArrayList lets addUserInfo work straight away. setListUserInfo(null) would make
        // later add, get and size calls throw NullPointerException.
        listUserInfo = new ArrayList<>();
        totalUser = 0;
    }

    /**
     * Appends in call order and accepts duplicates and null entries, as ArrayList does.
     */
    public void addUserInfo(UserInfo userinfo){
        listUserInfo.add(userinfo);
    }
    public SendStandardParam getmSendStandardParam() {
        return mSendStandardParam;
    }

    public void setmSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }

    public int getTotalUser() {
        return totalUser;
    }

    public void setTotalUser(int totalUser) {
        this.totalUser = totalUser;
    }

    public List<UserInfo> getListUserInfo() {
        return listUserInfo;
    }

    public void setListUserInfo(List<UserInfo> listUserInfo) {
        this.listUserInfo = listUserInfo;
    }

    /**
     * Throws IndexOutOfBoundsException unless pos is between 0 and getListUserInfoLength() - 1.
     */
    public UserInfo getListUserInfoValue(int pos) {
        return listUserInfo.get(pos);
    }

    public int getListUserInfoLength() {
        return listUserInfo.size();
    }
}
