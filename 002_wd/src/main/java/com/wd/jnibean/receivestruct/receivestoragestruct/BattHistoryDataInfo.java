/*
 * Gathers BattHistoryData samples in insertion order in a list that starts empty; getList returns
 * that live list and setList replaces it.
 */
package com.wd.jnibean.receivestruct.receivestoragestruct;

import java.util.ArrayList;
import java.util.List;

public class BattHistoryDataInfo {
    private List<BattHistoryData> mList = new ArrayList<>();

    public void add(BattHistoryData bhd) {
        mList.add(bhd);
    }

    public List<BattHistoryData> getList() {
        return mList;
    }

    public void setList(List<BattHistoryData> mList) {
        this.mList = mList;
    }
}
