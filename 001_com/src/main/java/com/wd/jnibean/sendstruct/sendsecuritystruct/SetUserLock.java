package com.wd.jnibean.sendstruct.sendsecuritystruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class SetUserLock
{
	private String mUserName;
	
	/**
	 * There is no default beyond Java's false, since every constructor takes the lock state as an
	 * argument.
	 */
	private boolean mIsUserLock;
	
	private SendStandardParam mSendStandardParam;
	
	public SetUserLock(String userName,boolean isUserLock)
	{
		mUserName = userName;
		mIsUserLock = isUserLock;
		mSendStandardParam = new SendStandardParam("127.0.0.1", 80,
			"protocol.csp", "security",
			"userlock","set");
	}
	
	public SetUserLock(String userName,boolean isUserLock,String IP)
	{
		mUserName = userName;
		mIsUserLock = isUserLock;
		mSendStandardParam = new SendStandardParam(IP, 80,
			"protocol.csp", "security",
			"userlock","set");
	}
	
	public SetUserLock(String userName,boolean isUserLock,String IP,int Port)
	{
		mUserName = userName;
		mIsUserLock = isUserLock;
		mSendStandardParam = new SendStandardParam(IP, Port,
			"protocol.csp", "security",
			"userlock","set");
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

	public boolean isUserLock()
	{
		return mIsUserLock;
	}

	public void setIsUserLock(boolean is)
	{
		this.mIsUserLock = is;
	}

}
