/*
 * Wraps a mutable list of UpnpDeviceInfo entries that callers fill one at a time with
 * addListDeviceInfo and empty with clear.
 */
package com.wd.jnibean.receivestruct.receiveupnpstruct;

import java.util.ArrayList;
import java.util.List;

public class UpnpDeviceInfoList {
    private List<UpnpDeviceInfo> deviceInfoList = null;

    /**
     * Starts with an empty ArrayList, so add and clear work without a prior setDeviceInfoList
     * call.
     */
    public UpnpDeviceInfoList(){
        setDeviceInfoList(new ArrayList<UpnpDeviceInfo>());
    }

    public void clear(){
        deviceInfoList.clear();
    }

    public List<UpnpDeviceInfo> getDeviceInfoList() {
        return deviceInfoList;
    }

    /**
     * Replaces the backing list itself, so later add and clear calls act on the list passed in;
     * passing null makes them throw NullPointerException.
     */
    public void setDeviceInfoList(List<UpnpDeviceInfo> deviceInfoList) {
        this.deviceInfoList = deviceInfoList;
    }

    public void addListDeviceInfo(UpnpDeviceInfo deviceinfo){
        deviceInfoList.add(deviceinfo);
    }
}
