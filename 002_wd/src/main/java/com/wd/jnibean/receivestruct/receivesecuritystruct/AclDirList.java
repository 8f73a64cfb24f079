/*
 * Keeps AclPathInfo entries in four separate lists: a general one plus read, write and none lists,
 * each filled by its own add method. Each list starts empty, and the add methods append in order
 * with no null or duplicate check. The getters return the live lists, so changes a caller makes
 * show up here. The setters swap the list reference, and after that the add methods and clearList
 * act on the new list.
 */
package com.wd.jnibean.receivestruct.receivesecuritystruct;

import java.util.ArrayList;
import java.util.List;

public class AclDirList {
    private List<AclPathInfo> mListAclInfo = new ArrayList<>();
    private List<AclPathInfo> mListReadAclInfo = new ArrayList<>();
    private List<AclPathInfo> mListWriteAclInfo = new ArrayList<>();
    private List<AclPathInfo> mListNoneAclInfo = new ArrayList<>();

    /**
     * Empties all four lists in place, so any list a getter returned earlier is also empty
     * afterwards.
     */
    public void clearList() {
        mListAclInfo.clear();
        mListReadAclInfo.clear();
        mListWriteAclInfo.clear();
        mListNoneAclInfo.clear();
    }

    public void addListAclInfo(AclPathInfo APInfo) {
        mListAclInfo.add(APInfo);
    }

    public void addListReadAclInfo(AclPathInfo APInfo) {
        mListReadAclInfo.add(APInfo);
    }

    public void addListWriteAclInfo(AclPathInfo APInfo) {
        mListWriteAclInfo.add(APInfo);
    }

    public void addListNoneAclInfo(AclPathInfo APInfo) {
        mListNoneAclInfo.add(APInfo);
    }

    public List<AclPathInfo> getListAclInfo() {
        return mListAclInfo;
    }

    /**
     * If a setter stores null, the matching add method and clearList throw NullPointerException.
     */
    public void setListAclInfo(List<AclPathInfo> mListAclInfo) {
        this.mListAclInfo = mListAclInfo;
    }

    public List<AclPathInfo> getListReadAclInfo() {
        return mListReadAclInfo;
    }

    public void setListReadAclInfo(List<AclPathInfo> mListReadAclInfo) {
        this.mListReadAclInfo = mListReadAclInfo;
    }

    public List<AclPathInfo> getListWriteAclInfo() {
        return mListWriteAclInfo;
    }

    public void setListWriteAclInfo(List<AclPathInfo> mListWriteAclInfo) {
        this.mListWriteAclInfo = mListWriteAclInfo;
    }

    public List<AclPathInfo> getListNoneAclInfo() {
        return mListNoneAclInfo;
    }

    public void setListNoneAclInfo(List<AclPathInfo> mListNoneAclInfo) {
        this.mListNoneAclInfo = mListNoneAclInfo;
    }

}
