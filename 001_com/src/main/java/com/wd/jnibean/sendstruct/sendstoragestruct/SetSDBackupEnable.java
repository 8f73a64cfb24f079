package com.wd.jnibean.sendstruct.sendstoragestruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class SetSDBackupEnable
{
	private SendStandardParam mSendStandardParam;
	private int enable;
	
	public SetSDBackupEnable()
	{
		mSendStandardParam = new SendStandardParam("127.0.0.1", 
				80,"protocol.csp",
				"storage", "sdbackup_for_asus",
				"set");
		enable = 0;
	}
	
	public SetSDBackupEnable(String IP)
	{
		mSendStandardParam = new SendStandardParam(IP, 
				80,"protocol.csp",
				"storage", "sdbackup_for_asus",
				"set");
		enable = 0;
	}
	
	public SetSDBackupEnable(String IP,int Port)
	{
		mSendStandardParam = new SendStandardParam(IP, 
				Port,"protocol.csp",
				"storage", "sdbackup_for_asus",
				"set");
		enable = 0;
	}
	
	public SetSDBackupEnable(int enable,String IP,int Port)
	{	
		mSendStandardParam = new SendStandardParam(IP, 
				Port,"protocol.csp",
				"storage", "sdbackup_for_asus",
				"set");
		// The "this." prefix is needed because the parameter shadows the field of the same name.
		// Without it the assignment would go to the parameter and the field would stay 0.
		this.enable = enable;
	}
	
	public int getEnable()
	{
		return this.enable;
	}
	
	public void setEnable(int enable)
	{
		this.enable = enable;
	}


	public SendStandardParam getSendStandardParam()
	{
		return mSendStandardParam;
	}


	public void setSendStandardParam(SendStandardParam mSendStandardParam)
	{
		this.mSendStandardParam = mSendStandardParam;
	}
	
}
