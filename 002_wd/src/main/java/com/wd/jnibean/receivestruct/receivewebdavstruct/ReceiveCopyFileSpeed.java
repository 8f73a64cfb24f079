/*
 * Reports the status code and progress value of a file copy as two ints.
 */
package com.wd.jnibean.receivestruct.receivewebdavstruct;

public class ReceiveCopyFileSpeed {
    /**
     * Status codes for mStatus. setStatus accepts any int, so only these three values have names
     * here.
     */
    public final static int COPY_FILE_STATUS_FAUIL = 0;
    public final static int COPY_FILE_STATUS_SUCCESS = 1;
    public final static int COPY_FILE_STATUS_COPYING = 2;

    private int mStatus;
    private int mProcess;

    /**
     * Status starts at 0, the same value as COPY_FILE_STATUS_FAUIL, and mProcess keeps Java's
     * default of 0.
     */
    public ReceiveCopyFileSpeed(){
        setStatus(0);
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    public int getProcess() {
        return mProcess;
    }

    public void setProcess(int mProcess) {
        this.mProcess = mProcess;
    }
}
