package com.wd.jnibean.sendstruct.sendsecuritystruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class GetUserDirList
{
	String mUserName;
	String mSDFlag;
	
	SendStandardParam mSendStandardParam;

	public GetUserDirList(String userName)
	{
		// Every constructor starts the flag as an empty string rather than null.
		mSDFlag = "";
		mUserName = userName;
		mSendStandardParam = new SendStandardParam("127.0.0.1", 
				80, "protocol.csp", 
				"security", "dirlist", 
				"get");
	}
	
	public GetUserDirList(String userName,String IP)
	{
		mSDFlag = "";
		mUserName = userName;
		mSendStandardParam = new SendStandardParam(IP, 
				80, "protocol.csp", 
				"security", "dirlist", 
				"get");
	}
	
	public GetUserDirList(String userName,String IP,int Port)
	{
		mSDFlag = "";
		mUserName = userName;
		mSendStandardParam = new SendStandardParam(IP,Port, "protocol.csp", 
				"security", "dirlist", 
				"get");
	}

	public String getSDFlag()
	{
		return mSDFlag;
	}

	public void setSDFlag(String flag)
	{
		mSDFlag = flag;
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
