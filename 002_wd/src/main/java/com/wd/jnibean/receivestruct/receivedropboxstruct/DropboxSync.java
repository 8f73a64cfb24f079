/*
 * Holds one status string, empty by default, written by either setSyncInfoValue or setmStatus. The
 * code is kept as text, so it must be compared as a string.
 */
package com.wd.jnibean.receivestruct.receivedropboxstruct;

/**
 * 功能:向dropbox服务添加同步路径信息
 */
public class DropboxSync {
    private String mStatus = "";
//    返回值信息
//     2 存在重复目录
//    3 与现有同步目录存在包含关系
//    4 添加成功

    public String getmStatus() {
        return mStatus;
    }

    public void setmStatus(String mStatus) {
        this.mStatus = mStatus;
    }

    public void setSyncInfoValue(String status) {
        mStatus = status;
    }
}
