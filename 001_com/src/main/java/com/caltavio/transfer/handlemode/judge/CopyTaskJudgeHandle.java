/*
 * Holds the state shared by the local and device copy-task judges: the status codes passed to
 * finishJudgeHandle, the owning transfer handle and the judge type of the current check. Its own
 * int-typed judge methods do nothing.
 */
package com.caltavio.transfer.handlemode.judge;

import com.caltavio.transfer.handlemode.CopyTaskTransferHandle;
import com.caltavio.transfer.judgeenum.JudgeType;

import java.lang.ref.WeakReference;

public class CopyTaskJudgeHandle
{
	public final static int COPYTASKJUDGE_STATUS_SUCCESS = 10;
	public final static int COPYTASKJUDGE_STATUS_FAILED = COPYTASKJUDGE_STATUS_SUCCESS + 1;
	public final static int COPYTASKJUDGE_STATUS_ERROR = COPYTASKJUDGE_STATUS_FAILED + 1;
	
	/**
	 * Weak, so a judge does not keep the transfer handle alive; get() returns null once that
	 * handle has been collected.
	 */
	protected WeakReference<CopyTaskTransferHandle> mCopyTaskTransfer;
	protected JudgeType mJudgeType;
	
	public CopyTaskJudgeHandle(CopyTaskTransferHandle copyTaskTransferHandle)
	{
		mCopyTaskTransfer = new WeakReference<CopyTaskTransferHandle>(copyTaskTransferHandle);
	
	}
	
	
	public void judgeCopyFileOperateIsPermit(int judgeType, String desPath)
	{}
	
	public void judgeCopyFileIsExistHandle(int judgeType, String desPath, String desFileName)
	{}
	  

	public void judgeCapacityIsEnough(int judgeType, long desFileSize, String desPath)
	{}
		
}
