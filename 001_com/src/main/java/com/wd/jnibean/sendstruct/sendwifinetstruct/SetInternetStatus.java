package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class SetInternetStatus {
	
	/**
	 * No constructor takes this value, so it is 0 unless setInternetEnable is called.
	 */
	private int mInternetEnable = 0;
	private SendStandardParam mSendStandardParam;
	
	public SetInternetStatus()
	{
		mSendStandardParam = new SendStandardParam("127.0.0.1",
												80,
												"protocol.csp",
												"net",
												"internet_enable_handle",
												"set");
	}
	
	public SetInternetStatus(String IP)
	{
		mSendStandardParam = new SendStandardParam(IP,
												80,
												"protocol.csp",
												"net",
												"internet_enable_handle",
												"set");
	}
	
	public SetInternetStatus(String IP,int Port)
	{
		mSendStandardParam = new SendStandardParam(IP,
												Port,
												"protocol.csp",
												"net",
												"internet_enable_handle",
												"set");
	}

	public int getInternetEnable() {
		return mInternetEnable;
	}

	public void setInternetEnable(int mInternetEnable) {
		this.mInternetEnable = mInternetEnable;
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}
}
