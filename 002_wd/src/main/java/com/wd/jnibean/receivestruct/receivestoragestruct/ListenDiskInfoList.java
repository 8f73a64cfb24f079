/*
 * Wraps a ListenDiskInfo list that the constructor creates empty. addListenDiskInfo appends in
 * order with no duplicate check. getListListenDiskInfo returns the live list, and
 * setListListenDiskInfo replaces it, so later appends go to the new list.
 */
package com.wd.jnibean.receivestruct.receivestoragestruct;

import java.util.ArrayList;
import java.util.List;

public class ListenDiskInfoList {
    private List<ListenDiskInfo> mListListenDiskInfo = null;

    public List<ListenDiskInfo> getListListenDiskInfo() {
        return mListListenDiskInfo;
    }

    public void setListListenDiskInfo(List<ListenDiskInfo> mListListenDiskInfo) {
        this.mListListenDiskInfo = mListListenDiskInfo;
    }

    public ListenDiskInfoList() {
        mListListenDiskInfo = new ArrayList<ListenDiskInfo>();
    }

    public void addListenDiskInfo(ListenDiskInfo listenDiskInfo) {
        mListListenDiskInfo.add(listenDiskInfo);
    }

}
