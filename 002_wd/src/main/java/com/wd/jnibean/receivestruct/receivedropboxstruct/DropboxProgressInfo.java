/*
 * Holds a file name, a progress string, a direction code and an error code for one transfer.
 * setProgressInfoValue sets only the name and progress. Direction and error therefore keep their
 * earlier values, zero by default, until they are set separately.
 */
package com.wd.jnibean.receivestruct.receivedropboxstruct;

/**
 * 功能:获取dropbox服务传输文件进度信息
 */
public class DropboxProgressInfo {
    private String mFilename = "";
//        文件名

    private String mProgress = "";
//    文件传输进度百分比

    private int mDirection = 0;
//    传输文件方向
//    0 上传文件
//    1 下载文件

    private int mError = 0;
//    返回值信息
//    0 没有错误
//    1 网络错误
//    2 空间不足
//    3 设置的同步目录不存在
//     4 Dropbox中的掉件被删除或移走
//     5 文件类型不合法
//     6 未捕获的错误

    public int getError() {
        return mError;
    }

    public void setError(int mError) {
        this.mError = mError;
    }

    public String getFilename() {
        return mFilename;
    }

    public void setFilename(String filename) {
        mFilename = filename;
    }

    public String getProgress() {
        return mProgress;
    }

    public void setProgress(String progress) {
        mProgress = progress;
    }

    public int getDirection() {
        return mDirection;
    }

    public void setDirection(int direc) {
        mDirection = direc;
    }

    public void setProgressInfoValue(String filename, String progress) {
        mFilename = filename;
        mProgress = progress;
    }
}
