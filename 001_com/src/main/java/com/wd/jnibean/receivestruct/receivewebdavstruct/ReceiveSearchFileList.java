/*
 * Collects the results of one search as two lists of ReceiveWebdavProfindFileInfo, one for app
 * entries and one for folder entries, with a total count, a start position, a request count, a
 * status string and a path. Both lists start empty and are returned by reference, so the add and
 * clear methods and any change made through a getter all act on the same list object. IS_STOP is a
 * public status text; nothing in this class compares against it.
 */
package com.wd.jnibean.receivestruct.receivewebdavstruct;

import java.util.ArrayList;
import java.util.List;

public class ReceiveSearchFileList {
    public static final  String IS_STOP = "stop";
    private List<ReceiveWebdavProfindFileInfo> mListAppInfo = new ArrayList<ReceiveWebdavProfindFileInfo>();
    private List<ReceiveWebdavProfindFileInfo> mListFolderInfo = new ArrayList<ReceiveWebdavProfindFileInfo>();
    private int mTotalCount = 0;
    /**
     * Start position and request count default to 0 and are never checked against the total count.
     */
    private int mStartpos = 0;
    private int mRequestCount = 0;
    private String mSeachStatu = "";
    private String mFilePath = "";

    /**
     * Returns the int count widened to long; the setter takes an int, so the stored value can
     * never exceed Integer.MAX_VALUE.
     */
    public long getmTotalCount() {
        return mTotalCount;
    }
    public void setmTotalCount(int mTotalCount) {
        this.mTotalCount = mTotalCount;
    }
    public int getmStartpos() {
        return mStartpos;
    }
    public void setmStartpos(int mStartpos) {
        this.mStartpos = mStartpos;
    }
    public int getmRequestCount() {
        return mRequestCount;
    }
    public void setmRequestCount(int mRequestCount) {
        this.mRequestCount = mRequestCount;
    }
    public String getmSeachStatu() {
        return mSeachStatu;
    }
    public void setmSeachStatu(String mSeachStatu) {
        this.mSeachStatu = mSeachStatu;
    }
    public String getmFilePath() {
        return mFilePath;
    }
    public void setmFilePath(String mFilePath) {
        this.mFilePath = mFilePath;
    }

    public List<ReceiveWebdavProfindFileInfo> getmListAppInfo() {
        return mListAppInfo;
    }

    /**
     * Replaces the list object; after passing null, addListAppInfo and clearListAppInfo throw
     * NullPointerException.
     */
    public void setmListAppInfo(List<ReceiveWebdavProfindFileInfo> mListAppInfo) {
        this.mListAppInfo = mListAppInfo;
    }

    public List<ReceiveWebdavProfindFileInfo> getmListFolderInfo() {
        return mListFolderInfo;
    }

    public void setmListFolderInfo(List<ReceiveWebdavProfindFileInfo> mListFolderInfo) {
        this.mListFolderInfo = mListFolderInfo;
    }
    public void clearListAppInfo(){
        mListAppInfo.clear();
    }
    public void clearListFolderInfo(){
        mListFolderInfo.clear();
    }
    public void addListAppInfo(ReceiveWebdavProfindFileInfo rwpfApp){
        mListAppInfo.add(rwpfApp);
    }
    public void addListFolderInfo(ReceiveWebdavProfindFileInfo rwpfFolder){
        mListFolderInfo.add(rwpfFolder);
    }
}
