/*
 * Holds one status string, empty by default. setLogoutInfoValue and setmStatus both write the same
 * field.
 */
package com.wd.jnibean.receivestruct.receivedropboxstruct;

/**
 * 功能:注销Dropbox账号类
 */
public class DropboxLogout {
    private String mStatus = "";

    public String getmStatus() {
        return mStatus;
    }

    public void setmStatus(String mStatus) {
        this.mStatus = mStatus;
    }

    public void setLogoutInfoValue(String status) {
        mStatus = status;
    }
}
