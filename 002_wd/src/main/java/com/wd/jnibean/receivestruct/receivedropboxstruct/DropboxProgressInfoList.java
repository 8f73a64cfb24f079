/*
 * Collects DropboxProgressInfo entries in an ArrayList created by the constructor. Entries are
 * appended in call order. getProgressInfoList hands back the live list itself. setProgressInfoList
 * swaps in another list, and passing null there makes later addProgressInfo calls throw.
 */
package com.wd.jnibean.receivestruct.receivedropboxstruct;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:获取dropbox服务文件传输信息列表类
 */
public class DropboxProgressInfoList {
    private List<DropboxProgressInfo> mProgressInfoList = null;

    public DropboxProgressInfoList() {
        mProgressInfoList = new ArrayList<DropboxProgressInfo>();
    }

    public void addProgressInfo(DropboxProgressInfo mysysneedinfo) {
        mProgressInfoList.add(mysysneedinfo);
    }

    public List<DropboxProgressInfo> getProgressInfoList() {
        return mProgressInfoList;
    }

    public void setProgressInfoList(List<DropboxProgressInfo> mylstsysneedinfo) {
        mProgressInfoList = mylstsysneedinfo;
    }
}
