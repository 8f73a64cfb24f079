/*
 * Runs the pre-transfer checks for one copy task on a background thread and turns their results
 * into continue, wait or fail decisions reported to an ICopyTaskTransferDelegate.
 * beginThreadToTransferFile stores the task and delegate and starts the chain of destination
 * permission, then destination existence, then destination capacity, each judged through
 * CopyTaskTransferCheck. finishJudgeHandle routes each judge type and status to the matching
 * finish method, where a status of 10 moves on to the next step and a pass at capacity calls
 * startCopyTaskCommand. The current task, delegate, pause and cancel flags and the progress value
 * are instance state shared by all these methods, so the task must be set before any judge method
 * runs. setTaskProgress writes each progress change to the task database and broadcasts it.
 */
package com.caltavio.transfer.handlemode;

import com.caltavio.common.utils.MyLog;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.dbmanage.SqliteObjInStance;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.sendcommandrelated.devicecommand.WifiDiskWebDavJNIDaoImpl;
import com.caltavio.transfer.iface.ICopyTaskTransferDelegate;
import com.caltavio.transfer.iface.IFinishJudge;
import com.caltavio.transfer.instance.TransferFileHandleInStance;
import com.caltavio.transfer.judgeenum.CopyTaskInfoDataOpt;
import com.caltavio.transfer.judgeenum.JudgeType;
import com.caltavio.transfer.judgeenum.NotifyCode;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CopyTaskTransferHandle implements IFinishJudge {
	
	private static final String TAG = "CopyTaskTransferHandle";
	
	/**
	 * These are the handle-type codes CopyTaskTransferCheck compares against; SYSTEM (3) matches
	 * neither of its branches.
	 */
	public static final int JUDGE_HANDLE_TYPE_LOCAL = 2;
	public static final int JUDGE_HANDLE_TYPE_DEVICE = 1;
	public static final int JUDGE_HANDLE_TYPE_SYSTEM = 3;
	
	protected ICopyTaskTransferDelegate delegate;
	/**
	 * pauseCurrentTask sets both flags while deleteCurrentTask sets only the cancel flag, so
	 * mIsPauseTask is what tells a pause from a delete.
	 */
	protected boolean mIsPauseTask = false;
	protected boolean mIsCancelTask = false;
	/**
	 * Holds the value last given to setTaskProgress or setCopyTaskTransferSpeed.
	 */
	protected int mCopyTaskTransferSpeed = 0;
	
	protected WifiDiskWebDavJNIDaoImpl wifiDJniDaoImpl = new WifiDiskWebDavJNIDaoImpl();
	
	protected CopyTaskTransferCheck mTaskTransferCheck;
	
	/**
	 * Set by beginThreadToTransferFile. The judge methods, converJudgeTypeToHandleType and
	 * setTaskProgress all dereference it, so calling them earlier throws NullPointerException.
	 */
	protected CopyTaskInfoBean  mCurTransferFile;
	
	public CopyTaskTransferHandle() {
		
		mTaskTransferCheck = new CopyTaskTransferCheck(this);
	}
	/*
	 * 开始下载线程
	 * */
	public void beginThreadToTransferFile(CopyTaskInfoBean copyFile, ICopyTaskTransferDelegate delegate){
		// The delegate and task are stored before start(), so the new thread sees them. This
		// method returns at once, and every check in the chain runs off the caller's thread.
		LogSH.writeMsg(this,LogSH.MODE_TRANSFER,"Begin transfer task judge thread  __beginThreadToTransferFile__");
		this.delegate = delegate;//得到当前对象
		this.mCurTransferFile = copyFile;//进行下载的文件
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				beginTransferFileHandleProcess();

			}
		});
		thread.start();
	}
	
	
	public void beginTransferFileHandleProcess(){//开始文件处理进程：从进行条件判断开始
		LogSH.writeMsg(this,LogSH.MODE_TRANSFER,"__beginTransferFileHandleProcess__");
		startCopyTaskCheck();
	}
	
	/**
	 * Ends processing through the delete path, which clears the pause flag, not the pause path.
	 */
	public void endTransferFileHandleProcess(){
		deleteCurrentTask();
	}
	
	
	/**
	 * Sets both flags before sending the cancel command, which in this class only logs.
	 */
	public void pauseCurrentTask(){
		mIsPauseTask = true;
		mIsCancelTask = true;
		
		sendCancelTaskCommand();
	}
	
	public void deleteCurrentTask(){
		mIsPauseTask = false;
		mIsCancelTask = true;
		
		sendCancelTaskCommand();
	}
	
	//获取目的地源类型：本地/设备
	private int getDestHandleType(){
		// Task types 1, 2, 5 and 6 are the values getCopyTaskType assigns to a device destination,
		// and they give DEVICE; every other value, including 0, stays LOCAL.
		int handleType = JUDGE_HANDLE_TYPE_LOCAL;
		//判断当前下载文件类型是本地还是设备
		if(5 == mCurTransferFile.getTaskType() ||
		   6 == mCurTransferFile.getTaskType() ||
		   1 == mCurTransferFile.getTaskType() ||
		   2 == mCurTransferFile.getTaskType() ){
			   
			handleType = JUDGE_HANDLE_TYPE_DEVICE;
		}
		
		return handleType;
	}
	//获取源类型：本地/设备
	private int getOriginHandleType(){
		// Types 3 to 6 are the device-origin codes from getCopyTaskType and give DEVICE; 1, 2, 7,
		// 8 and any unknown value stay LOCAL.
		int handleType = JUDGE_HANDLE_TYPE_LOCAL;
		if(5 == mCurTransferFile.getTaskType() ||
				6 == mCurTransferFile.getTaskType() ||
				3 == mCurTransferFile.getTaskType() ||
				4 == mCurTransferFile.getTaskType()){
				
			handleType = JUDGE_HANDLE_TYPE_DEVICE;
		}
		
		return handleType;
	}
	
	/**
	 * Origin judge types read the task's origin side and destination judge types its destination
	 * side; any other judge type returns 0, which CopyTaskTransferCheck matches to no judge. For
	 * example, a task of type 3 (device to local) gives DEVICE (1) for an origin check and LOCAL
	 * (2) for a destination check.
	 */
	public int converJudgeTypeToHandleType(JudgeType judgeType){
		LogSH.writeMsg(this,LogSH.MODE_TRANSFER,"__converJudgeTypeToHandleType__");
		int handleType = 0;
		if(JudgeType.JUDGE_TYPE_ORIGIN_Copy_File_Operate_Is_Permit == judgeType){
			
			handleType = getOriginHandleType();
		}else if(JudgeType.JUDGE_TYPE_DEST_Copy_File_Operate_Is_Permit == judgeType){
			
			handleType = getDestHandleType();
		}else if(JudgeType.JUDGE_TYPE_ORIGIN_COPY_FILE_IS_EXIST == judgeType){
			
			handleType = getOriginHandleType();
		}else if(JudgeType.JUDGE_TYPE_DEST_COPY_FILE_IS_EXIST == judgeType){

			handleType = getDestHandleType();
		}else if(JudgeType.JUDGE_TYPE_ORIGIN_Capacity_Is_Enough == judgeType){
			
			handleType = getOriginHandleType();
		}else if(JudgeType.JUDGE_TYPE_DEST_Capacity_Is_Enough == judgeType){
			
			handleType = getDestHandleType();
		}
		
		return handleType;
	}
	
	/*
	 * 检查原文件操作许可
	 * */
	public void judgeOriginCopyFileOperateIsPermit(){
		// Origin checks use the source folder from getFileFolder. They are not part of the chain
		// startCopyTaskCheck runs, and their finish methods only log.
		int handleType = converJudgeTypeToHandleType(JudgeType.JUDGE_TYPE_ORIGIN_Copy_File_Operate_Is_Permit);
		mTaskTransferCheck.judgeCopyFileOperateIsPermit(JudgeType.JUDGE_TYPE_ORIGIN_Copy_File_Operate_Is_Permit, handleType, mCurTransferFile.getFileFolder());
	}
	/*
	 * 检查目的地文件操作许可
	 * */
	public void judgeDestCopyFileOperateIsPermit(){
		LogSH.writeMsg(this,LogSH.MODE_TRANSFER,"Judge dest copy File operate is permit  __judgeDestCopyFileOperateIsPermit__");
		int handleType = converJudgeTypeToHandleType(JudgeType.JUDGE_TYPE_DEST_Copy_File_Operate_Is_Permit);
		// Destination checks pass the save folder rather than the file folder.
		mTaskTransferCheck.judgeCopyFileOperateIsPermit(JudgeType.JUDGE_TYPE_DEST_Copy_File_Operate_Is_Permit, handleType, mCurTransferFile.getSaveFolder());
	}
	/*
	 * 检查原文件是否存在
	 * */
	public void judgeOriginCopyFileIsExistHandle(){
		int handleType = converJudgeTypeToHandleType(JudgeType.JUDGE_TYPE_ORIGIN_COPY_FILE_IS_EXIST);
		mTaskTransferCheck.judgeCopyFileIsExistHandle(JudgeType.JUDGE_TYPE_ORIGIN_COPY_FILE_IS_EXIST, handleType, 
				mCurTransferFile.getFileFolder(), mCurTransferFile.getFileName());
	}
	
	/*
	 * 目标保存文件是否已存在。
	 * */
	public void judgeDestCopyFileIsExistHandle(){
		LogSH.writeMsg(this,LogSH.MODE_TRANSFER,"Judge dest copy File is exist  __judgeDestCopyFileIsExistHandle__");
		int handleType = converJudgeTypeToHandleType(JudgeType.JUDGE_TYPE_DEST_COPY_FILE_IS_EXIST);
		// The save name is checked, not the source name, so after keepBothCopyFileByExist renames
		// the task it is the new name that gets looked for.
		mTaskTransferCheck.judgeCopyFileIsExistHandle(JudgeType.JUDGE_TYPE_DEST_COPY_FILE_IS_EXIST, handleType, 
				mCurTransferFile.getSaveFolder(), mCurTransferFile.getSaveName());
	}
	/*
	 * 判断原文件空间是否足够
	 * */
	public void judgeOriginCapacityIsEnough(){
		int handleType = converJudgeTypeToHandleType(JudgeType.JUDGE_TYPE_ORIGIN_Capacity_Is_Enough);
		// The size is kept as a string and parsed here, so a null or non-numeric value throws
		// NumberFormatException on the calling thread before any judge is reached. The save name,
		// not the source name, is what the device judge receives.
		mTaskTransferCheck.judgeCapacityIsEnough(JudgeType.JUDGE_TYPE_ORIGIN_Capacity_Is_Enough, 
				handleType, Long.parseLong(mCurTransferFile.getFileSize()), mCurTransferFile.getFileFolder(), mCurTransferFile.getSaveName());
	}
	/*
	 * 判断目的地空间是否足够
	 * */
	public void judgeDestCapacityIsEnough(){
		LogSH.writeMsg(this,LogSH.MODE_TRANSFER,"Judge dest capacity is enough  __judgeDestCapacityIsEnough__");
		int handleType = converJudgeTypeToHandleType(JudgeType.JUDGE_TYPE_DEST_Capacity_Is_Enough);
		// Parses the size the same way as the origin capacity check, but checks it against the
		// save folder.
		mTaskTransferCheck.judgeCapacityIsEnough(JudgeType.JUDGE_TYPE_DEST_Capacity_Is_Enough, 
				handleType, Long.parseLong(mCurTransferFile.getFileSize()), mCurTransferFile.getSaveFolder(), mCurTransferFile.getSaveName());
	}
	
	//检查批量处理
	public void checkBachReplace(int replaceType){
		LogSH.writeMsg(this,LogSH.MODE_TRANSFER,"__checkBachReplace__");
		// Every task in the shared copying list whose batch equals the current task's batch gets
		// the chosen replace type, so those tasks follow the same choice when they reach the
		// existence check. The list is then stored back on the parser handle.
		ArrayList<CopyTaskInfoBean> copylist = TransferFileHandleInStance.getInstance().getTransferFileParserHandle().getM_CoppingTaskArray();
		for(int i =0; i < copylist.size();i++){
			
			if(copylist.get(i).getBatch() == mCurTransferFile.getBatch() ){
				copylist.get(i).setReplaceType(replaceType);
			}
		}
		TransferFileHandleInStance.getInstance().getTransferFileParserHandle().setM_CoppingTaskArray(copylist);
	}
	

	@Override
	public void finishJudgeHandle(JudgeType judgeType, int status) {
		// Dispatches by judge type alone; an unlisted type is only logged, and the final log line
		// is written after every branch.
		LogSH.writeMsg(this,LogSH.MODE_TRANSFER,"__finishJudgeHandle__");
		if(judgeType == JudgeType.JUDGE_TYPE_DEST_Copy_File_Operate_Is_Permit){
			finishDestCopyFileOperateIsPermitJudgeHandle(judgeType,status);
			MyLog.log(TAG,"--判断目标文件磁盘操作权限");
		}else if(judgeType == JudgeType.JUDGE_TYPE_ORIGIN_Copy_File_Operate_Is_Permit){
			finishOriginCopyFileOperateIsPermitJudgeHandle(judgeType,status);
			MyLog.log(TAG,"--判断源文件磁盘操作权限");
		}else if(judgeType == JudgeType.JUDGE_TYPE_DEST_COPY_FILE_IS_EXIST){
			finishDestCopyFileIsExistJudgeHandle(judgeType,status);
			MyLog.log(TAG,"--判断目的磁盘是否已存在该文件");
		}else if(judgeType == JudgeType.JUDGE_TYPE_ORIGIN_COPY_FILE_IS_EXIST){
			finishOriginCopyFileIsExistJudgeHandle(judgeType,status);
			MyLog.log(TAG,"--判断源文件是否存在");
		}else if(judgeType == JudgeType.JUDGE_TYPE_DEST_Capacity_Is_Enough){
			finishDestCapacityIsEnoughJudgeHandle(judgeType,status);
			MyLog.log(TAG,"--判断目标磁盘容量是否足够");
		}else if(judgeType == JudgeType.JUDGE_TYPE_ORIGIN_Capacity_Is_Enough){
			finishOriginCapacityIsEnoughJudgeHandle(judgeType,status);
			MyLog.log(TAG,"--判断源文件是否足够");
		}
		MyLog.log(TAG,"--其他判断");
	}
	
	public void finishDestCopyFileOperateIsPermitJudgeHandle(JudgeType judgeType, int status){
		LogSH.writeMsg(this,LogSH.MODE_TRANSFER,"This is dest path permit judge finish   __finishDestCopyFileOperateIsPermitJudgeHandle__");
		
		if(status == 10){//当磁盘有写许可，开启判断文件是否存在
			
			judgeDestCopyFileIsExistHandle();
			
		}else{
			
			// A failure first reports finish code 1001 and then passes the judge type and status
			// to checkCopyTaskCommandHandle; the capacity failure and the cancel-on-exist paths
			// send the same pair.
			delegate.finishCopyTaskCommandHandle(1001);
			delegate.checkCopyTaskCommandHandle(judgeType, status);
			MyLog.log(TAG,"--目标磁盘没有操作权限");
		}
	}
	
	public void finishOriginCopyFileOperateIsPermitJudgeHandle(JudgeType judgeType, int status){
		LogSH.writeMsg(this,LogSH.MODE_TRANSFER,"__finishOriginCopyFileOperateIsPermitJudgeHandle__");
		// Only logs, so the origin result neither continues nor stops the task.
		if(status == 10){
			MyLog.log(TAG,"--源文件有操作权限");
		}else{
			MyLog.log(TAG,"--源文件没有操作权限");
		}
	}
	/*
	 * 保存目地文件是否存在，如果不存在，则开始空间的判断；
	 * 已存在时按替换类型处理
	 * */
	public void finishDestCopyFileIsExistJudgeHandle(JudgeType judgeType, int status){

		LogSH.writeMsg(this,LogSH.MODE_TRANSFER,"This is dest path file isExist judge finish   __finishDestCopyFileIsExistJudgeHandle__");
		// A status of 10 means the file is absent. Otherwise the replace type decides: 0 reports
		// 12 and waits for a choice, 1 overwrites after the capacity check, 2 cancels, and 3 keeps
		// both under a numbered name. Any other replace type does nothing, which leaves the task
		// waiting.
		if(status == 10){//不存在目标文件
			
			judgeDestCapacityIsEnough();//开始判断当前磁盘空间是否足够
			
		}else if(mCurTransferFile.getReplaceType() == 0){
			
			// Code 12 hands the conflict to the delegate, and nothing further is started here.
			delegate.checkCopyTaskCommandHandle(judgeType, 12);
		}else if(mCurTransferFile.getReplaceType() == 1){
			
			judgeDestCapacityIsEnough();//开始判断当前磁盘空间是否足够
		}else if(mCurTransferFile.getReplaceType() == 2){
			
			caneclCopyFilebyExist();
		}else if(mCurTransferFile.getReplaceType() == 3){
			
			keepBothCopyFileByExist();
		}
	}
	/*
	 * 目标文件已存在且不覆盖时，取消任务
	 * */
	public void caneclCopyFilebyExist(){
		LogSH.writeMsg(this,LogSH.MODE_TRANSFER,"Cancel copyfile task  __caneclCopyFilebyExist__");
		// Reports 1001 and then status 11 under the destination existence judge type, so the
		// delegate receives it as that check's result.
		delegate.finishCopyTaskCommandHandle(1001);
		delegate.checkCopyTaskCommandHandle(JudgeType.JUDGE_TYPE_DEST_COPY_FILE_IS_EXIST, 11);
	}
	
	/*
	 * 目标文件已存在且保留两者时，以带序号的名字保存（a.txt 存为 a(1).txt），再判断新名字是否存在；
	 * 任务记录按保存名查找，所以换名后重新保存
	 * */
	public void keepBothCopyFileByExist(){
		LogSH.writeMsg(this,LogSH.MODE_TRANSFER,"Keep both files  __keepBothCopyFileByExist__");
		CopyTaskInfoDataOpt copyTaskInfoDataOpt = SqliteObjInStance.getInstance().getCopyTaskInfoDataOpt();
		// The stored record is deleted by task ID before the name changes and saved again after
		// the new name is set.
		copyTaskInfoDataOpt.deleteCopyFileInfoWithTaskID(mCurTransferFile.getTaskID());
		String saveName = mCurTransferFile.getSaveName();
		// Folders never get an extension split, so a folder named photos becomes photos(1); for
		// files the extension is split off so the number goes before it.
		String extension = mCurTransferFile.isFolder() ? "" : UtilTools.getExtensionFromName(saveName);
		String baseName = extension.equals("") ? saveName : UtilTools.getPrefixFromName(saveName);
		// Only a trailing group of one to nine digits in parentheses counts as an existing number,
		// so parseInt plus one stays within int range (at most 1000000000). A name such as
		// a(1).txt becomes a(2).txt rather than a(1)(1).txt.
		Matcher numbered = Pattern.compile("\\((\\d{1,9})\\)$").matcher(baseName);
		int number = 1;
		if(numbered.find()){
			number = Integer.parseInt(numbered.group(1)) + 1;
			baseName = baseName.substring(0, numbered.start());
		}
		mCurTransferFile.setSaveName(baseName + "(" + number + ")" + (extension.equals("") ? "" : "." + extension));
		copyTaskInfoDataOpt.saveCopyTaskInfo(mCurTransferFile);
		// Replace type 3 is set so that, if the new name also exists, the repeated existence check
		// comes back here and tries the next number.
		mCurTransferFile.setReplaceType(3);
		judgeDestCopyFileIsExistHandle();
	}
	
	/**
	 * Like the other origin finish methods, this only logs.
	 */
	public void finishOriginCopyFileIsExistJudgeHandle(JudgeType judgeType, int status){
		LogSH.writeMsg(this,LogSH.MODE_TRANSFER,"__finishOriginCopyFileIsExistJudgeHandle__");
		if(status == 10){
			MyLog.log(TAG,"--原文件存在");
		}else{
			MyLog.log(TAG,"--原文件不存在");
		}
	}
	
	/*
	 * 判断目的磁盘空间是否足够，如果足够，则开始发送命令
	 *
	 * */
	public void finishDestCapacityIsEnoughJudgeHandle(JudgeType judgeType, int status){
		LogSH.writeMsg(this,LogSH.MODE_TRANSFER,"This is dest path volume judge finish   __finishDestCapacityIsEnoughJudgeHandle__");
		if(status == 10){//空间足够，就开始发命令
			
			// Reached only after permission, existence and capacity have each returned 10.
			startCopyTaskCommand();
			
			MyLog.log(TAG,"--目的磁盘容量足够");
		}else{
			delegate.finishCopyTaskCommandHandle(1001);
			delegate.checkCopyTaskCommandHandle(judgeType, status);
			MyLog.log(TAG,"--目的磁盘容量不足");
		}
	}
	
	
	public void finishOriginCapacityIsEnoughJudgeHandle(JudgeType judgeType, int status){
		LogSH.writeMsg(this,LogSH.MODE_TRANSFER,"__finishOriginCapacityIsEnoughJudgeHandle__");
		if(status == 10){
			MyLog.log(TAG,"--源磁盘空间足够");
		}else{
			MyLog.log(TAG,"--源磁盘空间不足");
		}
	}
	
	public void startCopyTaskCheck(){//第一步：判断权限:目的文件
		LogSH.writeMsg(this,LogSH.MODE_TRANSFER,"Begin judge transfer task download/upload condition  __startCopyTaskCheck__");
		judgeDestCopyFileOperateIsPermit();//进行对目的文件的磁盘权限进行判断，判断结果为可写后，才继续判断目标文件是否存在。
	}
	
	/**
	 * The step reached after all destination checks pass; in this class it only logs.
	 */
	public void startCopyTaskCommand(){
		LogSH.writeMsg(this,LogSH.MODE_TRANSFER,"Begin transfer task   __startCopyTaskCommand__");
	}
	
	/**
	 * Called by both pauseCurrentTask and deleteCurrentTask after they set the flags; here it only
	 * logs.
	 */
	public void sendCancelTaskCommand(){
		LogSH.writeMsg(this,LogSH.MODE_TRANSFER,"__sendCancelTaskCommand__");
	}
	
	/**
	 * Stores the progress in the speed field and on the task, and writes the task record to the
	 * database before either broadcast. It then sends a status notification with 202 and -1, and a
	 * speed notification carrying the source path built as folder plus "/" plus name, so /docs and
	 * a.txt give /docs/a.txt.
	 */
	public void setTaskProgress(int progress){
		mCopyTaskTransferSpeed = progress;
		LogSH.writeMsg(this,LogSH.MODE_TRANSFER,"The cur progress = " + mCopyTaskTransferSpeed + "  __setTaskProgress__");
		mCurTransferFile.setProgerss(mCopyTaskTransferSpeed);
		
		//当前进度情况发生改变后，要更新数据库数据
		SqliteObjInStance.getInstance().getCopyTaskInfoDataOpt().updateCopyTaskInfoRecord(mCurTransferFile);
		//当前下载情况情况发生改变后，要更新显示数据，涉及到UI变化...
		NotifyCode.sendBoradcastNotify("CopyTaskHandleStatusNotification",
				mCurTransferFile.getTaskID(),
				202, -1);
		//当前下载任务
		NotifyCode.sendBoradcastNotify("CopyTaskFolderSpeedNotification",
                mCurTransferFile.getTaskID(),
                mCurTransferFile.getFileFolder()+"/"+mCurTransferFile.getFileName());
	}
	
	public int getCopyTaskTransferSpeed() {
		return mCopyTaskTransferSpeed;
	}

	public void setCopyTaskTransferSpeed(int copyTaskTransferSpeed) {
		this.mCopyTaskTransferSpeed = copyTaskTransferSpeed;
	}
}
