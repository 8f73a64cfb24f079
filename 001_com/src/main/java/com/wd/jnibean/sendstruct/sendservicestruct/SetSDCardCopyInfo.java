package com.wd.jnibean.sendstruct.sendservicestruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class SetSDCardCopyInfo
{
	private SendStandardParam mSendStandardParam;
	/**
	 * This is a plain int with no range check here, so whatever value is set is carried unchanged,
	 * as is mUserId.
	 */
	private int mAutoCopy;
	private int mUserId;
	
	public SetSDCardCopyInfo()
	{
		mAutoCopy = 0;
		mUserId = 0;
		mSendStandardParam = new SendStandardParam("127.0.0.1", 80, 
				"protocol.csp", "service", 
				"sdcp", "set");
	}
	
	public SetSDCardCopyInfo(int Auto,int Uid,String IP)
	{
		mAutoCopy = Auto;
		mUserId = Uid;
		mSendStandardParam = new SendStandardParam(IP, 80, 
			"protocol.csp", "service", 
			"sdcp", "set");
	}
	
	public SetSDCardCopyInfo(int Auto,int Uid,String IP,int port)
	{
		mAutoCopy = Auto;
		mUserId = Uid;
		mSendStandardParam = new SendStandardParam(IP, port, 
			"protocol.csp", "service", 
			"sdcp", "set");
	}

	public SendStandardParam getSendStandardParam()
	{
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam sendServiceStandardParam)
	{
		this.mSendStandardParam = sendServiceStandardParam;
	}
	
	public int getAutoCopy()
	{
		return mAutoCopy;
	}

	public void setAutoCopy(int autoCopy)
	{
		this.mAutoCopy = autoCopy;
	}
	
	public int getUserId()
	{
		return mUserId;
	}

	public void setUserId(int userId)
	{
		this.mUserId = userId;
	}

}
