/*
 * Builds the parameters that read the PPPoE status: host, port, "protocol.csp", "net",
 * "pppoe_status" and "get". They are exposed through the getter.
 */
package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class GetPPPOEStatus {
	
	private SendStandardParam mSendStandardParam;
	
	public GetPPPOEStatus(String IP,int Port)
	{	
		mSendStandardParam = new SendStandardParam(IP,
												Port,
												"protocol.csp",
												"net",
												"pppoe_status",
												"get");
	}
	
	public GetPPPOEStatus()
	{
		mSendStandardParam = new SendStandardParam("127.0.0.1",
				80,
				"protocol.csp",
				"net",
				"pppoe_status",
				"get");
	}
	
	public GetPPPOEStatus(String IP)
	{	
		mSendStandardParam = new SendStandardParam(IP,
												80,
												"protocol.csp",
												"net",
												"pppoe_status",
												"get");
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}
}
