package com.wd.jnibean.sendstruct.sendstoragestruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class SetHideFile
{
	private SendStandardParam mSendStandardParam;
	/**
	 * Defaults to an empty string, so getFilePath does not return null unless setFilePath is given
	 * null.
	 */
	private String mFilePath = "";
	
	public SetHideFile()
	{
		mSendStandardParam = new SendStandardParam("127.0.0.1", 
				80, "protocol.csp", 
				"storage", "set_hidefile", 
				"get");
	}
	
	public SetHideFile(String IP)
	{
		mSendStandardParam = new SendStandardParam(IP, 
			80, "protocol.csp", 
			"storage", "set_hidefile",
			"get");
	}
	
	public SetHideFile(String IP,int Port)
	{
		mSendStandardParam = new SendStandardParam(IP, 
				Port, "protocol.csp", 
				"storage", "set_hidefile",
				"get");
	}

	public String getFilePath()
	{
		return mFilePath;
	}

	public void setFilePath(String filePath)
	{
		this.mFilePath = filePath;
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
