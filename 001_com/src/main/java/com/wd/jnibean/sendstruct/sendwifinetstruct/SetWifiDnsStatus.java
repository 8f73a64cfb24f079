package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class SetWifiDnsStatus {
	
	/**
	 * Initialised to 0; the four-argument constructor and setNodns are the only places that change
	 * it.
	 */
	private int nodns = 0;	
	private SendStandardParam mSendStandardParam;
	
	public SetWifiDnsStatus()
	{
		mSendStandardParam = new SendStandardParam("127.0.0.1",
												80,
												"protocol.csp",
												"net",
												"nodns",
												"set");
	}
	
	public SetWifiDnsStatus(String IP)
	{
		mSendStandardParam = new SendStandardParam(IP,
												80,
												"protocol.csp",
												"net",
												"nodns",
												"set");
	}
	
	public SetWifiDnsStatus(String IP,int Port)
	{
		mSendStandardParam = new SendStandardParam(IP,
												Port,
												"protocol.csp",
												"net",
												"nodns",
												"set");
	}
	
	
	/**
	 * The one constructor that takes the value; it is stored after the parameters are built.
	 */
	public SetWifiDnsStatus(String IP,int Port,int nodns)
	{
		mSendStandardParam = new SendStandardParam(IP,
												Port,
												"protocol.csp",
												"net",
												"nodns",
												"set");
		this.nodns = nodns;
	}

	public int getNodns() {
		return nodns;
	}

	public void setNodns(int nodns) {
		this.nodns = nodns;
	}
	
	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}
}
