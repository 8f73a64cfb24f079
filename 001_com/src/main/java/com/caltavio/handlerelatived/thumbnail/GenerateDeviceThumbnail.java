/*
 * Produces thumbnails for one file node through the device. It makes sure the original picture is
 * available locally, downloading it with command 1011 when it is missing, and then has a
 * GenerateThumbnailRunnable build the thumbnails on a separate thread. The result code passed to
 * finishGenerateThumbnailHandle drives the uploads back to the device: first the HD thumbnail
 * (command 1022) and, once that succeeds, the regular one (command 1020). Replies to downloads and
 * uploads arrive through the IRecallHandle callbacks, which remove the uploaded local thumbnail
 * file and report the final outcome to the inherited delegate.
 */
package com.caltavio.handlerelatived.thumbnail;

import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.thumbnail.base.GenerateThumbnailBase;
import com.caltavio.handlerelatived.thumbnail.runnable.GenerateThumbnailRunnable;
import com.caltavio.librelatived.communicatemodule.IRecallHandle;
import com.caltavio.sendcommandrelated.devicecommand.WifiDiskWebDavJNIDaoImpl;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

import java.io.File;

/**
 * 通过设备生产缩略图
 */
public class GenerateDeviceThumbnail extends GenerateThumbnailBase implements IRecallHandle
{
	/**
	 * Each instance owns its own command sender and passes itself as the callback for every
	 * command it sends.
	 */
	private WifiDiskWebDavJNIDaoImpl	wifiDiskJNIDaoImpl	= new WifiDiskWebDavJNIDaoImpl();

	public GenerateDeviceThumbnail()
	{
		super();
	}

	@Override
	public void startGenerateThumbnailForFileNode()
	{
		// Without an inherited file node, nothing is started and no completion is ever reported.
		if (fileNode != null)
		{
			String filePath = fileNode.getFileDevPath();
			String savePath = fileNode.getFileLocalSavePath();

			// A local copy is reused when present; otherwise generation waits for the download
			// reply in recallHandleSuccess.
			if (fileNode.isExistFileForLocal())
			{
				// 如果原始图片存在,开始线程来生成缩略图
				startThreadToGeneThumbnailForDownloadedFile();
			} else
			{
				// 原始图片文件不存在,重新下载
				downloadRangeFile(filePath, savePath, 1011);
			}
		}
	}

	@Override
	public void finishGenerateThumbnailHandle(int isGeneSuccessful)
	{
		// Codes 1 and 3 each start one upload, codes 2 and 4 report failure, and any other value
		// does nothing. Example: code 3 uploads the HD thumbnail as 1022, and its success reply
		// calls this method with 1, which uploads the regular thumbnail as 1020.
		if (isGeneSuccessful == 1)
		{
			String filePath = fileNode.getFileThumbnailLocalSavePath();
			String savePath = fileNode.acceptFileThumbFolderDeviceSavePath();
			String saveName = fileNode.acceptFileThumbDeviceSaveName();

			uploadRangeFile(filePath, savePath, saveName, 1020);
		} else if (isGeneSuccessful == 3)
		{
			String filePath = fileNode.getFileHDThumbnailLocalSavePath();
			String savePath = fileNode.acceptFileThumbFolderDeviceSavePath();
			String saveName = fileNode.acceptFileHDThumbDeviceSaveName();

			uploadRangeFile(filePath, savePath, saveName, 1022);
		} else if (isGeneSuccessful == 2 || isGeneSuccessful == 4)
		{
			if (delegate != null)
			{
				delegate.finishSingleThumbnailProcess(false, showThumbViewCallback);
			}
		}

	}

	private void startThreadToGeneThumbnailForDownloadedFile()
	{
		// The argument 2 is passed unchanged to the runnable; generation runs off the calling
		// thread.
		GenerateThumbnailRunnable gRunnable = new GenerateThumbnailRunnable(this, 2);
		Thread t = new Thread(gRunnable);
		t.start();
	}

	// 下载原始图片
	private void downloadRangeFile(String filePath, String savedFileFolder, int cmdID)
	{
		wifiDiskJNIDaoImpl.sendDownloadRangeCommand(this, filePath, savedFileFolder, cmdID);
	}

	// 上传缩略图文件
	private void uploadRangeFile(String filePath, String savePath, String saveName, int cmdId)
	{
		// Sends the local file with offset 0L and flag 0x01; the command id comes back in the
		// reply and selects the follow-up step.
		wifiDiskJNIDaoImpl.sendUploadRangeFile(this, filePath, savePath, saveName, 0L, 0x01, cmdId);
	}

	private void deleteMD5valueFile(TaskSend tasksend, int commandId)
	{
		// The cast expects the task's WParam to hold the GenerateDeviceThumbnail that sent it; any
		// other type throws ClassCastException.
		GenerateDeviceThumbnail tHandle = (GenerateDeviceThumbnail) tasksend.getTaskWParam();
		String deleteFilePath = "";
		// Only commands 1022 and 1020 map to a local thumbnail path.
		if (commandId == 1022)
		{
			deleteFilePath = tHandle.fileNode.getFileHDThumbnailLocalSavePath();
		} else if (commandId == 1020)
		{
			deleteFilePath = tHandle.fileNode.getFileThumbnailLocalSavePath();
		}

		File file = new File(deleteFilePath);
		if (file.exists())
		{
			file.delete();
		}
	}

	@Override
	public void recallHandleSuccess(TaskSend tasksend, TaskReceive taskreceive)
	{

		// Replies for task types other than 2118 and 2120 are ignored.
		if (tasksend != null && taskreceive != null)
		{
			if (tasksend.getTaskSendInfo().getTaskTypeID() == 2118)
			{
				// 如果是下载原始文件的返回事件
				if (tasksend.getTaskSendInfo().getTaskCmdID() == 1011)
				{
					startThreadToGeneThumbnailForDownloadedFile();
				}
			} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2120)
			{
				// A successful HD upload leads to the regular upload, and only the regular
				// upload's success reports true to the delegate.
				int commandTaskId = tasksend.getTaskSendInfo().getTaskCmdID();
				// 如果是上传高清缩略图的返回事件,成功后再上传普通缩略图
				if (commandTaskId == 1022)
				{
					finishGenerateThumbnailHandle(1);
					LogSH.writeMsg(this, LogSH.MODE_THUMBNAIL, "开始上传LOW的缩略图");
				} else if (commandTaskId == 1020 && delegate != null)
				{
					delegate.finishSingleThumbnailProcess(true, showThumbViewCallback);
				}

				// 删除生成的MD5值文件
				deleteMD5valueFile(tasksend, commandTaskId);
			}
		}
	}

	@Override
	public void recallHandleError(TaskSend tasksend, TaskReceive taskreceive)
	{
		// 如果是下载原始文件的返回事件
		if (tasksend.getTaskSendInfo().getTaskTypeID() == 2118)
		{
			// A failed download ends this node as unsuccessful, without any upload.
			if (delegate != null)
			{
				delegate.finishSingleThumbnailProcess(false, showThumbViewCallback);
			}
		} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2120)
		{
			boolean isSuccessfull = false;
			// A failed upload still removes its local thumbnail before failure is reported, so a
			// failed HD upload never triggers the regular one.
			int commandTaskId = tasksend.getTaskSendInfo().getTaskCmdID();

			// 删除生成的MD5值文件
			deleteMD5valueFile(tasksend, commandTaskId);

			if (delegate != null)
			{
				delegate.finishSingleThumbnailProcess(isSuccessfull, showThumbViewCallback);
			}
		}
	}

	@Override
	public void recallHandleException(TaskSend tasksend, TaskReceive taskreceive)
	{
		// Exceptions get the same handling as errors.
		this.recallHandleError(tasksend, taskreceive);
	}

	@Override
	public void recallHandleProcess(TaskSend tasksend, TaskReceive taskreceive)
	{
	}

}
