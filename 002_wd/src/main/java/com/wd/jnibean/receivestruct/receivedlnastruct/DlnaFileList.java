/*
 * Collects DlnaFileInfo entries in two separate lists, filled by addListAppInfo and
 * addListFolderInfo. Two long counters sit alongside them. The constructor creates both lists, so
 * add and clear calls work on a new object straight away.
 */
package com.wd.jnibean.receivestruct.receivedlnastruct;

import java.util.ArrayList;
import java.util.List;

public class DlnaFileList {
    private List<DlnaFileInfo> mListAppInfo = null;
    private List<DlnaFileInfo> mListFolderInfo = null;
    /**
     * Both counters are set only by callers. Nothing here keeps them in step with the list sizes,
     * so the read count can differ from the number of stored entries.
     */
    private long mReadCount = 0;
    private long mAllCount = 0;

    public DlnaFileList() {
        mListAppInfo = new ArrayList<DlnaFileInfo>();
        mListFolderInfo = new ArrayList<DlnaFileInfo>();
    }

    public void clearListAppInfo() {
        mListAppInfo.clear();
    }

    public void clearListFolderInfo() {
        mListFolderInfo.clear();
    }

    public void addListAppInfo(DlnaFileInfo appinfo) {
        mListAppInfo.add(appinfo);
    }

    public void addListFolderInfo(DlnaFileInfo folderinfo) {
        mListFolderInfo.add(folderinfo);
    }

    public List<DlnaFileInfo> getListAppInfo() {
        return mListAppInfo;
    }

    /**
     * These setters replace the list reference itself. Passing null makes later add or clear calls
     * on that list throw NullPointerException.
     */
    public void setListAppInfo(List<DlnaFileInfo> mylistappinfo) {
        mListAppInfo = mylistappinfo;
    }

    public List<DlnaFileInfo> getListFolderInfo() {
        return mListFolderInfo;
    }

    public void setListFolderInfo(List<DlnaFileInfo> mylistfolderinfo) {
        mListFolderInfo = mylistfolderinfo;
    }

    public long getReadCount() {
        return mReadCount;
    }

    public void setReadCount(long readcount) {
        mReadCount = readcount;
    }

    public long getAllCount() {
        return mAllCount;
    }

    public void setAllCount(long allcount) {
        mAllCount = allcount;
    }
}
