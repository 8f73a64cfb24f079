/*
 * Pairs a disk name with a disk type, both empty strings rather than null, so the getters return
 * null only if a setter stored null.
 */
package com.wd.jnibean.receivestruct.receivestoragestruct;

public class ListenDiskInfo {
    private String mDiskName = "";
    private String mDiskType = "";

    public String getmDiskName() {
        return mDiskName;
    }

    public void setmDiskName(String mDiskName) {
        this.mDiskName = mDiskName;
    }

    public String getmDiskType() {
        return mDiskType;
    }

    public void setmDiskType(String mDiskType) {
        this.mDiskType = mDiskType;
    }

}
