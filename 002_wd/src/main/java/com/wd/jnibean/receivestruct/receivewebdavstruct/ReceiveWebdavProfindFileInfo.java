/*
 * Describes one entry from a WebDAV PROPFIND listing: path, name, size, type, user and group
 * permission, time and a DLNA user field, all as strings. There is no constructor or clear method,
 * so every field is null until its setter runs. Size and time stay as text that callers must
 * parse.
 */
package com.wd.jnibean.receivestruct.receivewebdavstruct;

public class ReceiveWebdavProfindFileInfo {
    private String mFilePath;
    private String mFileName;
    private String mFileSize;
    private String mFileType;
    private String mFileUserPerm;
    private String mFileGroupPerm;
    private String mFileTime;
    private String mDlnaUser;

    public String getDlnaUser() {
        return mDlnaUser;
    }

    public void setDlnaUser(String dlnaUser) {
        mDlnaUser = dlnaUser;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String mFilePath) {
        this.mFilePath = mFilePath;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String mFileName) {
        this.mFileName = mFileName;
    }

    public String getFileSize() {
        return mFileSize;
    }

    /**
     * Size is a string, so numeric comparison or sorting needs parsing first; nothing here checks
     * its format.
     */
    public void setFileSize(String mFileSize) {
        this.mFileSize = mFileSize;
    }

    public String getFileType() {
        return mFileType;
    }

    public void setFileType(String mFileType) {
        this.mFileType = mFileType;
    }

    public String getFileUserPerm() {
        return mFileUserPerm;
    }

    public void setFileUserPerm(String mFileUserPerm) {
        this.mFileUserPerm = mFileUserPerm;
    }

    public String getFileGroupPerm() {
        return mFileGroupPerm;
    }

    public void setFileGroupPerm(String mFileGroupPerm) {
        this.mFileGroupPerm = mFileGroupPerm;
    }

    public String getFileTime() {
        return mFileTime;
    }

    public void setFileTime(String mFileTime) {
        this.mFileTime = mFileTime;
    }
}
