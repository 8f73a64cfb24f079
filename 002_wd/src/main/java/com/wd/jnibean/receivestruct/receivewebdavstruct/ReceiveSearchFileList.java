/*
 * Collects one page of search results: paging counts and start position, a status string, the
 * searched path, and two lists that split found entries into app and folder groups. Callers set
 * the counters and call addListAppInfo or addListFolderInfo for each entry. The two clear methods
 * empty each list separately.
 */
package com.wd.jnibean.receivestruct.receivewebdavstruct;

import java.util.ArrayList;
import java.util.List;

public class ReceiveSearchFileList {

    /**
     * Status text "stop", which can be stored in mSeachStatu through setmSeachStatu.
     */
    public static final String IS_STOP="stop";

    private int mTotalCount;
    private int mStartpos;
    private int mRequestCount;
    private String mSeachStatu;
    private String mFilePath;

    /**
     * Both lists are created with the object, so add and clear work at once. The setters replace
     * the list objects, and a null passed in makes later add or clear calls on that list throw.
     */
    private List<ReceiveWebdavProfindFileInfo> mListAppInfo = new ArrayList <ReceiveWebdavProfindFileInfo> ();
    private List<ReceiveWebdavProfindFileInfo> mListFolderInfo = new ArrayList <ReceiveWebdavProfindFileInfo> ();

    public ReceiveSearchFileList(){
        mTotalCount=0;
        mStartpos=0;
        mRequestCount=0;
        mSeachStatu="";
        mFilePath="";
    }


    /**
     * Returns the int counter widened to long, so callers get a long even though the setter takes
     * an int.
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

    public void setmListAppInfo(List<ReceiveWebdavProfindFileInfo> mListAppInfo) {
        this.mListAppInfo = mListAppInfo;
    }

    public List<ReceiveWebdavProfindFileInfo> getmListFolderInfo() {
        return mListFolderInfo;
    }

    public void setmListFolderInfo(List<ReceiveWebdavProfindFileInfo> mListFolderInfo) {
        this.mListFolderInfo = mListFolderInfo;
    }

    /**
     * Empties only the app list. The folder list and the counters keep their values, so a full
     * reset needs both clear calls plus the setters.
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
    public void addListFolderInfo(ReceiveWebdavProfindFileInfo rwpfFolder){
        mListFolderInfo.add(rwpfFolder);
    }
}
