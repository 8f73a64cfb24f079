/*
 * Stores a TaskSend and TaskReceive pair passed in through RecallHandleTaskReceiveInfo, plus an
 * integer set by the constructor or its setter.
 */
package com.wd.jnibean.recallhandle;

import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

public class RecallHandleTaskCommand {
	private TaskReceive mTaskReceive;
	private TaskSend mTaskSend;
	/**
	 * Defaults to 0 with the no-argument constructor.
	 */
	private int mTest;
	
	public RecallHandleTaskCommand()
	{
		mTest = 0;
	}

	public RecallHandleTaskCommand(int nTest)
	{
		mTest = nTest;
	}

	/**
	 * Prints the send task's ID to standard output; a null tasksend throws NullPointerException
	 * here.
	 */
	public void RecallHandleTaskReceiveInfo(TaskSend tasksend, TaskReceive taskreceive)
	{
		this.mTaskSend = tasksend;
		this.mTaskReceive = taskreceive;
		System.out.println(mTaskSend.getID());
	}
	
	public int getmTest() {
		return mTest;
	}

	public void setmTest(int mTest) {
		this.mTest = mTest;
	}

	public TaskReceive getmTaskReceive() {
		return mTaskReceive;
	}

	public void setmTaskReceive(TaskReceive mTaskReceive) {
		this.mTaskReceive = mTaskReceive;
	}
}
