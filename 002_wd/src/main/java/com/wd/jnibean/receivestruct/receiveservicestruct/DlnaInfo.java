/*
 * Holds one path, a name, an int enable value and a list of paths. The constructor creates the
 * list empty so AddPath can append at once. mDlnaPath and the list are separate, and AddPath never
 * touches mDlnaPath. setDlnaPathList swaps in another list, and if it is given null, AddPath then
 * throws.
 */
package com.wd.jnibean.receivestruct.receiveservicestruct;

import java.util.ArrayList;
import java.util.List;

public class DlnaInfo {
    private String mDlnaPath;
    private String mDlnaName = "";
    private int mEnable = 0;

    private List<String> mDlnaPathList = null;

    public DlnaInfo() {
        mDlnaPathList = new ArrayList<String>();
    }

    public String getDlnaPath() {
        return mDlnaPath;
    }

    public void setDlnaPath(String mDlnaPath) {
        this.mDlnaPath = mDlnaPath;
    }

    /**
     * 添加 DlnaPath
     */
    public void AddPath(String path) {
        mDlnaPathList.add(path);
    }

    public List<String> getDlnaPathList() {
        return mDlnaPathList;
    }

    public void setDlnaPathList(List<String> mDlnaPathList) {
        this.mDlnaPathList = mDlnaPathList;
    }

    public int getEnable() {
        return mEnable;
    }

    public void setEnable(int mEnable) {
        this.mEnable = mEnable;
    }

    public String getDlnaName() {
        return mDlnaName;
    }

    public void setDlnaName(String mDlnaName) {
        this.mDlnaName = mDlnaName;
    }
}
