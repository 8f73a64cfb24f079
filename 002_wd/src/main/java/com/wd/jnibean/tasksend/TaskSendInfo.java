/*
 * Describes one task request: a type ID, a command ID, an untyped parameter and a timeout value.
 * The four-argument constructor sets every field at once. The empty constructor leaves the ints
 * and the long at zero and the parameter null, for the setters to fill later.
 */
package com.wd.jnibean.tasksend;

/**
 * 
 * [Function: TaskSendInfo]<br/>
 * [Description: 任务的详细信息]<br/>
 */
public class TaskSendInfo {

	public TaskSendInfo() {

	}

	public TaskSendInfo(int taskTypeID, int taskCmdID, Object taskPara,
			long taskOutTime) {
		mTaskTypeID = taskTypeID;
		mTaskCmdID = taskCmdID;
		mTaskPara = taskPara;
		mTaskOutTime = taskOutTime;
	}

	public int getTaskTypeID() {
		return mTaskTypeID;
	}

	public void setTaskTypeID(int mTaskTypeID) {
		this.mTaskTypeID = mTaskTypeID;
	}

	public int getTaskCmdID() {
		return mTaskCmdID;
	}

	public void setTaskCmdID(int mTaskCmdID) {
		this.mTaskCmdID = mTaskCmdID;
	}

	public Object getTaskPara() {
		return mTaskPara;
	}

	public void setTaskPara(Object mTaskPara) {
		this.mTaskPara = mTaskPara;
	}

	public long getTaskOutTime() {
		return mTaskOutTime;
	}

	public void setTaskOutTime(long mTaskOutTime) {
		this.mTaskOutTime = mTaskOutTime;
	}

	private int mTaskTypeID;
	private int mTaskCmdID;
	private Object mTaskPara;
	/**
	 * No unit or range is enforced here; the value is only stored and returned.
	 */
	private long mTaskOutTime;
}
