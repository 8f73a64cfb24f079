package com.wd.jnibean.sendstruct.sendstoragestruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class RemoveUsbDevice
{
	private String mDiskName;
	private SendStandardParam mSendStandardParam;
	
	/**
	 * This constructor leaves the disk name null. Only the other constructors or setDiskName fill
	 * it.
	 */
	public RemoveUsbDevice()
	{
		mSendStandardParam = new SendStandardParam("127.0.0.1", 
				80, "protocol.csp",
				"storage", "usbremove",
				"set");
	}
	
	public RemoveUsbDevice(String strDiskName,String IP)
	{
		mSendStandardParam = new SendStandardParam(IP, 
				80, "protocol.csp",
				"storage", "usbremove",
				"set");
		setDiskName(strDiskName);
	}
	
	public RemoveUsbDevice(String strDiskName,String IP,int Port)
	{
		mSendStandardParam = new SendStandardParam(IP, 
				Port, "protocol.csp",
				"storage", "usbremove",
				"set");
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
