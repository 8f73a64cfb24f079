/*
 * Pairs a string ID with a TaskSendInfo that describes the request. It also stores two untyped
 * objects, a recall handle and an extra parameter, which the class only keeps and returns.
 */
package com.wd.jnibean.tasksend;

/**
 * 
 * [Function: TaskSend]<br/>
 * [Description: 任务以及响应]<br/>
 */
public class TaskSend {
	private String mID;
	private TaskSendInfo mTaskSendInfo;
	/**
	 * Held as Object with no type checks, so callers must agree on what is stored here.
	 */
	private Object mTaskRecallHandle;
	private Object mTaskWParam;

	public String getID() {
		return mID;
	}

	public void setID(String mID) {
		this.mID = mID;
	}

	public TaskSendInfo getTaskSendInfo() {
		return mTaskSendInfo;
	}

	public void setTaskSendInfo(TaskSendInfo mTaskSendInfo) {
		this.mTaskSendInfo = mTaskSendInfo;
	}

	public Object getTaskRecallHandle() {
		return mTaskRecallHandle;
	}

	public void setTaskRecallHandle(Object mTaskRecallHandle) {
		this.mTaskRecallHandle = mTaskRecallHandle;
	}

	public Object getTaskWParam() {
		return mTaskWParam;
	}

	public void setTaskWParam(Object mTaskWParam) {
		this.mTaskWParam = mTaskWParam;
	}

}
