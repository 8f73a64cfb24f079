/*
 * Runs the copy-task destination checks against the connected device. It sends asynchronous
 * requests through DeviceCommunicateJniLibInstance, passing itself as the callback, and reports a
 * status to the owning CopyTaskTransferHandle through finishJudgeHandle. Each judge method stores
 * the judge type, and for capacity also the file size, in fields before sending. The callbacks
 * read those fields and tell replies apart by task type ID, so only one judge should be in flight
 * per instance at a time. The permit check sends nothing and answers success at once.
 */
package com.caltavio.transfer.handlemode.judge;

import com.caltavio.handlerelatived.dbmanage.table.DeviceInfoBean;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.librelatived.communicatemodule.DeviceCommunicateJniLibInstance;
import com.caltavio.librelatived.communicatemodule.IRecallHandle;
import com.caltavio.transfer.handlemode.CopyTaskTransferHandle;
import com.caltavio.transfer.judgeenum.ErrorInfo;
import com.caltavio.transfer.judgeenum.JudgeType;
import com.wd.jnibean.receivestruct.receivestoragestruct.DirFreeSize;
import com.wd.jnibean.sendstruct.sendstoragestruct.GetDirFreeSize;
import com.wd.jnibean.sendstruct.sendwebdavstruct.PropFindFile;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

public class CopyTaskJudgeDeviceHandle extends CopyTaskJudgeHandle implements IRecallHandle
{
	/**
	 * Each existence check sets this path; the capacity check fills it only while it is still
	 * empty.
	 */
	private String mFilePath = "";
	/**
	 * Requested size, kept until the free-space reply arrives and is compared in
	 * recallHandleSuccess.
	 */
	private long fileSize;
	
	public CopyTaskJudgeDeviceHandle(CopyTaskTransferHandle copyTaskTransferHandle)
	{
		super(copyTaskTransferHandle);
		
	}
	
	/**
	 * Takes a JudgeType, so it overloads rather than overrides the base class's int version;
	 * success is reported before this method returns.
	 */
	public void judgeCopyFileOperateIsPermit(JudgeType judgeType, String desPath)
	{
		LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "This is device dest path permit judge  __judgeCopyFileOperateIsPermit__");	
		
		mJudgeType = judgeType;
		
		//判断设备端目的地路径可否写入操作，默认设备端能进行读写操作，有需要则在此进行判断;
		this.mCopyTaskTransfer.get().finishJudgeHandle(mJudgeType, CopyTaskJudgeHandle.COPYTASKJUDGE_STATUS_SUCCESS);
	}
	
	
	public void judgeCopyFileIsExistHandle(JudgeType judgeType, String desPath, String name)
	{
		LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "This is device dest path fileExist judge  __judgeCopyFileIsExistHandle__");	
		
		mJudgeType = judgeType;
		
		// Joined with one slash, so desPath "/a/b" and name "f.txt" give "/a/b/f.txt"; the answer
		// arrives later in recallHandleSuccess or recallHandleError.
		mFilePath = desPath + "/" + name;
		sendPropFileCommand(mFilePath);
	}
	
	
	public void judgeCapacityIsEnough(JudgeType judgeType, long desFileSize, String desPath, String name)
	{
		LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "This is device dest path enoughVolume judge  __judgeCapacityIsEnough__");	
		
		mJudgeType = judgeType;
		
		// The free-space request below uses desPath, not this value.
		if(mFilePath.equals(""))
			mFilePath = desPath + "/" + name;
		
		fileSize = desFileSize;
		
		sendGetDirFreeSize(desPath);
	}
	
	private void sendPropFileCommand(String filePath)
	{
		String strPropFilePath = filePath;
		PropFindFile FindFile = new PropFindFile(strPropFilePath, RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(), RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
        // Depth 0 asks about the resource itself only, not its children, as in WebDAV PROPFIND.
        FindFile.setDepth(0);
        // recallHandleSuccess and recallHandleError match task type 2101 to recognise this reply,
        // so the number must stay in step with those checks.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this, 2101, 11, FindFile);
	}
	
	private void sendGetDirFreeSize(String destPath)
        {  
            // Free space is asked for a shortened path, not the destination itself; a destination
            // with too few segments sends an empty path.
            String diskPath = getAssemblyDiskPath(destPath); 
            DeviceInfoBean deviceInfoBean = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean();
		String ip = deviceInfoBean.getDeviceIP();
		int port = deviceInfoBean.getPort();
                GetDirFreeSize getDirFreeSize = new GetDirFreeSize(ip, port, diskPath);
		// Task type 624 is what the callbacks match to route the free-space reply.
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this, 624, 1, getDirFreeSize);
        }
	
	// Keeps only the first three path segments of the destination, or "" if there are fewer
	private String getAssemblyDiskPath(String destPath)
        {
            // An absolute path splits with an empty first element: "/a/b/c/d" gives ["", "a", "b",
            // "c", "d"] (length 5) and the result "/a/b/c", while "/a/b" gives length 3 and
            // returns "". A relative "a/b/c/d" would give "/b/c/d" because index 0 is skipped.
            String[] pathStr = destPath.split("/");
            StringBuffer strBuf = new StringBuffer();
            if(pathStr.length >= 4)
              {
                  strBuf.append("/" + pathStr[1]);
                  strBuf.append("/" + pathStr[2]);
                  strBuf.append("/" + pathStr[3]);
              }
			return strBuf.toString();
        }
	
	@Override
	public void recallHandleSuccess(TaskSend tasksend, TaskReceive taskreceive)
	{
		// Replies with any other task type ID produce no finishJudgeHandle call.
		if(mCopyTaskTransfer != null )
		{
			if(tasksend.getTaskSendInfo().getTaskTypeID() == 2101)
			{
				// A successful property lookup means the file already exists at the destination,
				// so the existence judge fails.
				mCopyTaskTransfer.get().finishJudgeHandle(mJudgeType, CopyTaskJudgeHandle.COPYTASKJUDGE_STATUS_FAILED);
			}else if(tasksend.getTaskSendInfo().getTaskTypeID() == 624)
                        {
                            DirFreeSize freeSpace = (DirFreeSize)taskreceive.getReceiveData();
                            long freeSpaceSize = Long.valueOf(freeSpace.getSize());
                            // Equal sizes pass: a 100-byte file with 100 bytes free reports
                            // success.
                            if(fileSize <= freeSpaceSize)
                              {
                                   mCopyTaskTransfer.get().finishJudgeHandle(mJudgeType, CopyTaskJudgeHandle.COPYTASKJUDGE_STATUS_SUCCESS);
                              }
			else
			      {
				   mCopyTaskTransfer.get().finishJudgeHandle(mJudgeType, CopyTaskJudgeHandle.COPYTASKJUDGE_STATUS_FAILED);
			      }
                        }
		}
	}
	
	@Override
	public void recallHandleProcess(TaskSend tasksend, TaskReceive taskreceive)
	{
		
	}
	
	@Override
	public void recallHandleError(TaskSend tasksend, TaskReceive taskreceive)
	{
		if(mCopyTaskTransfer != null)
		{
			if(tasksend.getTaskSendInfo().getTaskTypeID() == 2101)
			{
				// Both branches report success, so every lookup error, not just METHOD_NOT_FOUND,
				// is treated as the file being absent.
				if(taskreceive.getErrorinfo().getErrCode() == ErrorInfo.METHOD_NOT_FOUND )
				{
					mCopyTaskTransfer.get().finishJudgeHandle(mJudgeType, CopyTaskJudgeHandle.COPYTASKJUDGE_STATUS_SUCCESS);
				}else
				{
					mCopyTaskTransfer.get().finishJudgeHandle(mJudgeType, CopyTaskJudgeHandle.COPYTASKJUDGE_STATUS_SUCCESS);
				}
			}
			else if(tasksend.getTaskSendInfo().getTaskTypeID() == 624)
                        {
                            // A failed free-space query reports ERROR, kept apart from FAILED,
                            // which means the space was too small.
                            mCopyTaskTransfer.get().finishJudgeHandle(mJudgeType, CopyTaskJudgeHandle.COPYTASKJUDGE_STATUS_ERROR);
                        }
		}
	}

	@Override
	public void recallHandleException(TaskSend tasksend, TaskReceive taskreceive)
	{
	       // Exceptions take the same path as errors and yield the same statuses.
	       this.recallHandleError(tasksend, taskreceive);
	}

	

}
