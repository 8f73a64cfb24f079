package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.receivestruct.receivewifinetstruct.ApInfo;
import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class SetCurAp {

	private SendStandardParam mSendStandardParam	= null;
	private ApInfo mApInfo = null;
	/**
	 * Initialised to 0, so it stays 0 whether or not a constructor assigns it, unless the active
	 * constructor or setActive sets another value.
	 */
	private int mActive = 0;
	private int mNeedscan = 0;
	
	public int getNeedscan() {
		return mNeedscan;
	}

	public void setNeedscan(int mNeedscan) {
		this.mNeedscan = mNeedscan;
	}

	public SetCurAp()
	{
		mActive = 0;
		mSendStandardParam = new SendStandardParam("127.0.0.1",
												80,
												"protocol.csp",
												"net",
												"wifi_client",
												"set");
	}
	
	public SetCurAp(ApInfo apInfo)
	{	
		mApInfo = apInfo;
		mActive = 0;
		mSendStandardParam = new SendStandardParam("127.0.0.1",
										80,
										"protocol.csp",
										"net",
										"wifi_client",
										"set");
	}
	
	
	/**
	 * The only constructor that takes an active value; the port is fixed at 80 here.
	 */
	public SetCurAp(ApInfo apInfo,int active,String IP)
	{	
		mApInfo = apInfo;
		mActive = active;
		mSendStandardParam = new SendStandardParam(IP,
										80,
										"protocol.csp",
										"net",
										"wifi_client",
										"set");
	}
	
	public SetCurAp(ApInfo apInfo,String IP)
	{	
		mApInfo = apInfo;
		mActive = 0;
		mSendStandardParam = new SendStandardParam(IP,
										80,
										"protocol.csp",
										"net",
										"wifi_client",
										"set");
	}
	
	/**
	 * Does not assign mActive, but the field initialiser has already set it to 0, as the other
	 * overloads do.
	 */
	public SetCurAp(ApInfo apInfo,String IP,int Port)
	{	
		mApInfo = apInfo;
		mSendStandardParam = new SendStandardParam(IP,
										Port,
										"protocol.csp",
										"net",
										"wifi_client",
										"set");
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

	public int getActive() {
		return mActive;
	}

	public void setActive(int mActive) {
		this.mActive = mActive;
	}
	
	
}
