/*
 * Callback through which a copy task reports completion or a check result.
 */
package com.caltavio.transfer.iface;

import com.caltavio.transfer.judgeenum.JudgeType;

public interface ICopyTaskTransferDelegate
{
	void finishCopyTaskCommandHandle(int transtype);
	
	void checkCopyTaskCommandHandle(JudgeType judgeType, int isPermit);
}
