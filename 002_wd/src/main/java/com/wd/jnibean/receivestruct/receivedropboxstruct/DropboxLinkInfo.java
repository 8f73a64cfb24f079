/*
 * Holds the sync and link status codes as strings, both empty at the start. setLinkInfoValue sets
 * the two together.
 */
package com.wd.jnibean.receivestruct.receivedropboxstruct;

/**
 * 功能:dropbox服务器绑定信息类
 */
public class DropboxLinkInfo {
    private String mSync = "";
//    返回值信息
//    -1 获取失败
//    0 服务未开启
//    1 服务已开启
    private String mLink = "";
//    返回值信息
//    -1 获取失败
//    0 未授权,请先使用token设置API
//    1 已授权

    public void setLinkInfoValue(String sync, String url) {
        // The second parameter is named url, but its value is stored in mLink.
        mSync = sync;
        mLink = url;
    }

    public String getmSync() {
        return mSync;
    }

    public void setmSync(String mSync) {
        this.mSync = mSync;
    }

    public String getmLink() {
        return mLink;
    }

    public void setmLink(String mLink) {
        this.mLink = mLink;
    }
}
