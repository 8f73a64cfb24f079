/*
 * Acts as the single shared thumbnail worker for device pictures. For each candidate node chosen
 * by the base class, it asks the device for the properties of that node's thumbnail file (task
 * type 618). The reply decides whether to generate a thumbnail or skip to the next node.
 */
package com.caltavio.handlerelatived.thumbnail;

import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.librelatived.communicatemodule.DeviceCommunicateJniLibInstance;
import com.caltavio.librelatived.communicatemodule.IRecallHandle;
import com.wd.jnibean.receivestruct.receivestoragestruct.FileSizeInfo;
import com.wd.jnibean.sendstruct.sendstoragestruct.GetFileSizeInfo;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

public class ThumbnailProcessInstance extends ThumbnailProcessInstanceBase implements IRecallHandle
{
	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static ThumbnailProcessInstance	thumbnailProcessInstance	= new ThumbnailProcessInstance();

	public static ThumbnailProcessInstance getInstance()
	{
		return thumbnailProcessInstance;
	}

	@Override
	protected void checkFileNodeIsHaveHDThumbnail(FileNode filenode)
	{
		// 查询设备上缩略图文件的属性
		sendPropFileCommand(filenode.acceptFileThumbDeviceSavePath());
	}

	/**
	 * 
	 * (获取设备上缩略图文件的属性)
	 * 
	 * @param filePath
	 */
	private void sendPropFileCommand(String filePath)
	{
		// The device address and port are read from the registered device user info each time a
		// query is sent.
		GetFileSizeInfo getFileSizeInfo = new GetFileSizeInfo(RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(), RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort(), "", filePath);
		// This instance receives the reply through the callbacks below.
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this, 618, 0, getFileSizeInfo);
	}

	@Override
	public void recallHandleSuccess(TaskSend tasksend, TaskReceive taskreceive)
	{
		// Only replies to the property query are handled; a file flag of 0 means no thumbnail
		// exists on the device.
		if (tasksend.getTaskSendInfo().getTaskTypeID() == 618)
		{
			// For this task type, the receive data is expected to be a FileSizeInfo.
			FileSizeInfo fileSizeInfo = (FileSizeInfo) taskreceive.getReceiveData();
			if (fileSizeInfo.getFileFlag() == 0)
			{
				// ------ 3. 如果没有缩略图,则开始生成缩略图
				beginGenerateThumbImageHandle();
			} else
			{
				// ------ 2. 表示文件存在,说明有缩略图,则开始处理下一张图片
				processThumbnailExists();
			}
		}

	}

	@Override
	public void recallHandleError(TaskSend tasksend, TaskReceive taskreceive)
	{
		// An error on the property query skips this node and moves on to the next one, so
		// the worker keeps running and finishes normally.
		if (tasksend.getTaskSendInfo().getTaskTypeID() == 618)
		{
			processThumbnailExists();
		}
	}

	@Override
	public void recallHandleException(TaskSend tasksend, TaskReceive taskreceive)
	{
		this.recallHandleError(tasksend, taskreceive);
	}

	@Override
	public void recallHandleProcess(TaskSend tasksend, TaskReceive taskreceive)
	{
	}

	@Override
	protected void finishMakeThumbnailPrint(boolean isSuccess)
	{
		// Same as the base message with a directory prefix, reporting currentProcessingIndex.
		LogSH.writeMsg(this, LogSH.MODE_THUMBNAIL, "目录,当前已经" + (isSuccess ? "成功" : "没有成功") + "处理完第 " + currentProcessingIndex + "个数据");
	}

}
