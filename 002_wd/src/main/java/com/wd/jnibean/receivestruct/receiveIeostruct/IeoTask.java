/*
 * Holds one timed entry: start and end time strings, an integer schedule code, a state and an
 * action. setValue assigns all five, and each field also has its own setter. State and action
 * start at -1, which lies outside the 0 and 1 codes their comments list.
 */
package com.wd.jnibean.receivestruct.receiveIeostruct;

public class IeoTask {
	
	private String mStartTime = ""; // 定时开始时间
	private String mEndTime = ""; // 定时结束时间
	private int mTotalTime = 0; // 持续时间(0 一次性任务，1-7六，0，每星期计划)
	
	private int mState = -1; // 0 在线 1 离线
	
	private int mAction = -1; // 0 开启，1 关闭
	
	/**
	 * Parameters map in declared order: start, end, total, state, action. State and action are
	 * both ints, so swapping them compiles without any warning.
	 */
	public void setValue(String start, String end, int total, int state, int action){
		
		mStartTime = start;
		mEndTime = end;
		mTotalTime = total;
		mState = state;
		mAction = action;
	}
	
	/**
	 * 获取定时开始时间
	 * @return
	 */
	public String getStartTime() {
		return mStartTime;
	}
	public void setStartTime(String mStartTime) {
		this.mStartTime = mStartTime;
	}
	/**
	 * 获取定时结束时间
	 * @return
	 */
	public String getEndTime() {
		return mEndTime;
	}
	public void setEndTime(String mEndTime) {
		this.mEndTime = mEndTime;
	}
	
	/**
	 * 获取定时任务持续时间(0 一次性任务，1-7六，0，每星期计划)
	 * @return
	 */
	public int getTotalTime() {
		return mTotalTime;
	}
	public void setTotalTime(int mTotalTime) {
		this.mTotalTime = mTotalTime;
	}
	/**
	 * 0 在线 1 离线
	 * @return
	 */
	public int getState() {
		return mState;
	}
	public void setState(int mState) {
		this.mState = mState;
	}
	/**
	 * 0 开启，1 关闭
	 * @return
	 */
	public int getAction() {
		return mAction;
	}
	public void setAction(int mAction) {
		this.mAction = mAction;
	}
	
}
