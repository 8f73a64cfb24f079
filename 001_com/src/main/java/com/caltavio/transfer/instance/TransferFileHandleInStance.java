/*
 * Eager singleton holding one TransferFileParserHandle built with the registered user's ID. The
 * instance is created during class initialisation, so the registered device user info must be in
 * place before this class is first touched.
 */
package com.caltavio.transfer.instance;

import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.transfer.handlemode.TransferFileParserHandle;

public class TransferFileHandleInStance
{
	public static TransferFileHandleInStance transFHInStance = new TransferFileHandleInStance();
	private TransferFileParserHandle mTransferFileParserHandle;
	
	public static TransferFileHandleInStance getInstance()
	{
		return transFHInStance;
	}
	
	private TransferFileHandleInStance()
	{
		int userID = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getUserInfoBean().getUID();
		mTransferFileParserHandle = new TransferFileParserHandle(userID);
	}
	
	public TransferFileParserHandle getTransferFileParserHandle()
	{
		return mTransferFileParserHandle;
	}
}
