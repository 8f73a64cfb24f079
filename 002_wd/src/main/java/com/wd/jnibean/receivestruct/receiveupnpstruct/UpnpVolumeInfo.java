/*
 * Holds the current UPnP volume as a string, which defaults to empty.
 */
package com.wd.jnibean.receivestruct.receiveupnpstruct;

public class UpnpVolumeInfo {
    private String strCurrentVolume;

    public UpnpVolumeInfo(){
        strCurrentVolume = "";
    }

    public UpnpVolumeInfo(String currentvolume){
        strCurrentVolume = currentvolume;
    }

    /**
     * Resets the volume to the empty string the no-argument constructor uses; the value is never
     * parsed here.
     */
    public void clear(){
        strCurrentVolume = "";
    }

    public String getStrCurrentVolume() {
        return strCurrentVolume;
    }

    public void setStrCurrentVolume(String strCurrentVolume) {
        this.strCurrentVolume = strCurrentVolume;
    }
}
