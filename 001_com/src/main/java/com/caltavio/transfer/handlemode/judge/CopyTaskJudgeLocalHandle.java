/*
 * Runs the same three destination checks as the device judge, but against the local file system
 * with java.io.File. Each result is reported to the transfer handle before the method returns.
 * Every path is first passed through UtilTools.getUTF8CodeInfoFromURL. For the existence check, a
 * file that is already present means failure.
 */
package com.caltavio.transfer.handlemode.judge;

import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.transfer.handlemode.CopyTaskTransferHandle;
import com.caltavio.transfer.judgeenum.JudgeType;

import java.io.File;

public class CopyTaskJudgeLocalHandle extends CopyTaskJudgeHandle
{
	
	public CopyTaskJudgeLocalHandle(CopyTaskTransferHandle copyTaskTransferHandle)
	{
		super(copyTaskTransferHandle);
	}
	
	
	/**
	 * Overloads the base int version because of the JudgeType parameter. File.canWrite returns
	 * false when the path does not exist, so a missing destination fails.
	 */
	public void judgeCopyFileOperateIsPermit(JudgeType judgeType, String desPath)
	{
		LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "This is local dest path permit judge  __judgeCopyFileOperateIsPermit__");	
		
		mJudgeType = judgeType;
			
		boolean isPermit = isPermit(UtilTools.getUTF8CodeInfoFromURL(desPath));
		
		LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "This permit judge result = " + isPermit + "  __judgeCopyFileOperateIsPermit__");	
		
		if(isPermit)
		{
			mCopyTaskTransfer.get().finishJudgeHandle(mJudgeType, CopyTaskJudgeHandle.COPYTASKJUDGE_STATUS_SUCCESS);
		}else
		{
			mCopyTaskTransfer.get().finishJudgeHandle(mJudgeType, CopyTaskJudgeHandle.COPYTASKJUDGE_STATUS_FAILED);
		}
	}
	
	
	public void judgeCopyFileIsExistHandle(JudgeType judgeType, String desPath, String desFileName)
	{
		LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "This is local dest path file isExist judge  __judgeCopyFileIsExistHandle__");	
		
		mJudgeType = judgeType;
		
		// The directory and the name are converted separately, then joined in isFileExist.
		boolean isFielExist = isFileExist( UtilTools.getUTF8CodeInfoFromURL(desPath), UtilTools.getUTF8CodeInfoFromURL(desFileName) );
		
		LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "This fileExist judge result = " + isFielExist + " __judgeCopyFileIsExistHandle__");	
		
		if(isFielExist)
		{
			mCopyTaskTransfer.get().finishJudgeHandle(mJudgeType, CopyTaskJudgeHandle.COPYTASKJUDGE_STATUS_FAILED);
		}else
		{
			mCopyTaskTransfer.get().finishJudgeHandle(mJudgeType, CopyTaskJudgeHandle.COPYTASKJUDGE_STATUS_SUCCESS);
		}
	}
	
	
	/**
	 * Unlike the device version, this takes no file name.
	 */
	public void judgeCapacityIsEnough(JudgeType judgeType, long desFileSize, String desPath)
	{
		LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "This is local dest path volum judge  __judgeCapacityIsEnough__");	
		
		mJudgeType = judgeType;
		
		boolean isEnoughVolume = isCapacityEnough(desFileSize, UtilTools.getUTF8CodeInfoFromURL(desPath));
		
		LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "This enoughVolume judge result = " + isEnoughVolume + " __judgeCapacityIsEnough__");	
		
		if(isEnoughVolume)
		{
			mCopyTaskTransfer.get().finishJudgeHandle(mJudgeType, CopyTaskJudgeHandle.COPYTASKJUDGE_STATUS_SUCCESS);
		}else
		{
			mCopyTaskTransfer.get().finishJudgeHandle(mJudgeType, CopyTaskJudgeHandle.COPYTASKJUDGE_STATUS_FAILED);
		}
	}
	
	private boolean isPermit(String desPath)
	{
		File file = new File(desPath);
		return file.canWrite();
	}
	
	private boolean isFileExist(String desPath, String desFileName)
	{
		// Joined with the platform separator, so on a system that uses "/", "/data/dl" and "a.txt"
		// give "/data/dl/a.txt".
		File file = new File(desPath + File.separator + desFileName);
		return file.exists();
	}
	
	private boolean isCapacityEnough(long desFileSize, String disPath)
	{
		boolean isEnough;
		 
        long canUseSize = UtilTools.getCardMemorySize(disPath);
        // Only a strictly larger file fails: 500 bytes against 500 usable passes, and 501 fails.
        if(desFileSize > canUseSize)
        {
        	isEnough = false;
        }else
        {
        	isEnough = true;
        }
        
        return isEnough;
	}
}
