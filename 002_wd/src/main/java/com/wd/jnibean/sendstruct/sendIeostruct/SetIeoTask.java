/*
 * Holds an "ieo_electricity" "set" request: a SendStandardParam built from host and port with
 * fixed "ieo" strings, plus start and end time strings and three ints for total time, state and
 * action. The one-argument constructor uses port 80, and fields not passed in keep the defaults
 * declared below.
 */
package com.wd.jnibean.sendstruct.sendIeostruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class SetIeoTask {
	private SendStandardParam mSendStandardParam;
	public SetIeoTask(String IP){
		this.mSendStandardParam=new SendStandardParam(IP, 80, "ieo.csp", "ieo", "ieo_electricity", "set");
	}
	public SetIeoTask(String IP,int port){
		this.mSendStandardParam=new SendStandardParam(IP, port, "ieo.csp", "ieo", "ieo_electricity", "set");
	}
	/**
	 * The order is start, end, total, state, action, then IP and port. Passing 1 and 2 for st and
	 * a stores state 1 and action 2.
	 */
	public SetIeoTask(String s,String e,int t,int st,int a,String IP,int port){
		this.mSendStandardParam=new SendStandardParam(IP, port, "ieo.csp", "ieo", "ieo_electricity", "set");
		this.mStartTime=s;
		this.mEndTime=e;
		this.mTotalTime=t;
		this.mState=st;
		this.mAction=a;
	}
	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}
	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}
	/**
	 * These initializers run before any constructor body even though they are declared later, so
	 * the seven-argument constructor's assignments win. The short constructors keep "", 0, -1 and
	 * -1.
	 */
	private String mStartTime="";
	private String mEndTime="";
	private int mTotalTime=0;
	private int mState=-1;
	private int mAction=-1;
	public String getStartTime() {
		return mStartTime;
	}
	public void setStartTime(String mStartTime) {
		this.mStartTime = mStartTime;
	}
	public String getEndTime() {
		return mEndTime;
	}
	public void setEndTime(String mEndTime) {
		this.mEndTime = mEndTime;
	}
	public int getTotalTime() {
		return mTotalTime;
	}
	public void setTotalTime(int mTotalTime) {
		this.mTotalTime = mTotalTime;
	}
	public int getState() {
		return mState;
	}
	public void setState(int mState) {
		this.mState = mState;
	}
	public int getAction() {
		return mAction;
	}
	public void setAction(int mAction) {
		this.mAction = mAction;
	}	
}
