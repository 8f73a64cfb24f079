/*
 * Holds six per-category file counts, each an int starting at zero and set independently. No
 * method sums them or rejects negative values.
 */
package com.wd.jnibean.receivestruct.receivedlnastruct;

/**
 * 功能:DLNA各类文件数量信息类
 */
public class DlnaFileItemNum {
    private int mMusicNum=0; //音乐文件数量
    private int mVideoNum = 0; //视频文件数量
    /**
     * This field is read and written only through getPhotoNum and setPhotoNum, despite its
     * different spelling.
     */
    private int mMPhotoNum = 0; //图片文件数量
    private int mDocumentNum = 0; //文档文件数量
    private int mBtFileNum = 0; //种子文件数量
    private int mRarFileNum = 0; //压缩文件数量
    public int getMusicNum() {
        return mMusicNum;
    }

    public void setMusicNum(int mMusicNum) {
        this.mMusicNum = mMusicNum;
    }

    public int getVideoNum() {
        return mVideoNum;
    }

    public void setVideoNum(int mVideoNum) {
        this.mVideoNum = mVideoNum;
    }

    public int getPhotoNum() {
        return mMPhotoNum;
    }

    public void setPhotoNum(int mPhotoNum) {
        this.mMPhotoNum = mPhotoNum;
    }

    public int getDocumentNum() {
        return mDocumentNum;
    }

    public void setDocumentNum(int mDocumentNum) {
        this.mDocumentNum = mDocumentNum;
    }

    public int getBtFileNum() {
        return mBtFileNum;
    }

    public void setBtFileNum(int mBtFileNum) {
        this.mBtFileNum = mBtFileNum;
    }

    public int getRarFileNum() {
        return mRarFileNum;
    }

    public void setRarFileNum(int mRarFileNum) {
        this.mRarFileNum = mRarFileNum;
    }
}
