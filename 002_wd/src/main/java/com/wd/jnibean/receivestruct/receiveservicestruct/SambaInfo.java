/*
 * Holds a domain name, a host name, an anonymous flag, an int enable value and a list of
 * SambaItemInfo items. The constructor creates the item list empty so addItemInfo can append at
 * once. getListSmbItem returns the live list, and setListSmbItem replaces it. The list field has
 * package access, so classes in the same package can also reach it directly.
 */
package com.wd.jnibean.receivestruct.receiveservicestruct;

import java.util.ArrayList;
import java.util.List;

public class SambaInfo {
    private String mDomainName;
    private String mHostName;
    private boolean mAnon;//匿名

    private int mEnable = 0;
    List<SambaItemInfo> mListSmbItem = null;

    public SambaInfo() {
        mListSmbItem = new ArrayList<SambaItemInfo>();

    }

    public String getHostName() {
        return mHostName;
    }

    public void setHostName(String mHostName) {
        this.mHostName = mHostName;
    }

    public void addItemInfo(SambaItemInfo itemInfo) {
        mListSmbItem.add(itemInfo);
    }

    public String getDomainName() {
        return mDomainName;
    }

    public void setDomainName(String mDomainName) {
        this.mDomainName = mDomainName;
    }

    public boolean isAnon() {
        return mAnon;
    }

    public void setAnon(boolean mAnon) {
        this.mAnon = mAnon;
    }

    public List<SambaItemInfo> getListSmbItem() {
        return mListSmbItem;
    }

    public void setListSmbItem(List<SambaItemInfo> mListSmbItem) {
        this.mListSmbItem = mListSmbItem;
    }

    public int getEnable() {
        return mEnable;
    }

    public void setEnable(int mEnable) {
        this.mEnable = mEnable;
    }

}
