package com.wd.jnibean.sendstruct.sendservicestruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 * Request holder for service/sdcp "get"; holds no fields beyond the request parameters.
 */
public class GetSDCardCopyInfo
{

	private SendStandardParam mSendStandardParam;
	
	public  GetSDCardCopyInfo(String IP)
	{
		mSendStandardParam = new SendStandardParam(IP, 80, 
			"protocol.csp", "service", 
			"sdcp", "get");
	}
	
	public GetSDCardCopyInfo()
	{
		mSendStandardParam = new SendStandardParam("127.0.0.1", 80, 
				"protocol.csp", "service", 
				"sdcp", "get");
	}
	
	/**
	 * Only constructor that takes a port; the others use 80.
	 */
	public  GetSDCardCopyInfo(String IP,int port)
	{
		mSendStandardParam = new SendStandardParam(IP, port, 
			"protocol.csp", "service", 
			"sdcp", "get");
	}

	public SendStandardParam getSendStandardParam()
	{
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam sendServiceStandardParam)
	{
		this.mSendStandardParam = sendServiceStandardParam;
	}

	


}
