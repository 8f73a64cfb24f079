/*
 * Wraps a list of IeoTask entries. addTask appends to the current list, which setTaskList can
 * replace and getTaskList returns directly.
 */
package com.wd.jnibean.receivestruct.receiveIeostruct;

import java.util.ArrayList;
import java.util.List;

public class IeoTaskList {

	private List<IeoTask> mTaskList = new ArrayList<IeoTask>();

	public List<IeoTask> getTaskList() {
		return mTaskList;
	}

	public void setTaskList(List<IeoTask> mTaskList) {
		this.mTaskList = mTaskList;
	}
	
	public void addTask(IeoTask task){
		this.mTaskList.add(task);
	}
	
}
