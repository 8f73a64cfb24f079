/*
 * Runs folder creation, rename and delete against the registered device. It builds WebDAV request
 * objects and hands them to DeviceCommunicateJniLibInstance, with this object as the
 * IRecallHandle, so each result arrives later in the recall methods. Those methods branch on the
 * task type ID that was sent (2115 create, 2116 rename, 2114 delete), report a code to
 * iCommcallBack, and on success update the stored records through the base class. Deleting is a
 * reply-driven chain: deleteFilesHandle sends only the head of deleteFileArray, and each
 * successful reply calls deleteFilesFinishHandle, which pops that node and sends the next. Copy
 * and cut record the selection with source 2, and paste queues it with destination 2.
 */
package com.caltavio.transfer.explorer.datasource.webdavcmd;

import com.caltavio.handlerelatived.datasource.iface.ICommandCallback;
import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.librelatived.communicatemodule.DeviceCommunicateJniLibInstance;
import com.caltavio.librelatived.communicatemodule.IRecallHandle;
import com.wd.jnibean.sendstruct.sendwebdavstruct.DeleteFile;
import com.wd.jnibean.sendstruct.sendwebdavstruct.MkcolFoloder;
import com.wd.jnibean.sendstruct.sendwebdavstruct.MoveFile;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

/**
 * 设备上的文件显示处理类
 */
public class FileListDeviceWebDavCommandHandle extends
		FileListWebDavCommandHandle implements IRecallHandle {

	public FileListDeviceWebDavCommandHandle(ICommandCallback iCommcallBack) {
		super(iCommcallBack);
	}

	@Override
	public void syncAddFolderToFileNodeArray() {
		// Adds the folder named by addFolderName, which createFolder stored before the request was
		// sent, under the node-array lock.
		mNodeArrayReadLock.lock();
		mFileNodeArrayManage.addNewFolderInfoToArray(addFolderName,
				curFolderPath, false, 8);
		mNodeArrayReadLock.unlock();
	}

	@Override
	protected void createNewFolder(String folderName) {
		// The outcome is not known on return: it arrives as callback(4) in recallHandleSuccess or
		// callback(3) in recallHandleError, both for type 2115.
		String folderPath = curFolderPath + "/" + folderName;
		sendCreateFolderRequest(folderPath);
	}

	@Override
	protected void copyFileNodeList() {
		// Source 2 marks the device as clipboard origin. false leaves setDelOrigin off for a copy,
		// while cutFileNodeList passes true.
		addFileNodeListToBatchObject(2, false);
	}

	@Override
	protected void cutFileNodeList() {
		addFileNodeListToBatchObject(2, true);
	}

	@Override
	protected void pastFileNodeList(boolean isReplace) {
		// isReplace is not used. Paste always queues the clipboard with destination 2.
		downloadFileForPaust(1);
	}
	
	@Override
	protected void alterFileNodeName(String oldName,String newName){
		String oldPath;
		String newPath;
		// With no current folder path, the parent directory is recovered from the selected node's
		// device path. renameData has already checked that a node is selected.
		if(curFolderPath==null){
			FileNode fileNode = mFileNodeArrayManage.getSelectFileNode();
			// Only the last occurrence of "/name" is cut. For "/a/x/b/x" with name "x" it yields
			// "/a/x/b".
			String devPath=fileNode.getFileDevPath();
			int nameIdx=devPath.lastIndexOf("/"+fileNode.getFileName());
			String filePath=nameIdx>=0?devPath.substring(0,nameIdx):devPath;
			
			oldPath=filePath+"/"+oldName;
			newPath=filePath+"/"+newName;
		}
		else {
			oldPath=curFolderPath+"/"+oldName;
			newPath=curFolderPath+"/"+newName;
		}
		
		sendRenameDataRequest(oldPath,newPath);
	}
	
	@Override
	protected void deleteFilesHandle(){			
		// Only the head is sent here; the next node is sent from recallHandleSuccess through
		// deleteFilesFinishHandle, so an error reply reports callback(7) and no further node is
		// sent. An empty list goes straight to the finish handler, which reports callback(8).
		int nCount=deleteFileArray.size();
		if(nCount>0){
			FileNode tmpNode=deleteFileArray.get(0);
			sendDeleteRequest(tmpNode.getFileDevPath());
		}
		else{
			deleteFilesFinishHandle();
		}
	}
	
	/**************以下为发送指令内存的拼接处理**********************************************************************************************************************************************/
	private void sendCreateFolderRequest(String path){
		MkcolFoloder mkcolFoloder=new MkcolFoloder(
				path, 
				RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(),
				RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
		
		// 2115 is the type ID the recall handlers branch on. Passing this routes the reply back to
		// this object.
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,2115,
				1,mkcolFoloder);
	}
	
	private void sendRenameDataRequest(String oldPath,String newPath){
		MoveFile moveFile=new MoveFile(
				oldPath, 
				RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(),
				RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
		// The destination travels as the save path, and recallHandleSuccess reads it back with
		// getSavePath.
		moveFile.setSavePath(newPath);
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,2116,
				0,moveFile);
	}
	
	private void sendDeleteRequest(String deletePath){
		// The path must contain "/data/". Everything before its first occurrence is dropped, so
		// "/x/data/a" is sent as "/data/a".
		int idx=deletePath.indexOf("/data/");
		String filePath=deletePath.substring(idx,deletePath.length());
		DeleteFile deleteFile=new DeleteFile(
				filePath, 
				RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(),
				RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
	
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,2114,
				1,deleteFile);
	}

	/********以下为通用功能处理*********************************************************************************************************************************/
	/**
	 * 文件下载或是暂停，都由本函数进行处理
	 * @param status  未使用
	 */
	private void downloadFileForPaust(int status) {
		// Paste and the replies for task 2101 command 11, both success and error, all end here
		// with destination 2.
		addTransferFileInfoFromBatchObject(2);
	}

	@Override
	public void recallHandleSuccess(TaskSend tasksend, TaskReceive taskreceive) {

		if (iCommcallBack != null) {
			// Task 2115 is checked first. Any type not matched below, apart from 2101 with command
			// 11, is ignored on success.
			if (tasksend.getTaskSendInfo().getTaskTypeID() == 2115) {
				iCommcallBack.callback(4);
			} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2114) {
				String ipAddr=((DeleteFile)(tasksend.getTaskSendInfo().getTaskPara())).getSendWebDavParam().getIP();
				String path=((DeleteFile)(tasksend.getTaskSendInfo().getTaskPara())).getSendWebDavParam().getOpt();
				
				String fullPath="http://"+ipAddr+":80"+path;
				updateDeleteFavAndTop(fullPath);
				
				// Moves the chain on to the next node in deleteFileArray.
				deleteFilesFinishHandle();
			} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2116) {
				// The caller is told of success before the stored records are updated.
				iCommcallBack.callback(6);
				
				String ipAddr = ((MoveFile) (tasksend.getTaskSendInfo().getTaskPara())).getSendWebDavParam().getIP();
				String oldpath = ((MoveFile) (tasksend.getTaskSendInfo().getTaskPara())).getSendWebDavParam().getOpt();
				String newPath = ((MoveFile) (tasksend.getTaskSendInfo().getTaskPara())).getSavePath();
				
				// The new name comes from the handler held as the task's W parameter, which this
				// cast requires to be an instance of this class.
				String newName=((FileListDeviceWebDavCommandHandle)(tasksend.getTaskWParam())).getNewFileName();
				String fullOldPath = "http://" + ipAddr + ":80" + oldpath;
				String fullNewPath = "http://" + ipAddr + ":80" + newPath;
				
				updateRenameFavAndTop25(fullOldPath, fullNewPath,newName);
			}else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2101
					&& tasksend.getTaskSendInfo().getTaskCmdID() == 11) {
				downloadFileForPaust(0);
			} 
		}
	}
	
	@Override
	public void recallHandleError(TaskSend tasksend, TaskReceive taskreceive) {
		
		// Task 2101 with command 11 still proceeds with the paste. Any other 2101 error reports
		// callback(2).
		if (tasksend.getTaskSendInfo().getTaskTypeID() == 2101) {
			if (tasksend.getTaskSendInfo().getTaskCmdID() == 11) {
				downloadFileForPaust(1);
			} else {
				iCommcallBack.callback(2);
			}
		} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2115) {
			iCommcallBack.callback(3);
		} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2116) {
			iCommcallBack.callback(5);
		}else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2114) {
			iCommcallBack.callback(7);
		}
	}

	@Override
	public void recallHandleException(TaskSend tasksend, TaskReceive taskreceive) {
		// Exceptions are handled exactly like error replies.
		recallHandleError(tasksend, taskreceive);
	}

	/**
	 * Progress reports are ignored.
	 */
	@Override
	public void recallHandleProcess(TaskSend tasksend, TaskReceive taskreceive) {
		
	}
}
