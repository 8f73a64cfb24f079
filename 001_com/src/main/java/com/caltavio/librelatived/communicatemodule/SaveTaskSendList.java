/*
 * Keeps sent tasks until their final callback arrives. Null tasks are ignored when adding.
 */
package com.caltavio.librelatived.communicatemodule;

import com.wd.jnibean.tasksend.TaskSend;

import java.util.ArrayList;
import java.util.List;

public class SaveTaskSendList {
	private List<TaskSend> mTaskSendList = new ArrayList<TaskSend>();

	public SaveTaskSendList() {

	}

	public void addTaskSend(TaskSend ts) {
		if (ts == null)
			return;
		mTaskSendList.add(ts);
	}

	public List<TaskSend> getTaskSendList() {
		return mTaskSendList;
	}

	/**
	 * Matches by reference (==), removes only the first match, and does nothing if the task is
	 * absent.
	 */
	public void DeleteTaskSendRecode(TaskSend taskSend) {
		for (int i = 0; i < mTaskSendList.size(); i++) {
			if (mTaskSendList.get(i) == taskSend) {
				mTaskSendList.remove(i);
				return;
			}
		}
	}
}
