package com.wd.jnibean.sendstruct.sendservicestruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/*
 *SDcopy状态设置
 */
public class SetSDCardCopyStatus
{
	private SendStandardParam mSendStandardParam;
	/**
	 * Any int is accepted, since neither the constructors nor setCopyStatus restrict the value.
	 */
	private int mCopyStatus;
	
	public SetSDCardCopyStatus()
	{
		mCopyStatus = 0;
		mSendStandardParam = new SendStandardParam("127.0.0.1", 80,
			"protocol.csp", "service", 
			"sdcp_enable", "set");
	}
	
	public SetSDCardCopyStatus(int status,String ip)
	{
		mCopyStatus = status;
		mSendStandardParam = new SendStandardParam(ip, 80,
			"protocol.csp", "service", 
			"sdcp_enable", "set");
	}
	
	public SetSDCardCopyStatus(int status,String ip,int port)
	{
		mCopyStatus = status;
		mSendStandardParam = new SendStandardParam(ip, port,
			"protocol.csp", "service", 
			"sdcp_enable", "set");
	}

	public SendStandardParam getSendStandardParam()
	{
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam sendServiceStandardParam)
	{
		this.mSendStandardParam = sendServiceStandardParam;
	}

	public int getCopyStatus()
	{
		return mCopyStatus;
	}

	public void setCopyStatus(int status)
	{
		this.mCopyStatus = status;
	}

	

}
