/*
 * Holds resume information for an upload as two flag-and-offset pairs, one for a temporary range
 * and one for the file range.
 */
package com.wd.jnibean.receivestruct.receivewebdavstruct;

public class ReceiveUploadFileRangeGet {
    private boolean mIsTmpRangeUpload;
    /**
     * Stored as a long, so range values beyond the int limit fit.
     */
    private long mTmpRange;
    private boolean mIsFileRangeUpload;
    private long mFileRange;

    /**
     * Starts both flags false and both ranges at 0 through the setters, so a fresh object reports
     * no range on either side.
     */
    public ReceiveUploadFileRangeGet(){
        setIsTmpRangeUpload(false);
        setTmpRange(0);
        setIsFileRangeUpload(false);
        setFileRange(0);
    }

    public boolean isTmpRangeUpload() {
        return mIsTmpRangeUpload;
    }

    public void setIsTmpRangeUpload(boolean mIsTmpRangeUpload) {
        this.mIsTmpRangeUpload = mIsTmpRangeUpload;
    }

    public long getTmpRange() {
        return mTmpRange;
    }

    public void setTmpRange(long mTmpRange) {
        this.mTmpRange = mTmpRange;
    }

    public boolean isFileRangeUpload() {
        return mIsFileRangeUpload;
    }

    public void setIsFileRangeUpload(boolean mIsFileRangeUpload) {
        this.mIsFileRangeUpload = mIsFileRangeUpload;
    }

    public long getFileRange() {
        return mFileRange;
    }

    public void setFileRange(long mFileRange) {
        this.mFileRange = mFileRange;
    }
}
