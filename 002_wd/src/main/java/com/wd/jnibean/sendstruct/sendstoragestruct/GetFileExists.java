package com.wd.jnibean.sendstruct.sendstoragestruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class GetFileExists {
    private SendStandardParam mSendStandardParam;
    private String mFilePath;
    /**
     * Held as a long, so sizes beyond the int range are kept without truncation.
     */
    private long mFileSize;
    /**
     * Both flags are plain ints and no range is checked here, so any value passed in is stored as
     * given.
     */
    private int mDirFlag;
    private int mIncre;

    public GetFileExists(String filePath, long fileSize, int dirFlag, int incre) {
        mSendStandardParam = new SendStandardParam("127.0.0.1",80,
                "protocol.csp","storage","test_file","get");
        mFilePath = filePath;
        mFileSize = fileSize;
        mDirFlag = dirFlag;
        mIncre = incre;
    }

    public GetFileExists(String IP,String filePath, long fileSize, int dirFlag, int incre) {
        mSendStandardParam = new SendStandardParam(IP,80,
                "protocol.csp","storage","test_file","get");
        mFilePath = filePath;
        mFileSize = fileSize;
        mDirFlag = dirFlag;
        mIncre = incre;
    }

    public GetFileExists(String IP, int Port,String filePath, long fileSize, int dirFlag, int incre) {
        mSendStandardParam = new SendStandardParam(IP,Port,
                "protocol.csp","storage","test_file","get");
        mFilePath = filePath;
        mFileSize = fileSize;
        mDirFlag = dirFlag;
        mIncre = incre;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public void setFileSize(long fileSize) {
        this.mFileSize = fileSize;
    }

    public int getDirFlag() {
        return mDirFlag;
    }

    public void setDirFlag(int dirFlag) {
        this.mDirFlag = dirFlag;
    }

    public int getIncre() {
        return mIncre;
    }

    public void setIncre(int incre) {
        this.mIncre = incre;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String filePath) {
        this.mFilePath = filePath;
    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }
}
