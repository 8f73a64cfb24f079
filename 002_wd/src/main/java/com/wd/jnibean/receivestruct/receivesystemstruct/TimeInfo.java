/*
 * Holds a date and time as six separate ints, plus a zone string, an interval, a sync flag and a
 * list of server strings. The ints are not range-checked, so a month of 13 or a day of 0 is stored
 * as given. The server list starts empty and is read by index through GetListTServerSize and
 * GetListTServerValue.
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
    private String mZone;
    private int mInterval;
    private boolean mSync;
    private List<String> mListTServer;

    public TimeInfo() {
        mListTServer = new ArrayList<>();
    }

    public int getYear() {
        return mYear;
    }

    public void setYear(int mYear) {
        this.mYear = mYear;
    }

    public int getMon() {
        return mMon;
    }

    public void setMon(int mMon) {
        this.mMon = mMon;
    }

    public int getDay() {
        return mDay;
    }

    public void setDay(int mDay) {
        this.mDay = mDay;
    }

    public int getHour() {
        return mHour;
    }

    public void setHour(int mHour) {
        this.mHour = mHour;
    }

    public int getMin() {
        return mMin;
    }

    public void setMin(int mMin) {
        this.mMin = mMin;
    }

    public int getSec() {
        return mSec;
    }

    public void setSec(int mSec) {
        this.mSec = mSec;
    }

    public String getZone() {
        return mZone;
    }

    public void setZone(String mZone) {
        this.mZone = mZone;
    }

    public int getInterval() {
        return mInterval;
    }

    public void setInterval(int mInterval) {
        this.mInterval = mInterval;
    }

    /**
     * Returns the live list, so adding to it changes what the size and value methods report.
     */
    public List<String> getListTServer() {
        return mListTServer;
    }

    /**
     * Replaces the list reference; after a null, both GetListTServerSize and GetListTServerValue
     * throw NullPointerException.
     */
    public void setListTServer(List<String> mListTServer) {
        this.mListTServer = mListTServer;
    }

    public int GetListTServerSize() {
        return mListTServer.size();
    }

    /**
     * nPos must be from 0 to size minus 1; with two servers stored, index 2 throws
     * IndexOutOfBoundsException from List.get.
     */
    public String GetListTServerValue(int nPos) {
        return mListTServer.get(nPos);
    }

    public boolean isSync() {
        return mSync;
    }

    public void setSync(boolean mSync) {
        this.mSync = mSync;
    }
}
