/*
 * Holds a date and time split into year, month, day, hour, minute and second, with a sync flag, a
 * zone string, an interval and a list of server strings. Numeric fields default to 0 and are
 * stored without range checks, so a month of 13 or an hour of 25 is kept as given. The server list
 * starts empty and is returned by reference, so changes made through getListTServer show up in
 * GetListTServerSize and GetListTServerValue.
 */
package com.wd.jnibean.receivestruct.receivesystemstruct;

import java.util.ArrayList;
import java.util.List;

public class TimeInfo {
    private int mYear;
    private int mMon;
    private int mDay;
    private int mHour;
    private int mMin;
    private int mSec;
    private boolean mSync;
    private String mZone;
    private int mInterval;
    /**
     * Starts as an empty list so the size and value accessors work before any setter;
     * setListTServer replaces it, and passing null makes both accessors throw
     * NullPointerException.
     */
    private List<String> mListTServer = new ArrayList<String>();

    public int getYear() {
        return this.mYear;
    }

    public void setYear(int year) {
        this.mYear = year;
    }

    public int getMon() {
        return this.mMon;
    }

    public void setMon(int mon) {
        this.mMon = mon;
    }

    public int getDay() {
        return this.mDay;
    }

    public void setDay(int day) {
        this.mDay = day;
    }

    public int getHour() {
        return this.mHour;
    }

    public void setHour(int hour) {
        this.mHour = hour;
    }

    public int getMin() {
        return this.mMin;
    }

    public void setMin(int min) {
        this.mMin = min;
    }

    public int getSec() {
        return this.mSec;
    }

    public void setSec(int sec) {
        this.mSec = sec;
    }

    public String getZone() {
        return this.mZone;
    }

    public void setZone(String zone) {
        this.mZone = zone;
    }

    public int getInterval() {
        return this.mInterval;
    }

    public void setInterval(int interval) {
        this.mInterval = interval;
    }

    public List<String> getListTServer() {
        return this.mListTServer;
    }

    public void setListTServer(List<String> listTServer) {
        this.mListTServer = listTServer;
    }

    public int GetListTServerSize() {
        return mListTServer.size();
    }

    /**
     * Reads by zero-based index directly from the list; with two servers, nPos 0 and 1 are valid
     * and 2 throws IndexOutOfBoundsException.
     */
    public String GetListTServerValue(int nPos) {
        return mListTServer.get(nPos);
    }

    public boolean isSync() {
        return this.mSync;
    }

    public void setSync(boolean sync) {
        this.mSync = sync;
    }

}
