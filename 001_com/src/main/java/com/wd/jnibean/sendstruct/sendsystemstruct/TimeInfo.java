/*
 * Plain holder for a date, time, zone, sync interval, list of time server names and a sync flag,
 * with a getter and setter for each. The numeric fields start at 0, mZone at null and mSync at
 * false until set.
 */
package com.wd.jnibean.sendstruct.sendsystemstruct;

import java.util.ArrayList;
import java.util.List;

// 时间信息(TimeInfo)
public class TimeInfo 
{
	private int mYear;
	private int mMon;
	private int mDay;
	private int mHour;
	private int mMin;
	private int mSec;
	private String mZone;
	private int mInterval;
	/**
	 * The getter hands out this same list, so changes made through it show up here. Calling
	 * setListTServer(null) makes GetListTServerSize and GetListTServerValue throw
	 * NullPointerException.
	 */
	private List<String> mListTServer;
	private boolean mSync;
	
	public TimeInfo() {
		mListTServer = new ArrayList<String>(); 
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
	public List<String> getListTServer() {
		return mListTServer;
	}
	public void setListTServer(List<String> mListTServer) {
		this.mListTServer = mListTServer;
	}
	public int GetListTServerSize() {
		return mListTServer.size();
	}
	/**
	 * Throws IndexOutOfBoundsException when nPos is outside 0 to size minus one, for example nPos
	 * 2 on a two-entry list.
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
