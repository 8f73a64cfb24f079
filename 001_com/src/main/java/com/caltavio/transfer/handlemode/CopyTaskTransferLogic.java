/*
 * Two helpers over shared singletons: one reads the registered user's UID, and the other resets
 * the finished and error task lists.
 */
package com.caltavio.transfer.handlemode;

import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.transfer.instance.TransferFileHandleInStance;

import java.util.ArrayList;

public class CopyTaskTransferLogic {
	
	
	public int deleteCopyTaskInfoDBAllData(int status){
		int userID = 0;
		// The result is the UID from the registered-device user record; the status argument is not
		// read.
		userID = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getUserInfoBean().getUID();
		
		return userID;
	}

	//清空已完成和出错的任务记录
	public void refreshArray(){
		 
		RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getUserInfoBean().getUID();
		
		ArrayList<CopyTaskInfoBean> m_ErrorTaskArray = new ArrayList<>();
		ArrayList<CopyTaskInfoBean> m_FinishTaskArray = new ArrayList<>();
		
		// New empty lists replace the old ones instead of clearing them, so code still holding the
		// old lists keeps their contents.
		TransferFileHandleInStance.getInstance().getTransferFileParserHandle().setM_FinishTaskArray(m_FinishTaskArray);
		TransferFileHandleInStance.getInstance().getTransferFileParserHandle().setM_ErrorTaskArray(m_ErrorTaskArray);
		
	}
	
}
