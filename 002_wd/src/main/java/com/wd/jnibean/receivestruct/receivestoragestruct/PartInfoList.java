/*
 * Keeps a growable list of PartInfo entries that starts empty; addListPartInfo appends in call
 * order and clearList empties the same list object in place.
 */
package com.wd.jnibean.receivestruct.receivestoragestruct;

import java.util.ArrayList;
import java.util.List;

public class PartInfoList {

    private List<PartInfo> mListPartInfo = null;

    public PartInfoList() {
        mListPartInfo = new ArrayList<>();
    }

    public List<PartInfo> getmListPartInfo() {
        return mListPartInfo;
    }

    /**
     * Replaces the list reference, so after passing null both clearList and addListPartInfo throw
     * NullPointerException.
     */
    public void setmListPartInfo(List<PartInfo> mListPartInfo) {
        this.mListPartInfo = mListPartInfo;
    }

    public void clearList() {
        mListPartInfo.clear();
    }

    public void addListPartInfo(PartInfo partInfo) {
        mListPartInfo.add(partInfo);
    }
}
