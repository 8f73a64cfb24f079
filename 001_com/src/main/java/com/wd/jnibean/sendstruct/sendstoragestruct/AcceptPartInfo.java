/*
 * Holds a disk name and a SendStandardParam built with "protocol.csp", "storage", "partopt" and
 * "get". The constructors that take a disk name build the parameter object first and then store
 * the name through setDiskName.
 */
package com.wd.jnibean.sendstruct.sendstoragestruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class AcceptPartInfo
{
	private String mDiskName;
	private SendStandardParam mSendStandardParam;
	
	public AcceptPartInfo()
	{
		mSendStandardParam = new SendStandardParam("127.0.0.1", 
				80, "protocol.csp",
				"storage", "partopt",
				"get");
	}
	
	public AcceptPartInfo(String strDiskName,String IP)
	{
		mSendStandardParam = new SendStandardParam(IP, 
				80, "protocol.csp",
				"storage", "partopt",
				"get");
		setDiskName(strDiskName);
	}
	
	public AcceptPartInfo(String strDiskName,String IP,int Port)
	{
		mSendStandardParam = new SendStandardParam(IP, 
				Port, "protocol.csp",
				"storage", "partopt",
				"get");
		setDiskName(strDiskName);
	}

	public SendStandardParam getSendStandardParam()
	{
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam)
	{
		this.mSendStandardParam = mSendStandardParam;
	}

	public String getDiskName()
	{
		return mDiskName;
	}

	public void setDiskName(String diskName)
	{
		this.mDiskName = diskName;
	}

	

}
