/*
 * Carries four strings for a UPnP playback query: track duration, track URI, relative time and
 * relative count. All are kept as text and never parsed here.
 */
package com.wd.jnibean.receivestruct.receiveupnpstruct;

public class UpnpGetInfo {
    private String strTrackDuration;
    private String strTrackUri;
    private String strRelTime;
    private String strRelCount;

    /**
     * Starts every field as an empty string, so getters on a fresh object return empty text rather
     * than null.
     */
    public UpnpGetInfo(){
        strTrackDuration = "";
        strTrackUri = "";
        strRelTime = "";
        strRelCount = "";
    }

    /**
     * Stores the four arguments in the given order without checks, so a null argument stays null
     * in its field.
     */
    public UpnpGetInfo(String ptrackduration,String ptrackuri,String preltime,String prelcount){
        strTrackDuration = ptrackduration;
        strTrackUri = ptrackuri;
        strRelTime = preltime;
        strRelCount = prelcount;
    }

    /**
     * Returns the object to the same empty-string state the no-argument constructor gives, so one
     * instance can be reused.
     */
    public void clear(){
        strTrackDuration = "";
        strTrackUri = "";
        strRelTime = "";
        strRelCount = "";
    }

    public String getStrTrackDuration() {
        return strTrackDuration;
    }

    public void setStrTrackDuration(String strTrackDuration) {
        this.strTrackDuration = strTrackDuration;
    }

    public String getStrTrackUri() {
        return strTrackUri;
    }

    public void setStrTrackUri(String strTrackUri) {
        this.strTrackUri = strTrackUri;
    }

    public String getStrRelTime() {
        return strRelTime;
    }

    public void setStrRelTime(String strRelTime) {
        this.strRelTime = strRelTime;
    }

    public String getStrRelCount() {
        return strRelCount;
    }

    public void setStrRelCount(String strRelCount) {
        this.strRelCount = strRelCount;
    }
}
