/*
 * A plain mutable holder for a date and time split into six int fields, plus a zone string, a list
 * of server strings, an interval and a sync flag. Until they are set, the ints are 0, the flag is
 * false, the zone is null and the list is empty.
 */
package com.wd.jnibean.sendstruct.sendsystemstruct;

import java.util.ArrayList;
import java.util.List;

/**
 * DESCRIPTION：TimeInfo 结构体序列化类
 */
public class TimeInfo {
    private int mYear;
    private int mMon;
    private int mDay;
    private int mHour;
    private int mMin;
    private int mSec;
    private String mZone;
    private List<String> mListTServer = new ArrayList();
    private int mInterval;
    private boolean mSync;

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

    public List<String> getListTServer() {
        return mListTServer;
    }

    /**
     * Stores the given list itself, so later changes the caller makes show through here. Passing
     * null makes both list helpers below throw NullPointerException.
     */
    public void setListTServer(List<String> mListTServer) {
        this.mListTServer = mListTServer;
    }

    public int GetListTServerSize() {
        return mListTServer.size();
    }

    /**
     * Delegates to List.get, so nPos must be from 0 to GetListTServerSize() - 1. On an empty list,
     * any index throws IndexOutOfBoundsException.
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
