/*
 * Receives a judge's outcome as a JudgeType plus status code.
 */
package com.caltavio.transfer.iface;

import com.caltavio.transfer.judgeenum.JudgeType;

public interface IFinishJudge
{
      public void finishJudgeHandle(JudgeType judgeType, int finishStatus);
      
}
