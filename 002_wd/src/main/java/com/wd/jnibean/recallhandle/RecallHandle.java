/*
 * RecallTaskReceive needs a non-null tkSend, because it calls getID on it; TaskRec is never read.
 */
package com.wd.jnibean.recallhandle;

import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

public class RecallHandle {

	public void RecallTaskReceive(TaskSend tkSend ,TaskReceive TaskRec) {
		tkSend.getID();
	}
}
