/*
 * Holds six descriptive strings for one file (id, name, path, size, type, time) plus two thumbnail
 * flags. setFileInfoValue fills the six strings through the individual setters and then clears
 * both flags. As a result, thumbnail availability must be set afterwards with setIsHaveHDThumb and
 * setIsHaveThumb.
 */
package com.wd.jnibean.receivestruct.receivedlnastruct;

/**
 * 功能:DLNA文件信息类
 */
public class DlnaFileInfo {
    private String mFileID; //文件编号
    private String mFileName; //文件名
    private String mFilePath; //文件路径
    /**
     * Size and time are stored as plain strings, so no numeric check or parsing happens in this
     * class.
     */
    private String mFileSize; //文件大小
    private String mFileType; //文件类型
    private String mFileTime; //文件创建时间
    private boolean mIsHaveHDThumb = false; //高清缩略图属性
    private boolean mIsHaveThumb = false; //普通缩略图属性


    /**
     * Both flags are reset to false here, so calling this on a reused object discards any
     * thumbnail flags set earlier. The six strings are stored unchanged, including null.
     */
    public void setFileInfoValue(String mFileID, String mFileName, String mFilePath, String mFileSize, String mFileType, String mFileTime) {
        this.setFileID(mFileID);
        this.setFileName(mFileName);
        this.setFilePath(mFilePath);
        this.setFileSize(mFileSize);
        this.setFileType(mFileType);
        this.setFileTime(mFileTime);
        mIsHaveHDThumb = false;
        mIsHaveThumb = false;
    }

    public boolean getIsHaveHDThumb() {
        return mIsHaveHDThumb;
    }

    public boolean getIsHaveThumb() {
        return mIsHaveThumb;
    }

    public void setIsHaveHDThumb(boolean ishavehdthumb) {
        mIsHaveHDThumb = ishavehdthumb;
    }

    public void setIsHaveThumb(boolean ishavethumb) {
        mIsHaveThumb = ishavethumb;
    }

    public String getFileID() {
        return mFileID;
    }

    public void setFileID(String fileid) {
        mFileID = fileid;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String filename) {
        mFileName = filename;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String filepath) {
        mFilePath = filepath;
    }

    public String getFileSize() {
        return mFileSize;
    }

    public void setFileSize(String filesize) {
        mFileSize = filesize;
    }

    public String getFileType() {
        return mFileType;
    }

    public void setFileType(String filetype) {
        mFileType = filetype;
    }

    public String getFileTime() {
        return mFileTime;
    }

    public void setFileTime(String filetime) {
        mFileTime = filetime;
    }
}
