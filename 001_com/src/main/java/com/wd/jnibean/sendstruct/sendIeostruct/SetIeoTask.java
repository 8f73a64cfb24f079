package com.wd.jnibean.sendstruct.sendIeostruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 * 描述：设置ieo任务信息
 * 
 */
public class SetIeoTask {

	private SendStandardParam mSendStandardParam;
	/**
	 * Holds 14 digits, four for the year and two for each later part, and stays empty until set.
	 */
	private String mStartTime = "";// 1.任务开始时间,使用格式：yyyymmddHHMMSS 对应：年月日时分秒
	private String mEndTime = "";// 2.任务结束时间,使用格式：yyyymmddHHMMSS 对应：年月日时分秒
	/**
	 * Counted in minutes, so 90 means an hour and a half. The trailing notes describe mState and
	 * mAction below.
	 */
	private int mTotalTime = 0;// 3.总时间长度，单位：分钟 4.任务状态：0--预定,1--激活 5.任务要执行的动作:0--打开,1--关闭
	/**
	 * State and action both start at -1, outside their listed 0/1 values, until the full
	 * constructor or a setter assigns them.
	 */
	private int mState = -1;
	private int mAction = -1;

	/**
	 * Targets the ieo_electricity set action on port 80, and every task field keeps its default.
	 */
	public SetIeoTask(String IP) {
		mSendStandardParam = new SendStandardParam(IP,
				80, "ieo.csp",
				"ieo", "ieo_electricity",
				"set");
	}

	public SetIeoTask(String IP, int port) {
		mSendStandardParam = new SendStandardParam(IP, port,
				"ieo.csp", "ieo",
				"ieo_electricity", "set");
	}

	/**
	 * 
	 * @param startTime
	 *            任务开始时间,使用格式：yyyymmddHHMMSS 对应：年月日时分秒
	 * @param endTime
	 *            任务结束时间,使用格式：yyyymmddHHMMSS 对应：年月日时分秒
	 * @param totalTime
	 *            总时间长度，单位：分钟
	 * @param state
	 *            任务状态：0--预定,1--激活
	 * @param action
	 *            任务要执行的动作:0--打开,1--关闭
	 */
	public SetIeoTask(String startTime, String endTime, int totalTime,
			int state, int action, String IP, int port) {
		// The values are stored as given, with no check on time format or code range.
		mSendStandardParam = new SendStandardParam(IP, port,
				"ieo.csp", "ieo",
				"ieo_electricity", "set");
		mStartTime = startTime;
		mEndTime = endTime;
		mTotalTime = totalTime;
		mState = state;
		mAction = action;
	}

	/**
	 * @return the sendStandardParam
	 */
	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	/**
	 * @param sendStandardParam
	 *            the sendStandardParam to set
	 */
	public void setSendStandardParam(SendStandardParam sendStandardParam) {
		this.mSendStandardParam = sendStandardParam;
	}

	/**
	 * @return the startTime
	 */
	public String getStartTime() {
		return mStartTime;
	}

	/**
	 * @param startTime
	 *            the startTime to set
	 */
	public void setStartTime(String startTime) {
		this.mStartTime = startTime;
	}

	/**
	 * @return the endTime
	 */
	public String getEndTime() {
		return mEndTime;
	}

	/**
	 * @param endTime
	 *            the endTime to set
	 */
	public void setEndTime(String endTime) {
		this.mEndTime = endTime;
	}

	/**
	 * @return the totalTime
	 */
	public int getTotalTime() {
		return mTotalTime;
	}

	/**
	 * @param totalTime
	 *            the totalTime to set
	 */
	public void setTotalTime(int totalTime) {
		this.mTotalTime = totalTime;
	}

	/**
	 * @return the state
	 */
	public int getState() {
		return mState;
	}

	/**
	 * @param state
	 *            the state to set
	 */
	public void setState(int state) {
		this.mState = state;
	}

	/**
	 * @return the action
	 */
	public int getAction() {
		return mAction;
	}

	/**
	 * @param action
	 *            the action to set
	 */
	public void setAction(int action) {
		this.mAction = action;
	}
}
