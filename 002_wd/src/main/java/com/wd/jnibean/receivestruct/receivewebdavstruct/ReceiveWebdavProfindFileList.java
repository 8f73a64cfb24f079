/*
 * Holds one page of a WebDAV PROPFIND directory listing: paging counters, sort and order mode
 * strings, the listed path, a no-more-data flag, and three lists that split entries into app,
 * folder and hidden-file groups. Callers set the fields and add entries one at a time with the add
 * methods. The app and folder lists have clear methods, while the hidden list can only be added to
 * or replaced.
 */
package com.wd.jnibean.receivestruct.receivewebdavstruct;

import java.util.ArrayList;
import java.util.List;

public class ReceiveWebdavProfindFileList {

    private int mTotalCount;
    private int mStartpos;
    private int mRequestCount;
    private String mSortMode;
    private String mOrderMode;
    private String mFilePath;

    /**
     * Kept apart from mTotalCount and mStartpos. Nothing here derives it from them, so callers
     * must set it explicitly.
     */
    private boolean mNoMoreData;
    /**
     * All three lists exist from construction, so adding works at once. Their setters swap the
     * list object, and a null list makes later add or clear calls on it throw
     * NullPointerException.
     */
    private List<ReceiveWebdavProfindFileInfo> mListAppInfo = new ArrayList <ReceiveWebdavProfindFileInfo> ();
    private List<ReceiveWebdavProfindFileInfo> mListFolderInfo = new ArrayList <ReceiveWebdavProfindFileInfo> ();
    private List<ReceiveWebdavProfindFileInfo> mListHideFileInfo = new ArrayList <ReceiveWebdavProfindFileInfo> ();


    /**
     * Counters start at 0 and strings at empty text, so a fresh page reads as empty rather than
     * null.
     */
    public ReceiveWebdavProfindFileList(){
        mTotalCount=0;
        mStartpos=0;
        mRequestCount=0;
        mSortMode="";
        mOrderMode="";
        mFilePath="";
        mNoMoreData=false;
    }


    public boolean isNoMoreData() {
        return mNoMoreData;
    }

    public void setNoMoreData(boolean mOnMoreData) {
        this.mNoMoreData = mOnMoreData;
    }

    public List<ReceiveWebdavProfindFileInfo> getListHideFileInfo() {
        return mListHideFileInfo;
    }

    public void setListHideFileInfo(List<ReceiveWebdavProfindFileInfo> mListHideFileInfo) {
        this.mListHideFileInfo = mListHideFileInfo;
    }

    public int getmTotalCount() {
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

    public String getmSortMode() {
        return mSortMode;
    }

    public void setmSortMode(String mSortMode) {
        this.mSortMode = mSortMode;
    }

    public String getmOrderMode() {
        return mOrderMode;
    }

    public void setmOrderMode(String mOrderMode) {
        this.mOrderMode = mOrderMode;
    }

    public String getmFilePath() {
        return mFilePath;
    }

    public void setmFilePath(String mFilePath) {
        this.mFilePath = mFilePath;
    }

    public List<ReceiveWebdavProfindFileInfo> getListAppInfo() {
        return mListAppInfo;
    }

    public void setListAppInfo(List<ReceiveWebdavProfindFileInfo> mListAppInfo) {
        this.mListAppInfo = mListAppInfo;
    }

    public List<ReceiveWebdavProfindFileInfo> getListFolderInfo() {
        return mListFolderInfo;
    }

    public void setListFolderInfo(List<ReceiveWebdavProfindFileInfo> mListFolderInfo) {
        this.mListFolderInfo = mListFolderInfo;
    }

    /**
     * Clears only the app list. The folder list, the hidden list and the counters are unchanged,
     * so reusing the object needs each part reset.
     */
    public void clearListAppInfo(){
        mListAppInfo.clear();
    }
    public void clearListFolderInfo(){
        mListFolderInfo.clear();
    }

    public void addListAppInfo(ReceiveWebdavProfindFileInfo rwpfApp){
        mListAppInfo.add(rwpfApp);
    }
    public void addListFolderInfo(ReceiveWebdavProfindFileInfo rwpfFolder) {
        mListFolderInfo.add(rwpfFolder);
    }
    /**
     * Adds to the hidden list, the one list without a matching clear method here;
     * getListHideFileInfo().clear() can empty it instead.
     */
    public void addListHideFileInfo(ReceiveWebdavProfindFileInfo rwpfFolder) {

        mListHideFileInfo.add(rwpfFolder);
    }
}
