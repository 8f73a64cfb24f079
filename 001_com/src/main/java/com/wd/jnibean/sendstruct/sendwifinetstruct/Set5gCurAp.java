package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.receivestruct.receivewifinetstruct.ApInfo;
import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class Set5gCurAp {

	/**
	 * Every constructor replaces this null with a new parameter object.
	 */
	private SendStandardParam mSendStandardParam	= null;
	/**
	 * Stays null when the no-argument constructor is used, until setApInfo is called.
	 */
	private ApInfo mApInfo = null;
	/**
	 * mNeedScan and mActive start at 0; mActive is also set by the active constructor.
	 */
	private int mNeedScan = 0;
	private int mActive = 0;
	
	public Set5gCurAp()
	{
		mSendStandardParam = new SendStandardParam("127.0.0.1",
												80,
												"protocol.csp",
												"net",
												"wifi_5gclient",
												"set");
	}
	
	public Set5gCurAp(ApInfo apInfo)
	{	
		mApInfo = apInfo;
		mSendStandardParam = new SendStandardParam("127.0.0.1",
										80,
										"protocol.csp",
										"net",
										"wifi_5gclient",
										"set");
	}
	
	
	/**
	 * The only constructor that takes an active value; the port is fixed at 80 here.
	 */
	public Set5gCurAp(ApInfo apInfo,int active,String IP)
	{	
		mApInfo = apInfo;
		mActive = active;
		mSendStandardParam = new SendStandardParam(IP,
										80,
										"protocol.csp",
										"net",
										"wifi_5gclient",
										"set");
	}
	
	public Set5gCurAp(ApInfo apInfo,String IP)
	{	
		mApInfo = apInfo;
		mSendStandardParam = new SendStandardParam(IP,
										80,
										"protocol.csp",
										"net",
										"wifi_5gclient",
										"set");
	}
	
	/**
	 * Leaves mActive at its initial 0, like the other constructors without an active argument.
	 */
	public Set5gCurAp(ApInfo apInfo,String IP,int Port)
	{	
		mApInfo = apInfo;
		mSendStandardParam = new SendStandardParam(IP,
										Port,
										"protocol.csp",
										"net",
										"wifi_5gclient",
										"set");
	}
	
	
	public int getActive() {
		return mActive;
	}

	public void setActive(int mActive) {
		this.mActive = mActive;
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}
	
	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}
	public ApInfo getApInfo() {
		return mApInfo;
	}

	public void setApInfo(ApInfo mApInfo) {
		this.mApInfo = mApInfo;
	}

	public int getNeedScan() {
		return mNeedScan;
	}

	public void setNeedScan(int mNeedScan) {
		this.mNeedScan = mNeedScan;
	}
	
	
}
