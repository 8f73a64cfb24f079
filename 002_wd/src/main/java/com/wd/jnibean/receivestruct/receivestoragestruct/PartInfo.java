/*
 * Describes one partition with a name, a label, a system string, a path, used and read-only flags,
 * and total, free and unfree values as longs. Each field is set and read on its own with no
 * checks. Booleans start false, longs zero and strings null.
 */
package com.wd.jnibean.receivestruct.receivestoragestruct;

public class PartInfo {
    private String mPartName;
    private String mPartLabel;
    private String mSystem;
    private boolean mUsed;

    /**
     * Total, free and unfree are not linked here: setting total 100 and free 30 leaves unfree at
     * whatever its setter last stored, or 0 if it was never set.
     */
    private long mTotal;
    private long mFree;
    private long mUnFree;

    private String mPath;

    private boolean mReadOnly;

    public String getPartName() {
        return mPartName;
    }

    public void setPartName(String mPartName) {
        this.mPartName = mPartName;
    }

    public String getPartLabel() {
        return mPartLabel;
    }

    public void setPartLabel(String mPartLabel) {
        this.mPartLabel = mPartLabel;
    }

    public String getSystem() {
        return mSystem;
    }

    public void setSystem(String mSystem) {
        this.mSystem = mSystem;
    }

    public boolean isUsed() {
        return mUsed;
    }

    public void setUsed(boolean mUsed) {
        this.mUsed = mUsed;
    }

    public long getTotal() {
        return mTotal;
    }

    public void setTotal(long mTotal) {
        this.mTotal = mTotal;
    }

    public long getFree() {
        return mFree;
    }

    public void setFree(long mFree) {
        this.mFree = mFree;
    }

    public long getUnFree() {
        return mUnFree;
    }

    public void setUnFree(long mUnFree) {
        this.mUnFree = mUnFree;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String mPath) {
        this.mPath = mPath;
    }

    public boolean isReadOnly() {
        return mReadOnly;
    }

    public void setReadOnly(boolean mReadOnly) {
        this.mReadOnly = mReadOnly;
    }

}
