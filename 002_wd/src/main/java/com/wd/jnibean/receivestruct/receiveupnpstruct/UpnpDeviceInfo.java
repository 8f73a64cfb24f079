/*
 * Holds the friendly name and UDN of one UPnP device as two strings, read and written through
 * plain getters and setters.
 */
package com.wd.jnibean.receivestruct.receiveupnpstruct;

public class UpnpDeviceInfo {
    private String strFriendlyName;
    private String strUdn;

    /**
     * Sets both fields to empty strings. No constructor assigns them, so both stay null until this
     * method or a setter runs.
     */
    public void clear(){
        strFriendlyName = "";
        strUdn = "";
    }

    public String getStrFriendlyName() {
        return strFriendlyName;
    }

    public void setStrFriendlyName(String strFriendlyName) {
        this.strFriendlyName = strFriendlyName;
    }

    public String getStrUdn() {
        return strUdn;
    }

    public void setStrUdn(String strUdn) {
        this.strUdn = strUdn;
    }
}
