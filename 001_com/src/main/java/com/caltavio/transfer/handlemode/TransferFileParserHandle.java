/*
 * Keeps one user's file transfer queue and runs its tasks one at a time. Tasks are built from a
 * clipboard batch or from a list of local paths, saved to the SQLite task table and appended to
 * the in-progress list. beginCopyTaskFileHandleProcess starts a worker thread that picks the next
 * task, chooses a transfer handle by task type and folder flag, and passes this object to it as
 * the delegate. The handle reports check results through checkCopyTaskCommandHandle and completion
 * through finishCopyTaskCommandHandle. Completion moves the task into the finish and success lists
 * or the error list, or marks it paused, then starts the next pick.
 */
package com.caltavio.transfer.handlemode;

import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.dbmanage.SqliteObjInStance;
import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;
import com.caltavio.transfer.handlemode.filetransferhandle.DeviceCopyTaskTransferHandle;
import com.caltavio.transfer.handlemode.filetransferhandle.DownloadTaskTransferHandle;
import com.caltavio.transfer.handlemode.filetransferhandle.LocalCopyTaskTransferHandle;
import com.caltavio.transfer.handlemode.filetransferhandle.UploadTaskTransferHandle;
import com.caltavio.transfer.handlemode.foldertransferhandle.DownLoadFolderTaskTransferHandle;
import com.caltavio.transfer.handlemode.foldertransferhandle.UploadFolderTaskTransferHandle;
import com.caltavio.transfer.iface.ICopyTaskTransferDelegate;
import com.caltavio.transfer.judgeenum.CopyTaskInfoDataOpt;
import com.caltavio.transfer.judgeenum.JudgeType;
import com.caltavio.transfer.judgeenum.NotifyCode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TransferFileParserHandle implements ICopyTaskTransferDelegate {
	
	//传输任务操作命令
	
	public static final int BC_HANDLE_COMMAND_ID_DELETE	= 101;
	public static final int BC_HANDLE_COMMAND_ID_PAUSE	= BC_HANDLE_COMMAND_ID_DELETE + 1;
	public static final int BC_HANDLE_COMMAND_ID_START	= BC_HANDLE_COMMAND_ID_PAUSE + 1;
	public static final int BC_HANDLE_COMMAND_ID_DEL_ALL = BC_HANDLE_COMMAND_ID_START + 1;
	
	//传输任务当前操作状态 任务开始 、任务传输百分比、任务结束状态成功、失败
	public static final int BC_HANDLE_STATUS_TASK_BEGIN		= 201;
	public static final int BC_HANDLE_STATUS_TASK_SPEED		= BC_HANDLE_STATUS_TASK_BEGIN + 1;
	public static final int BC_HANDLE_STATUS_FINISH_SUCCESS = BC_HANDLE_STATUS_TASK_SPEED + 1;
	public static final int BC_HANDLE_STATUS_FINISH_FAUIL   = BC_HANDLE_STATUS_FINISH_SUCCESS + 1;
	
	//UI提示消息码
	public static ArrayList<Integer> mUIMsg = new ArrayList<Integer>();
	
	//传输任务完成状态
	public static final int TRANS_FILE_FINISH_STATUS_TRANS_SUCCESS  	= 1000;
	public static final int TRANS_FILE_FINISH_STATUS_TRANS_FAUIL	 	= TRANS_FILE_FINISH_STATUS_TRANS_SUCCESS + 1;
	public static final int TRANS_FILE_FINISH_STATUS_DELETE_FAUIL		= TRANS_FILE_FINISH_STATUS_TRANS_FAUIL + 1;
	public static final int TRANS_FILE_FINISH_STATUS_TRANS_PAUSE		= TRANS_FILE_FINISH_STATUS_DELETE_FAUIL + 1; 
	public static final int TRANS_FILE_FINISH_STATUS_TRANS_CANCEL		= TRANS_FILE_FINISH_STATUS_TRANS_PAUSE + 1; 
	
	/**
	 * List IDs 301 to 303 tell broadcast receivers and deleteAllTransferTask which list (in
	 * progress, error, finish) a command applies to.
	 */
	public static final int BC_HANDLE_LIST_ID_COPPING	= 301;
	public static final int BC_HANDLE_LIST_ID_ERROR		= BC_HANDLE_LIST_ID_COPPING + 1;
	public static final int BC_HANDLE_LIST_ID_FINISH	= BC_HANDLE_LIST_ID_ERROR + 1;	
	
	
	//传输任务传过来的状态码
	public static final int JUDGE_TYPE_DEST_CAPACITY_NOT_ENOUGH     = 60;
	public static final int JUDGE_TYPE_DEST_CAPACITY_GET_ENOUGH_ERROR = 61;
	
	public static final int JUDGE_TYPE_DEST_COPY_FILE_NOT_EXIST			= 50;
	public static final int JUDGE_TYPE_DEST_COPY_FILE_GET_EXIST_ERROR	= 51;
	
	public static final int JUDGE_TYPE_DEST_COPY_FILE_NO_PERMIT			= 40;
	public static final int JUDGE_TYPE_DEST_COPY_FILE_GET_PERMIT_ERROR		= 41;
	
	public static final int JUDGE_TYPE_ORIGIN_Copy_File_Operate_Is_Permit   = 401;
	public static final int JUDGE_TYPE_ORIGIN_COPY_FILE_IS_EXIST			= 402;
	public static final int JUDGE_TYPE_ORIGIN_Capacity_Is_Enough			= 403;
	
	//传输管理文件列表
	private ArrayList<CopyTaskInfoBean> m_CoppingTaskArray;
	private ArrayList<CopyTaskInfoBean> m_ErrorTaskArray;
	private ArrayList<CopyTaskInfoBean> m_FinishTaskArray;
	private ArrayList<CopyTaskInfoBean> m_SuccessTaskArray;
	
	//其他变量
	private int mUserID;
	/**
	 * Handle and task of the transfer most recently started by the worker. Pause, delete and
	 * progress queries act on these.
	 */
	private CopyTaskTransferHandle mCurTransferHandle;
	private CopyTaskInfoBean mCurCoppingTaskFile;
	private BatchTransferTaskObject mBatchObject;
	/**
	 * True while a worker chain is running. It is set in beginCopyTaskFileHandleProcess and
	 * cleared only when beginCopyTaskHandle finds no next task.
	 */
	private boolean mIsBeginWorkThread;
	
	//UI消息
	public static final String TRANSFER_REFRESH_NOTIFY = "TransferRefreshNotify";
	/**
	 * Set by deleteCoppingAllTransferTask so the cancel callback for the running task sends one
	 * "delete all" broadcast instead of a single-task delete.
	 */
	private boolean mIsCoppingDeleteAll = false;
	
	public TransferFileParserHandle(int userID){
		mUserID = userID;
		mBatchObject = new BatchTransferTaskObject();
		mIsBeginWorkThread = false;
		mCurCoppingTaskFile = null;
		
		// Lists are loaded from the database at construction, so the queue survives restarts.
		initCopyTaskRecordInfo(mUserID);
	}
	
	//***************************传送初始化动作******************************//
	public void initCopyTaskRecordInfo(int userID){
		synchronized (this) {
			// Each list is filled by one database query with its own code (7, 4, 5). The casts
			// assume the returned List is an ArrayList.
			CopyTaskInfoDataOpt copyTaskOpt = SqliteObjInStance.getInstance().getCopyTaskInfoDataOpt();
			
			m_CoppingTaskArray = (ArrayList<CopyTaskInfoBean>) copyTaskOpt.acceptCopyTaskArrayWithTaskInfo(mUserID, 7);
			m_ErrorTaskArray   = (ArrayList<CopyTaskInfoBean>) copyTaskOpt.acceptCopyTaskArrayWithTaskInfo(mUserID, 4);
			m_FinishTaskArray  = (ArrayList<CopyTaskInfoBean>) copyTaskOpt.acceptCopyTaskArrayWithTaskInfo(mUserID, 5);
			m_SuccessTaskArray = new ArrayList<CopyTaskInfoBean>();
		}
	}
	
	//************************传送前处理动作*********************************//
	public void addCopyTaskFileArrayFromBatch(){
		ArrayList<CopyTaskInfoBean> copyTaskArray = new ArrayList<CopyTaskInfoBean>();
		
		// Only the task construction is under the lock. addCopyTaskFileArray takes the same lock
		// again, which is allowed because Java monitors are reentrant.
		synchronized (this) {
			int nTaskType = mBatchObject.getCopyTaskType();
			for(FileNode fileInfo : mBatchObject.getClipBoardArray()){
				CopyTaskInfoBean copyTask = new CopyTaskInfoBean();
				copyTask.setUserID(mUserID);
				copyTask.setTaskType(nTaskType);
				copyTask.setOperateType(1);
				copyTask.setFileFolder(UtilTools.getFilePath(fileInfo.getFileDevPath()));
				copyTask.setFileName(fileInfo.getFileName());
				copyTask.setSaveFolder(mBatchObject.getDestiPath());
				copyTask.setSaveName(fileInfo.getFileName());
				copyTask.setFileSize(fileInfo.getFileSize());
				copyTask.setStatus(1);
				copyTask.setFolder(fileInfo.getFileTypeMarked() == 1);
				
				copyTaskArray.add(copyTask);
			}
		}
		
		addCopyTaskFileArray(copyTaskArray);
		copyTaskArray.clear();
	}
	
	//上传文件到磁盘的传输任务处理
	public void addCopyTaskFileArrayFromListPath(List<String> paths, String destiPath) {
		ArrayList<CopyTaskInfoBean> copyTaskArray = new ArrayList<CopyTaskInfoBean>();
		
		synchronized (this) {
			int nTaskType = 1;
			for(int i = 0; i < paths.size(); i++){
				CopyTaskInfoBean copyTask = new CopyTaskInfoBean();
				copyTask.setUserID(mUserID);
				copyTask.setTaskType(nTaskType);
				copyTask.setOperateType(1);
				// Each path must contain a "/"; otherwise lastIndexOf returns -1 and substring(0,
				// -1) throws. For "/sdcard/a/b.txt" the folder is "/sdcard/a" and the name is
				// "b.txt".
				copyTask.setFileFolder(paths.get(i).substring(0,paths.get(i).lastIndexOf("/")));
				copyTask.setFileName(getFileNameFromPath(paths.get(i)));
				copyTask.setSaveFolder(destiPath);
				copyTask.setSaveName(getFileNameFromPath(paths.get(i)));
				copyTask.setFileSize(getFileSizeFromPath(paths.get(i)));
				copyTask.setStatus(1);
				copyTask.setFolder(false);
				
				copyTaskArray.add(copyTask);
			}
		}
		
		addCopyTaskFileArray(copyTaskArray);
		copyTaskArray.clear();
	}
	
	private String getFileNameFromPath(String path){
		String fileName = "";
		// Removes the prefix up to and including the last "/". For example, "/mnt/x/y.jpg" drops
		// "/mnt/x/" and leaves "y.jpg". String.replace removes every occurrence of that prefix,
		// not only the leading one.
		fileName = path.replace(path.subSequence(0, path.lastIndexOf("/") + 1), "");
		
		return fileName;
	}
	
	/**
	 * Returns the byte length as a decimal string, such as "2048", or an empty string when the
	 * file is not found.
	 */
	private String getFileSizeFromPath(String path){
		String size = "";
		Long fileLong;
		
		File file = new File(path);
		if(file.exists()){
			fileLong = file.length();
			size = Long.toString(fileLong);
		}
		return size;
	}
	
	public void addCopyTaskFileArray(ArrayList<CopyTaskInfoBean> fileArray){
		synchronized (this) {
			// One timestamp is taken per call, so every task added together shares the same batch
			// code.
			long mbatchCode = System.currentTimeMillis();
			LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "Batch time = " + mbatchCode + " __addCopyTaskFileArray__");
			CopyTaskInfoDataOpt copyTaskOpt = SqliteObjInStance.getInstance().getCopyTaskInfoDataOpt();
			LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "__addCopyTaskFileArray__");
			for(CopyTaskInfoBean taskInfo : fileArray) {
				taskInfo.setBatch(mbatchCode);
				// A task enters the in-progress list only if its database save succeeds. Failed
				// saves are silently dropped.
				if(copyTaskOpt.saveCopyTaskInfo(taskInfo)){
					m_CoppingTaskArray.add(taskInfo);
				}
			}
		}
	}
	
	//***************************完成任务时相跟信息**********************************//
	public ArrayList<CopyTaskInfoBean> acceptNeedDeleteTaskArray(String savePath){
		synchronized (this) {
			ArrayList<CopyTaskInfoBean> fileArray = new ArrayList<CopyTaskInfoBean>();
			
			int index = 0;
			while (index < m_SuccessTaskArray.size()) {
				CopyTaskInfoBean taskInfo = m_SuccessTaskArray.get(index);
				if(savePath.equals(taskInfo.getFileFolder()) &&
					(taskInfo.getTaskType() == 2 ||
					 taskInfo.getTaskType() == 4 ||
					 taskInfo.getTaskType() == 8 ||
					 taskInfo.getTaskType() == 6)){
					fileArray.add(taskInfo);
					
					// On removal the index is not advanced, because the following element has
					// shifted into the current slot.
					if(isNeedDelCopyFileFromFinishArray(taskInfo, 1)){
						m_SuccessTaskArray.remove(index);
						continue;
					}
				}
				index++;
			}
			
			return fileArray;
		}
	}
	
	/**
	 * Collects session-successful tasks of any type whose save folder equals savePath. Removal
	 * follows the same rule as acceptNeedDeleteTaskArray, with update mode 2.
	 */
	public ArrayList<CopyTaskInfoBean> acceptNeedAddTaskArray(String savePath){
		synchronized (this) {
			ArrayList<CopyTaskInfoBean> fileArray = new ArrayList<CopyTaskInfoBean>();
			
			int index = 0;
			while (index < m_SuccessTaskArray.size()) {
				CopyTaskInfoBean taskInfo = m_SuccessTaskArray.get(index);
				if(savePath.equals(taskInfo.getSaveFolder())){
					fileArray.add(taskInfo);
					
					if(isNeedDelCopyFileFromFinishArray(taskInfo, 2)){
						m_SuccessTaskArray.remove(index);
						continue;
					}
				}
				index++;
			}
			
			return fileArray;
		}
	}
	
	/**
	 * Decides whether a success entry can be discarded. Types 2, 4, 6 and 8 must be seen once by
	 * the source-folder query (mode 1) and once by the destination query (mode 2). Example: a
	 * type-2 task with update status 0 is marked 1 and kept by mode 1, then discarded by mode 2.
	 * The opposite order marks it 2 first and then discards it. Tasks of other types are discarded
	 * on mode 2 and kept on mode 1.
	 */
	public boolean isNeedDelCopyFileFromFinishArray(CopyTaskInfoBean copyFile, int updateStatus){
		boolean bIsDel = true;
		
		if(updateStatus == 2){
			if((copyFile.getTaskType() == 2 ||
					copyFile.getTaskType() == 4 ||
					copyFile.getTaskType() == 8 ||
					copyFile.getTaskType() == 6) && (copyFile.getUpdateStatus() == 0 || copyFile.getUpdateStatus() == 2)){
				copyFile.setUpdateStatus(2);
				bIsDel = false;
			}
		}else{
			if(copyFile.getTaskType() != 2 &&
					copyFile.getTaskType() != 4 &&
					copyFile.getTaskType() != 8 &&
					copyFile.getTaskType() != 6){
				bIsDel = false;
			}else if(copyFile.getUpdateStatus() == 0 || copyFile.getUpdateStatus() == 1){
				copyFile.setUpdateStatus(1);
				bIsDel = false;
			}
		}
		
		return bIsDel;
	}
	
	
	//************************传送执行动作********************************//
	public void beginCopyTaskFileHandleProcess(){
		LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "__beginCopyTaskFileHandleProcess__");
		// The flag check and set share the lock, so concurrent callers start at most one worker
		// chain.
		synchronized (this) {
			LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "Judge isHaveWorkThread result = " + mIsBeginWorkThread + "  __beginCopyTaskFileHandleProcess__");
			if(!mIsBeginWorkThread){
				mIsBeginWorkThread = true;
				beginThreadToHandleCopyTaskCommand();
			}
		}
	}
	
	//提供外部可获取的进度百分数
	public int getCopyTaskSpeedCommand(){
		synchronized (this) {
			int nSpeed = 0;
			if(mCurCoppingTaskFile != null){
				nSpeed = mCurCoppingTaskFile.getProgerss();
			}
			
			return nSpeed;
		}
	}
	
	/**
	 * Forwards to the current handle. The paused state and broadcast come later through
	 * finishCopyTaskCommandHandle with the pause result code.
	 */
	public void pauseDowningCopyTaskCommand(){
		synchronized (this) {
			if(mCurTransferHandle != null)
				mCurTransferHandle.pauseCurrentTask();
		}
	}
	
	public void deleteDowningCopyTaskCommand(){
		synchronized (this) {
			if(mCurTransferHandle != null)
				mCurTransferHandle.deleteCurrentTask();
		}
	}
	
	/**
	 * For tasks not being transmitted. The task is marked paused in memory and in the database
	 * right away, and the worker skips status 2 when picking.
	 */
	public void pauseWaitingCopyTaskCommand(CopyTaskInfoBean copyTask){
		synchronized (this) {
			if(copyTask != null) {
				transferTaskPauseStatusHandle(copyTask);
				NotifyCode.sendBoradcastNotify("CopyTaskCommandFinishNotification", copyTask.getTaskID(), BC_HANDLE_LIST_ID_COPPING, BC_HANDLE_COMMAND_ID_PAUSE);
			}
		}
	}
	
	public void startPauseCopyTaskCommand(CopyTaskInfoBean copyTask){
		synchronized (this) {
			if(copyTask != null) {
				// The task is set back to waiting, and the worker is started if it is idle, so a
				// resumed task runs even when the queue had stopped.
				transferTaskWaitingStatusHandle(copyTask);
				beginCopyTaskFileHandleProcess();
				NotifyCode.sendBoradcastNotify("CopyTaskCommandFinishNotification", copyTask.getTaskID(), BC_HANDLE_LIST_ID_COPPING, BC_HANDLE_COMMAND_ID_START);
			}
		}
	}
	
	public void deletePausingOrWaitingTask(CopyTaskInfoBean copyTask){
		synchronized (this) {
			if(copyTask != null) {
				// A deleted waiting or paused task is moved to the error list rather than removed
				// from the database.
				transferTaskErrorStatusHandle(copyTask);
				NotifyCode.sendBoradcastNotify("CopyTaskCommandFinishNotification", copyTask.getTaskID(), BC_HANDLE_LIST_ID_COPPING, BC_HANDLE_COMMAND_ID_DELETE);
			}
		}
	}
	
	public void deleteCompleteTransferTask(CopyTaskInfoBean copyTask) {
		synchronized (this) {
			if(copyTask != null) {
				transferTaskDeleteTaskFromFinish(copyTask);
				NotifyCode.sendBoradcastNotify("CopyTaskCommandFinishNotification", copyTask.getTaskID(), BC_HANDLE_LIST_ID_FINISH, BC_HANDLE_COMMAND_ID_DELETE);			
			}
		}
	}
	public void deleteErrorTransferTask(CopyTaskInfoBean copyTask) {
		synchronized (this) {
			if(copyTask != null) {
				transferTaskDeleteTaskFromError(copyTask);
				NotifyCode.sendBoradcastNotify("CopyTaskCommandFinishNotification", copyTask.getTaskID(), BC_HANDLE_LIST_ID_ERROR, BC_HANDLE_COMMAND_ID_DELETE);			
			}
		}
	}
	
	/**
	 * List IDs other than 301 to 303 are ignored.
	 */
	public void deleteAllTransferTask(int listID) {
		synchronized (this) {
			
			if(listID == BC_HANDLE_LIST_ID_FINISH) {
					deleteFinishAllTransferTask();
			}else if(listID == BC_HANDLE_LIST_ID_ERROR) {
				 	deleteErrorAllTransferTask();
			}else if(listID == BC_HANDLE_LIST_ID_COPPING) {
					deleteCoppingAllTransferTask();
			}
		}
	}
	
	//***************************传输任务主动作********************************//
	public void beginThreadToHandleCopyTaskCommand(){
		LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "Begin set transfer task info(status)  __beginThreadToHandleCopyTaskCommand__");
		Thread thread = new Thread(new Runnable() {
			
			public void run(){
				beginCopyTaskHandle();
			}
		});
		thread.start();
	}

	/**
	 * Runs on the worker thread. It picks a task, broadcasts the begin status and starts its
	 * handle, all while holding the lock. With nothing left to pick it clears the running flag, so
	 * the next beginCopyTaskFileHandleProcess starts a new chain.
	 */
	public void beginCopyTaskHandle(){
		LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "__beginCopyTaskHandle(thread run())__");
		synchronized (this) {
			boolean isHaveNextTask = acceptNextCopyTaskFileCommand();
			LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "Judge isHaveNextTask result = " + isHaveNextTask + "  __beginCopyTaskHandle(thread run())__");
			if(isHaveNextTask){
				int taskId = mCurCoppingTaskFile.getTaskID();
				
				LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "Send begin download/upload notify; what = CopyTaskHandleStatusNotification, parame1 = " + taskId + ", parame2 = " + BC_HANDLE_STATUS_TASK_BEGIN + ", parame3 = " + -1 + "  __beginCopyTaskHandle(thread run())__");
				NotifyCode.sendBoradcastNotify("CopyTaskHandleStatusNotification", taskId, BC_HANDLE_STATUS_TASK_BEGIN, -1);
				beginCopyTaskCommmandHandle();
			}else{
				mIsBeginWorkThread = false;
			}
		}
	}
	
	/**
	 * Prefers a task already in status 3, such as one left transmitting when the lists were
	 * loaded, over the first waiting task (status 1). Paused tasks are never picked. The method
	 * has no lock of its own and relies on beginCopyTaskHandle holding it.
	 */
	public boolean acceptNextCopyTaskFileCommand(){
		LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "__acceptNextCopyTaskFileCommand__");
		mCurCoppingTaskFile = null;
		
		for(CopyTaskInfoBean fileInfo : m_CoppingTaskArray){
			if(fileInfo.getStatus() == 3){
				mCurCoppingTaskFile = fileInfo;
				return true;
			}
		}
		
		for(CopyTaskInfoBean fileInfo : m_CoppingTaskArray){
			if(fileInfo.getStatus() == 1){
				mCurCoppingTaskFile = fileInfo;
				return true;
			}
		}
		
		return false;
	}
	
	public void beginCopyTaskCommmandHandle(){
		LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "Judge transfer task copytype  __beginCopyTaskCommmandHandle__");
		// Task types come in pairs per route: 7/8 local, 5/6 device, 3/4 download, 1/2 upload. The
		// folder flag changes the handle only for the download and upload routes.
		if(mCurCoppingTaskFile.isFolder()){
			if(mCurCoppingTaskFile.getTaskType() == 7 || mCurCoppingTaskFile.getTaskType() == 8) {
				LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "Is folder local to local copytype  __beginCopyTaskCommmandHandle__");
				mCurTransferHandle = new LocalCopyTaskTransferHandle();
			
			} else if(mCurCoppingTaskFile.getTaskType() == 5 ||
					mCurCoppingTaskFile.getTaskType() == 6) {
				LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "Is folder device to device copytype  __beginCopyTaskCommmandHandle__");
				mCurTransferHandle = new DeviceCopyTaskTransferHandle();
				
			}else if (mCurCoppingTaskFile.getTaskType() == 3 || mCurCoppingTaskFile.getTaskType() == 4) {
				LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "Is folder device to local copytype  __beginCopyTaskCommmandHandle__");
				mCurTransferHandle = new DownLoadFolderTaskTransferHandle();

			
			}else if (mCurCoppingTaskFile.getTaskType() == 1 || mCurCoppingTaskFile.getTaskType() == 2) {
				LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "Is folder local to device copytype  __beginCopyTaskCommmandHandle__");
				mCurTransferHandle = new UploadFolderTaskTransferHandle();
			}
			
		}else{
			
			if(mCurCoppingTaskFile.getTaskType() == 7 || mCurCoppingTaskFile.getTaskType() == 8) {
				LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "Is file local to local copytype  __beginCopyTaskCommmandHandle__");
				mCurTransferHandle = new LocalCopyTaskTransferHandle();
			
			} else if(mCurCoppingTaskFile.getTaskType() == 5 || mCurCoppingTaskFile.getTaskType() == 6) {
				LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "Is file device to device copytype  __beginCopyTaskCommmandHandle__");
				mCurTransferHandle = new DeviceCopyTaskTransferHandle();
			
			} else if (mCurCoppingTaskFile.getTaskType() == 3 || mCurCoppingTaskFile.getTaskType() == 4) {
				LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "Is file device to local copytype  __beginCopyTaskCommmandHandle__");
				mCurTransferHandle = new DownloadTaskTransferHandle();

			}else if(mCurCoppingTaskFile.getTaskType() == 1 || mCurCoppingTaskFile.getTaskType() == 2){
				LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "Is file local to device copytype  __beginCopyTaskCommmandHandle__");
				mCurTransferHandle = new UploadTaskTransferHandle();
			}
		}
		
		LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "Set task status in transmitting  __beginCopyTaskCommmandHandle__");
		// The task is marked status 3 and persisted before its handle starts, so the next pick,
		// including one after a reload, resumes it first.
		mCurCoppingTaskFile.setStatus(3);
		SqliteObjInStance.getInstance().getCopyTaskInfoDataOpt().updateCopyTaskInfoRecord(mCurCoppingTaskFile);
		mCurTransferHandle.beginThreadToTransferFile(mCurCoppingTaskFile, this);
	}
	
	/**
	 * Called by the transfer handle. A result status of 11 or 12 selects the matching handler for
	 * the permission, existence or capacity check. Any other value only clears the shared message
	 * list.
	 */
	@Override
	public void checkCopyTaskCommandHandle(JudgeType judgeType, int resultStatus){
		//UI判断提示界面结果返回
		
		mUIMsg.clear();
		
		if(resultStatus == 11){
			if(JudgeType.JUDGE_TYPE_DEST_Copy_File_Operate_Is_Permit == judgeType)
				copyTaskJudgeNoPermit();
			else if(JudgeType.JUDGE_TYPE_DEST_COPY_FILE_IS_EXIST == judgeType)
				copyTaskJudgeFileExist();
			else if(JudgeType.JUDGE_TYPE_DEST_Capacity_Is_Enough == judgeType)
				copyTaskJudgeCapacityNotEnough();
		}else if(resultStatus == 12){
			if(JudgeType.JUDGE_TYPE_DEST_Copy_File_Operate_Is_Permit == judgeType)
				copyTaskJudgeGetPermitError();
			else if(JudgeType.JUDGE_TYPE_DEST_COPY_FILE_IS_EXIST == judgeType)
				copyTaskJudgeGetFileExistError();
			else if(JudgeType.JUDGE_TYPE_DEST_Capacity_Is_Enough == judgeType)
				copyTaskJudgeCapacityGetEnoughError();
		}
	}

	////////////Judge error - no permit
	private void copyTaskJudgeNoPermit(){
		synchronized (this) {
			mUIMsg.add(JUDGE_TYPE_DEST_COPY_FILE_NO_PERMIT);
			if(mCurCoppingTaskFile != null)
				mCurCoppingTaskFile.setErrorCode(JUDGE_TYPE_DEST_COPY_FILE_NO_PERMIT);
				
				// This broadcast is sent whether or not a current task exists, always with task ID
				// 0.
				NotifyCode.sendBoradcastNotify("CopyTaskCheckTaskNotification", 0, JUDGE_TYPE_DEST_COPY_FILE_NO_PERMIT, -1);
		}
	}
	
	//////////Judge error - file is exist
	private void copyTaskJudgeFileExist(){
		synchronized (this) {
		    mUIMsg.add(JUDGE_TYPE_DEST_COPY_FILE_NOT_EXIST);
			if(mCurCoppingTaskFile != null) {
				mCurCoppingTaskFile.setErrorCode(JUDGE_TYPE_DEST_COPY_FILE_NOT_EXIST);
				NotifyCode.sendBoradcastNotify("CopyTaskCheckTaskNotification", mCurCoppingTaskFile.getTaskID(), JUDGE_TYPE_DEST_COPY_FILE_NOT_EXIST, -1);
			}
		}
	}
	
	//////////Judge error - copy file big than capacity
	private void copyTaskJudgeCapacityNotEnough(){
		// The capacity dialog is requested before the lock is taken, with the current task, which
		// may be null.
		MainFrameHandleInstance.getInstance().showCapacityNotEnoughDialog(mCurCoppingTaskFile, JUDGE_TYPE_DEST_CAPACITY_NOT_ENOUGH);
		synchronized (this) {
		    mUIMsg.add(JUDGE_TYPE_DEST_CAPACITY_NOT_ENOUGH);
			if(mCurCoppingTaskFile != null) {
				mCurCoppingTaskFile.setErrorCode(JUDGE_TYPE_DEST_CAPACITY_NOT_ENOUGH);
			}
				
				NotifyCode.sendBoradcastNotify("CopyTaskCheckTaskNotification", 0, JUDGE_TYPE_DEST_CAPACITY_NOT_ENOUGH, -1);
		}
	}
	
	///////////Judge error - get source no permit error
	private void copyTaskJudgeGetPermitError(){
		synchronized (this) {
			
		}
	}
	
	///////////Judge error - get file is exist error
	private void copyTaskJudgeGetFileExistError(){
		synchronized (this) {
			// When the existence check reports status 12, the user is asked through the main frame
			// whether to replace the file. No error code is recorded.
			MainFrameHandleInstance.getInstance().showReplaceFileDialog(mCurCoppingTaskFile);
		}
	}
	
	//////////Judge error - get capacity error
	private void copyTaskJudgeCapacityGetEnoughError(){
		synchronized (this) {
			mUIMsg.add(JUDGE_TYPE_DEST_CAPACITY_GET_ENOUGH_ERROR);
			// This records the capacity error code on the current task but sends no broadcast.
			mCurCoppingTaskFile.setErrorCode(JUDGE_TYPE_DEST_CAPACITY_GET_ENOUGH_ERROR);
		}
	}
	
	@Override
	public void finishCopyTaskCommandHandle(int result){
		if(result == TRANS_FILE_FINISH_STATUS_TRANS_SUCCESS)
			copyTaskSuccessHandle();
		else if(result == TRANS_FILE_FINISH_STATUS_TRANS_FAUIL)
			copyTaskErrorHandle();
		else if(result == TRANS_FILE_FINISH_STATUS_DELETE_FAUIL)
			copyTaskDeleteOrignErrorHandle();
		else if(result == TRANS_FILE_FINISH_STATUS_TRANS_PAUSE)
			copyTaskPauseTaskHandle();
		else if(result == TRANS_FILE_FINISH_STATUS_TRANS_CANCEL)
			copyTaskCancelTaskHandle();

		beginThreadToHandleCopyTaskCommand();
	}
	
	//////////Finish action handle -- success
	public void copyTaskSuccessHandle(){
		synchronized (this) {
			// Sets status 5, persists it, and moves the task into the finish and success lists.
			// The handler then broadcasts the success status.
			transferTaskSuccessStatusHandle(mCurCoppingTaskFile);
			NotifyCode.sendBoradcastNotify("CopyTaskHandleStatusNotification", mCurCoppingTaskFile.getTaskID(), BC_HANDLE_STATUS_FINISH_SUCCESS, -1);
		}
	}
	
	//////////Finish action handle -- error
	public void copyTaskErrorHandle(){
		synchronized (this) {
			transferTaskErrorStatusHandle(mCurCoppingTaskFile);
			NotifyCode.sendBoradcastNotify("CopyTaskHandleStatusNotification", mCurCoppingTaskFile.getTaskID(), BC_HANDLE_STATUS_FINISH_FAUIL, -1);
		}
	}
	
	//////////Finish action handle -- delete source error
	public void copyTaskDeleteOrignErrorHandle(){
		// A failure to delete the source is treated like a transfer failure: the task goes to the
		// error list and a failure status is broadcast.
		synchronized (this) {
			transferTaskErrorStatusHandle(mCurCoppingTaskFile);
			NotifyCode.sendBoradcastNotify("CopyTaskHandleStatusNotification", mCurCoppingTaskFile.getTaskID(), BC_HANDLE_STATUS_FINISH_FAUIL, -1);
		}
	}
	
	//////////Finish action handle -- mannual pause
	public void copyTaskPauseTaskHandle(){
		synchronized (this) {
			// After a pause the task keeps its place in the in-progress list with status 2, so the
			// following pick passes over it.
			transferTaskPauseStatusHandle(mCurCoppingTaskFile);
			NotifyCode.sendBoradcastNotify("CopyTaskCommandFinishNotification", mCurCoppingTaskFile.getTaskID(), BC_HANDLE_LIST_ID_COPPING, BC_HANDLE_COMMAND_ID_PAUSE);
		}
	}
	
	//////////Finish action handle -- mannual cancel
	public void copyTaskCancelTaskHandle(){
		synchronized (this) {
			// A cancelled task is moved to the error list. The broadcast depends on whether the
			// cancel came from "delete all" (one list-wide notice) or from a single delete.
			transferTaskErrorStatusHandle(mCurCoppingTaskFile);
			
			if(mIsCoppingDeleteAll)
				NotifyCode.sendBoradcastNotify("CopyTaskCommandFinishNotification", -1, BC_HANDLE_LIST_ID_COPPING, BC_HANDLE_COMMAND_ID_DEL_ALL);
			else
				NotifyCode.sendBoradcastNotify("CopyTaskCommandFinishNotification", mCurCoppingTaskFile.getTaskID(), BC_HANDLE_LIST_ID_COPPING, BC_HANDLE_COMMAND_ID_DELETE);
			
			// The flag is cleared after every cancel, so it affects only the cancel requested by
			// deleteCoppingAllTransferTask.
			mIsCoppingDeleteAll = false;
		}
	}
	
	
	//************************通知结果*********************************//
	//1.任务传输完成状态转移
	public void transferTaskSuccessStatusHandle(CopyTaskInfoBean copyTask){
		//从正在传输列表移除
		copyTask.setStatus(5);
		// The database row is updated before the lists change. The lists are each locked on their
		// own object, not on this.
		SqliteObjInStance.getInstance().getCopyTaskInfoDataOpt().updateCopyTaskInfoRecord(copyTask);
		
		synchronized (m_FinishTaskArray) {
			m_FinishTaskArray.add(copyTask);
		}
		synchronized (m_SuccessTaskArray) {
			m_SuccessTaskArray.add(copyTask);
		}
		
		synchronized (m_CoppingTaskArray) {
			m_CoppingTaskArray.remove(copyTask);
		}
	}
	 
	//2.任务传输失败状态转移
	public void transferTaskErrorStatusHandle(CopyTaskInfoBean copyTask){
		//从正在传输列表移除
		copyTask.setStatus(4);
		// Status 4 is written first, then the task is appended to the error list and removed from
		// the in-progress list. Removal uses the bean's equals, which is not shown here.
		SqliteObjInStance.getInstance().getCopyTaskInfoDataOpt().updateCopyTaskInfoRecord(copyTask);
		
		synchronized (m_ErrorTaskArray) {
			m_ErrorTaskArray.add(copyTask);
		}
		
		synchronized (m_CoppingTaskArray) {
			m_CoppingTaskArray.remove(copyTask);
		}
	}
	
	//3.任务传送暂停动作
	public void transferTaskPauseStatusHandle(CopyTaskInfoBean copyTask){
		// Operate type 2 is stored along with the paused status. New tasks start with operate type
		// 1.
		copyTask.setStatus(2);
		copyTask.setOperateType(2);
		SqliteObjInStance.getInstance().getCopyTaskInfoDataOpt().updateCopyTaskInfoRecord(copyTask);
	}
	
	//4. 任务传送继续动作
	public void transferTaskWaitingStatusHandle(CopyTaskInfoBean copyTask){
		copyTask.setStatus(1);
		SqliteObjInStance.getInstance().getCopyTaskInfoDataOpt().updateCopyTaskInfoRecord(copyTask);
	}
	
	//5.删除列表任务-Finish
	public void transferTaskDeleteTaskFromFinish(CopyTaskInfoBean copyTask){
		// Deleting a finished or error task removes it from memory and deletes its database row by
		// task ID.
		m_FinishTaskArray.remove(copyTask);
		SqliteObjInStance.getInstance().getCopyTaskInfoDataOpt().deleteCopyFileInfoWithTaskID(copyTask.getTaskID());
	}
	
	//6.删除列表任务-error
	public void transferTaskDeleteTaskFromError(CopyTaskInfoBean copyTask){
		m_ErrorTaskArray.remove(copyTask);
		SqliteObjInStance.getInstance().getCopyTaskInfoDataOpt().deleteCopyFileInfoWithTaskID(copyTask.getTaskID());
	}
	
	//7.清空错误文件列表
	public void transferTaskDeleteAllTaskFromError(){
		m_ErrorTaskArray.clear();
		// The database clear works by user and status code, so it also removes rows that are not
		// in the in-memory list.
		SqliteObjInStance.getInstance().getCopyTaskInfoDataOpt().deleteCopyTaskArrayWithTaskStatus(mUserID, 4);
	}
	
	//8.清空完成文件列表
	public void transferTaskDeleteAllTaskFromFinish(){
		m_FinishTaskArray.clear();
		SqliteObjInStance.getInstance().getCopyTaskInfoDataOpt().deleteCopyTaskArrayWithTaskStatus(mUserID, 5);
	}
	
	//9. 删除非执行任务
	public void transferTaskDeleteAllTaskFromPauseAndWait() {
		// Moves every non-transmitting task to the error list. Each move removes the element at
		// index, so the index advances only past status-3 tasks. Example: statuses [1, 3, 2]
		// become [3] after three passes.
		int index = 0;
		while (index < m_CoppingTaskArray.size()) {
			if(m_CoppingTaskArray.get(index).getStatus() != 3){
				transferTaskErrorStatusHandle(m_CoppingTaskArray.get(index));
			}else
				index++;
		}	
	}
	
	public void deleteFinishAllTransferTask() {
		transferTaskDeleteAllTaskFromFinish();
		NotifyCode.sendBoradcastNotify("CopyTaskCommandFinishNotification", -1, BC_HANDLE_LIST_ID_FINISH, BC_HANDLE_COMMAND_ID_DEL_ALL);
	}
	
	public void deleteErrorAllTransferTask() {
		transferTaskDeleteAllTaskFromError();
		NotifyCode.sendBoradcastNotify("CopyTaskCommandFinishNotification", -1, BC_HANDLE_LIST_ID_ERROR, BC_HANDLE_COMMAND_ID_DEL_ALL);	
	}
	
	public void deleteCoppingAllTransferTask() {
		// Waiting and paused tasks are moved first. A task still transmitting is then cancelled
		// through its handle, and the "delete all" broadcast waits for the cancel callback. If
		// nothing is transmitting, the broadcast is sent at once.
		transferTaskDeleteAllTaskFromPauseAndWait();
		
		if(isExistCoppyingTask() && mCurTransferHandle != null && m_CoppingTaskArray.size() > 0){
			mIsCoppingDeleteAll = true;
			mCurTransferHandle.deleteCurrentTask();
		}else{
			NotifyCode.sendBoradcastNotify("CopyTaskCommandFinishNotification", -1, BC_HANDLE_LIST_ID_COPPING, BC_HANDLE_COMMAND_ID_DEL_ALL);
		}
	}
	
	/**
	 * Returns true as soon as one task with status 3 is found in the in-progress list.
	 */
	public boolean isExistCoppyingTask() {
		boolean isExist = false;
		
		for (int i = 0; i < m_CoppingTaskArray.size(); i++) {
			if(m_CoppingTaskArray.get(i).getStatus() == 3){
				isExist = true;
				break;
			}
		}
		
		
		return isExist;
	}
	

	/**
	 * Callers fill the returned batch object before calling addCopyTaskFileArrayFromBatch.
	 */
	public BatchTransferTaskObject getBatchObject() {
		return mBatchObject;
	}


	public ArrayList<CopyTaskInfoBean> getM_CoppingTaskArray() {
		// Each list getter holds the list's lock only while returning. Callers receive the live
		// list, so later changes are visible to them and happen outside that lock.
		synchronized (m_CoppingTaskArray) {
			return m_CoppingTaskArray;
		}
		
	}


	/**
	 * The list setters replace the fields without any lock, and the worker and the delete methods
	 * use whichever list is set at the time.
	 */
	public void setM_CoppingTaskArray(
			ArrayList<CopyTaskInfoBean> m_CoppingTaskArray) {
		this.m_CoppingTaskArray = m_CoppingTaskArray;
	}


	public ArrayList<CopyTaskInfoBean> getM_ErrorTaskArray() {
		synchronized (m_ErrorTaskArray) {
				return m_ErrorTaskArray;
		}
		
	}


	public void setM_ErrorTaskArray(ArrayList<CopyTaskInfoBean> m_ErrorTaskArray) {
		this.m_ErrorTaskArray = m_ErrorTaskArray;
	}


	public ArrayList<CopyTaskInfoBean> getM_FinishTaskArray() {
		synchronized (m_FinishTaskArray) {
				return m_FinishTaskArray;
		}
		
	}


	public void setM_FinishTaskArray(ArrayList<CopyTaskInfoBean> m_FinishTaskArray) {
		this.m_FinishTaskArray = m_FinishTaskArray;
	}


	public ArrayList<CopyTaskInfoBean> getM_SuccessTaskArray() {
		synchronized (m_SuccessTaskArray) {
				return m_SuccessTaskArray;
		}
		
	}


	public void setM_SuccessTaskArray(
			ArrayList<CopyTaskInfoBean> m_SuccessTaskArray) {
		this.m_SuccessTaskArray = m_SuccessTaskArray;
	}




	/**
	 * This returns null when no handle has been created yet.
	 */
	public CopyTaskTransferHandle getCurTransferHandle() {
		synchronized (this) {
				return mCurTransferHandle;
		}
		
	}


	/**
	 * Unlike the getter, this setter does not lock. The worker overwrites the value on every task
	 * it starts.
	 */
	public void setCurTransferHandle(CopyTaskTransferHandle curTransferHandle) {
		this.mCurTransferHandle = curTransferHandle;
	}
	
	
}
