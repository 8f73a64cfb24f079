/*
 * Routes the three pre-copy checks (operation permission, file existence and free capacity) to
 * either a local or a device judge object, chosen by an integer handle type. Both judges are built
 * once in the constructor from the same CopyTaskTransferHandle. That handle is also the caller
 * here, and it passes in the judge type and handle type it has already worked out. Each method
 * logs and then forwards to exactly one judge or to none. Nothing is returned, so any result is
 * produced by the judge that was called.
 */
package com.caltavio.transfer.handlemode;

import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.transfer.handlemode.judge.CopyTaskJudgeDeviceHandle;
import com.caltavio.transfer.handlemode.judge.CopyTaskJudgeLocalHandle;
import com.caltavio.transfer.judgeenum.JudgeType;

public class CopyTaskTransferCheck {

	private CopyTaskJudgeDeviceHandle mCopyTaskJudgeDeviceHandle;
	private CopyTaskJudgeLocalHandle mCopyTaskJudgeLocalHandle;
	
	/**
	 * The same handle, which implements IFinishJudge, is given to both judges.
	 */
	public CopyTaskTransferCheck(CopyTaskTransferHandle copyTaskTransferHandler) {
		
		mCopyTaskJudgeDeviceHandle = new CopyTaskJudgeDeviceHandle(copyTaskTransferHandler);
		mCopyTaskJudgeLocalHandle = new CopyTaskJudgeLocalHandle(copyTaskTransferHandler);
	}
	
	/**
	 * Only JUDGE_HANDLE_TYPE_LOCAL (2) and JUDGE_HANDLE_TYPE_DEVICE (1) are matched.
	 * JUDGE_HANDLE_TYPE_SYSTEM (3), or the 0 that converJudgeTypeToHandleType returns for an
	 * unknown judge type, falls through with only the first log line written.
	 */
	public void judgeCopyFileOperateIsPermit(JudgeType judgeType, int handleType, String path){
		LogSH.writeMsg(this,LogSH.MODE_TRANSFER,"Judge is local or device dest path permit  __judgeCopyFileOperateIsPermit__");
		if(handleType == CopyTaskTransferHandle.JUDGE_HANDLE_TYPE_LOCAL){
			LogSH.writeMsg(this,LogSH.MODE_TRANSFER,"This permit judge is local  __judgeCopyFileOperateIsPermit__");
			mCopyTaskJudgeLocalHandle.judgeCopyFileOperateIsPermit(judgeType, path);
		}else if (handleType == CopyTaskTransferHandle.JUDGE_HANDLE_TYPE_DEVICE) {
			LogSH.writeMsg(this,LogSH.MODE_TRANSFER,"This permit judge is device  __judgeCopyFileOperateIsPermit__");
			mCopyTaskJudgeDeviceHandle.judgeCopyFileOperateIsPermit(judgeType, path);
		}
		
	}
	
	/**
	 * Dispatches the same way as the permission check, passing the folder and the file name as
	 * separate arguments; an unmatched handle type again does nothing after the first log line.
	 */
	public void judgeCopyFileIsExistHandle(JudgeType judgeType, int handleType, String path, String fileName){
		LogSH.writeMsg(this,LogSH.MODE_TRANSFER,"Judge is local or device dest path file isExist  __judgeCopyFileIsExistHandle__");
		if(handleType == CopyTaskTransferHandle.JUDGE_HANDLE_TYPE_LOCAL){
			LogSH.writeMsg(this,LogSH.MODE_TRANSFER,"This file isExist judge is local  __judgeCopyFileIsExistHandle__");
			mCopyTaskJudgeLocalHandle.judgeCopyFileIsExistHandle(judgeType, path, fileName);
		}else if (handleType == CopyTaskTransferHandle.JUDGE_HANDLE_TYPE_DEVICE) {
			LogSH.writeMsg(this,LogSH.MODE_TRANSFER,"This file isExist judge is device  __judgeCopyFileIsExistHandle__");
			mCopyTaskJudgeDeviceHandle.judgeCopyFileIsExistHandle(judgeType, path, fileName);
		}
		
	}
	
	
	/**
	 * Only the device judge receives the name; the local judge is given just the size and the
	 * destination path.
	 */
	public void judgeCapacityIsEnough(JudgeType judgeType, int handleType, long desFileSize, String desPath, String name){
		LogSH.writeMsg(this,LogSH.MODE_TRANSFER,"Judge is local or device dest path volume  __judgeCapacityIsEnough__");
		if(handleType == CopyTaskTransferHandle.JUDGE_HANDLE_TYPE_LOCAL){
			LogSH.writeMsg(this,LogSH.MODE_TRANSFER,"This volume judge is local  __judgeCapacityIsEnough__");
			mCopyTaskJudgeLocalHandle.judgeCapacityIsEnough(judgeType, desFileSize, desPath);
		}else if (handleType == CopyTaskTransferHandle.JUDGE_HANDLE_TYPE_DEVICE) {
			LogSH.writeMsg(this,LogSH.MODE_TRANSFER,"This volume judge is device  __judgeCapacityIsEnough__");
			mCopyTaskJudgeDeviceHandle.judgeCapacityIsEnough(judgeType, desFileSize, desPath, name);
		}
		
	}
}
