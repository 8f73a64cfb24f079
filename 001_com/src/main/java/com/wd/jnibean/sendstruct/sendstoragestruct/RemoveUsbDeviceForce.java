package com.wd.jnibean.sendstruct.sendstoragestruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class RemoveUsbDeviceForce
{
	private String mDiskName;
	private SendStandardParam mSendStandardParam;
	
	public static final String BRAND_USBRM_FORCE_NORMAL = "0";  				//正常弹出方式
	public static final String BRAND_USBRM_FORCE_FORCED = "1";  				//强制弹出方式
	
	/**
	 * The flag is stored as a string, not a boolean. setForce and the four-argument constructor
	 * accept any string without checking it against the two constants.
	 */
	private String mForce = BRAND_USBRM_FORCE_NORMAL;
	
	public RemoveUsbDeviceForce()
	{
		mSendStandardParam = new SendStandardParam("127.0.0.1", 
				80, "protocol.csp",
				"storage", "brand_usbrm",
				"set");
	}
	
	public RemoveUsbDeviceForce(String strDiskName,String IP)
	{
		mSendStandardParam = new SendStandardParam(IP, 
				80, "protocol.csp",
				"storage", "brand_usbrm",
				"set");
		
		setDiskName(strDiskName);
	}
	
	public RemoveUsbDeviceForce(String strDiskName,String IP,int Port)
	{
		mSendStandardParam = new SendStandardParam(IP, 
				Port, "protocol.csp",
				"storage", "brand_usbrm",
				"set");
		
		setDiskName(strDiskName);
	}
	
	public RemoveUsbDeviceForce(String flag,String strDiskName,String IP,int Port)
	{
		mSendStandardParam = new SendStandardParam(IP, 
				Port, "protocol.csp",
				"storage", "brand_usbrm",
				"set");
		
		setDiskName(strDiskName);
		
		// This is assigned last, after the parameter object and disk name, and it overrides the
		// NORMAL default from the field initialiser.
		mForce = flag;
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

	public String getForce()
	{
		return mForce;
	}

	public void setForce(String force)
	{
		this.mForce = force;
	}
}
