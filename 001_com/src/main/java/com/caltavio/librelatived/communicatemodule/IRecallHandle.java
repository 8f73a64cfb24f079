/*
 * Result callback for sent commands: DeviceCommunicateJniLibInstance casts the task's WParam to
 * this type and calls one method by recall type 1, 2, 3 or 4.
 */
package com.caltavio.librelatived.communicatemodule;

import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

public interface IRecallHandle {
	//发送命令成功
	void recallHandleSuccess(TaskSend tasksend, TaskReceive taskreceive);

	//收到设备返回发送命令错误
	void recallHandleError(TaskSend tasksend, TaskReceive taskreceive);

	//接收异常
	void recallHandleException(TaskSend tasksend, TaskReceive taskreceive);

	//发送命令未响应
	void recallHandleProcess(TaskSend tasksend, TaskReceive taskreceive);
}
