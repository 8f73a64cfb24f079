/*
 * Holds one path entry as strings: name, path, limit, device name, an sd flag, a nickname and a
 * file system code. setAclPathInfoValue fills four of these at once, and each of the rest has its
 * own setter.
 */
package com.wd.jnibean.receivestruct.receivesecuritystruct;

public class AclPathInfo {
    private String mName;
    private String mPath;
    private String mLimit;
    private String mDevName;
    private String mSDFlag;//0:not sdCard  1:sdcard
    /**
     * mNicky and mFileSystem start as empty strings, while the other string fields stay null until
     * set.
     */
    private String mNicky = "";

    /**
     * 0：ntfs   1:ext2/3/4
     */
    private String mFileSystem = "";

    /**
     * Stores only name, path, limit and devName; fNamePath is not kept, and mSDFlag, mNicky and
     * mFileSystem keep their earlier values.
     */
    public void setAclPathInfoValue(String name, String path, String limit, String devName, String fNamePath) {
        this.mName = name;
        this.mPath = path;
        this.mLimit = limit;
        this.mDevName = devName;
    }

    public String getNicky() {
        return mNicky;
    }

    public void setNicky(String mNicky) {
        this.mNicky = mNicky;
    }

    public String getFileSystem() {
        return mFileSystem;
    }

    public void setFileSystem(String mFileSystem) {
        this.mFileSystem = mFileSystem;
    }

    public String getSDFlag() {
        return mSDFlag;
    }

    public void setSDFlag(String mSDFlag) {
        this.mSDFlag = mSDFlag;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String mPath) {
        this.mPath = mPath;
    }

    public String getLimit() {
        return mLimit;
    }

    public void setLimit(String mLimit) {
        this.mLimit = mLimit;
    }

    public String getDevName() {
        return mDevName;
    }

    public void setDevName(String mDevName) {
        this.mDevName = mDevName;
    }

}
