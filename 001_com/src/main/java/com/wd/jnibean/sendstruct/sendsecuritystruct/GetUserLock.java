package com.wd.jnibean.sendstruct.sendsecuritystruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class GetUserLock
{
	private String mUserName;
	
	/**
	 * setSendStandardParam replaces this whole object. The constructors are the only place that
	 * supplies the fixed strings.
	 */
	private SendStandardParam mSendStandardParam;
	
	public GetUserLock(String userName)
	{
		mUserName = userName;
		mSendStandardParam = new SendStandardParam("127.0.0.1", 80,
			"protocol.csp", "security",
			"userlock","get");
	}
	
	public GetUserLock(String userName,String IP)
	{
		mUserName = userName;
		mSendStandardParam = new SendStandardParam(IP, 80,
			"protocol.csp", "security",
			"userlock","get");
	}
	
	public GetUserLock(String userName,String IP,int Port)
	{
		mUserName = userName;
		mSendStandardParam = new SendStandardParam(IP, Port,
			"protocol.csp", "security",
			"userlock","get");
	}
	


	public SendStandardParam getSendStandardParam()
	{
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam sendStandardParam)
	{
		mSendStandardParam = sendStandardParam;
	}

	public String getUserName()
	{
		return mUserName;
	}

	public void setUserName(String userName)
	{
		mUserName = userName;
	}
	
	
}
