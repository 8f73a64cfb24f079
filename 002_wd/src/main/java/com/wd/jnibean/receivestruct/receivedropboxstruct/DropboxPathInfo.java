/*
 * Holds one path string, which stays empty until setPath stores a value. No check is made on its
 * form.
 */
package com.wd.jnibean.receivestruct.receivedropboxstruct;

/**
 * 功能:获取dropbox服务器上路径
 */
public class DropboxPathInfo {
    private String mPath = "";
//    Dropbox上目录路径

    public String getPath() {
        return mPath;
    }

    public void setPath(String mPath) {
        this.mPath = mPath;
    }
}
