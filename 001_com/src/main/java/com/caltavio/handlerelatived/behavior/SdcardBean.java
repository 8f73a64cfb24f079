/*
 * Holds total and free external storage as strings, returned by GetSdcardInfo.getSdcardStorage and
 * copied by HelperUserInfo into the user record.
 */
package com.caltavio.handlerelatived.behavior;

public class SdcardBean {

    private String storageTotal;
    private String storageFree;

    public String getStorageTotal() {
        return storageTotal;
    }

    public String getStorageFree() {
        return storageFree;
    }

    public void setStorageTotal(String storageTotal) {
        this.storageTotal = storageTotal;
    }

    public void setStorageFree(String storageFree) {
        this.storageFree = storageFree;
    }
}
