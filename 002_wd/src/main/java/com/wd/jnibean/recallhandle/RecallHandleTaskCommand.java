/*
 * Stores the latest TaskSend and TaskReceive passed to RecallHandleTaskCommandReceiveInfo and
 * prints the send's ID. It also holds an int mTest, set by the constructor or by the setter.
 */
package com.wd.jnibean.recallhandle;

import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

public class RecallHandleTaskCommand {
	private int mTest =0;
	private TaskSend  mTaskSend;
	private TaskReceive mTaskReceive;
	public RecallHandleTaskCommand()
	{
		
	}
	
	public RecallHandleTaskCommand(int test)
	{
		mTest=test;
	}
	
	public void RecallHandleTaskReceiveInfo(TaskSend tasksend,TaskReceive taskreceive)
	{
		mTaskSend=tasksend;
		mTaskReceive=taskreceive;
		// A null tasksend throws here, after both fields have already been overwritten.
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
