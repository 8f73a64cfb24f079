/*
 * Operations on a copy-transfer handler: starting a transfer thread with a task and delegate,
 * pausing or deleting the current task, bracketing the transfer process, and posting progress or
 * finish notifications.
 */
package com.caltavio.transfer.iface;

import com.caltavio.transfer.handlemode.CopyTaskInfoBean;

public interface ICopyTaskTransferHandle
{
	void makeNotificationToUpdateProgress();
	
	void makeNotificationForFinishTask();
	
	void beginThreadToTransferFile(CopyTaskInfoBean copyTaskInfoBean, ICopyTaskTransferDelegate copyTaskDelegate);
	
	void pauseCurrentTask();
	
	void deleteCurrentTask();
	
	void beginTransferFileHandleProcess();
	
	void endTransferFileHandleProcess();
}
