/*
 * Collects DropboxStatusInfo entries in an ArrayList made by the constructor. Insertion order is
 * kept and duplicates are allowed. getStatusList returns that same list, and setStatusList
 * replaces it.
 */
package com.wd.jnibean.receivestruct.receivedropboxstruct;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:dropbox服务状态信息列表类
 */
public class DropboxStatusInfoList {
    private List<DropboxStatusInfo> mStatusList = null;

    public DropboxStatusInfoList() {
        mStatusList = new ArrayList<DropboxStatusInfo>();
    }

    public void addStatusInfo(DropboxStatusInfo mysysneedinfo) {
        mStatusList.add(mysysneedinfo);
    }

    public List<DropboxStatusInfo> getStatusList() {
        return mStatusList;
    }

    public void setStatusList(List<DropboxStatusInfo> mylstsysneedinfo) {
        mStatusList = mylstsysneedinfo;
    }
}
