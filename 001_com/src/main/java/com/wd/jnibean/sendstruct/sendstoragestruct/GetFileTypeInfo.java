package com.wd.jnibean.sendstruct.sendstoragestruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class GetFileTypeInfo
{
	private SendStandardParam mSendStandardParam;
	/**
	 * Starts as an empty string, so getFilePath returns "" rather than null before it is set.
	 */
	private String mFilePath = "";
	
	
	public GetFileTypeInfo()
	{
		mSendStandardParam = new SendStandardParam("127.0.0.1", 
				80, "protocol.csp", 
				"storage", "get_filetype", 
				"get");
	}
	
	public GetFileTypeInfo(String IP)
	{
		mSendStandardParam = new SendStandardParam(IP, 
			80, "protocol.csp", 
			"storage", "get_filetype",
			"get");
	}
	
	public GetFileTypeInfo(String IP,int Port)
	{
		mSendStandardParam = new SendStandardParam(IP, 
			Port, "protocol.csp", 
			"storage", "get_filetype",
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

	public void setSendStandardParam(SendStandardParam sendStandardParam)
	{
		this.mSendStandardParam = sendStandardParam;
	}

}
