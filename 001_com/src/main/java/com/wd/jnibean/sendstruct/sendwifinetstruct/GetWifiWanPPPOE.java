/*
 * Builds the parameters that read the wifi_wan_pppoe entry with "get" under "net" through
 * protocol.csp. They are exposed through the getter.
 */
package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class GetWifiWanPPPOE {
	
	private SendStandardParam mSendStandardParam;
	
	public GetWifiWanPPPOE(String IP,int Port)
	{	
		mSendStandardParam = new SendStandardParam(IP,
												Port,
												"protocol.csp",
												"net",
												"wifi_wan_pppoe",
												"get");
	}
	
	public GetWifiWanPPPOE()
	{
		mSendStandardParam = new SendStandardParam("127.0.0.1",
				80,
				"protocol.csp",
				"net",
				"wifi_wan_pppoe",
				"get");
	}
	
	public GetWifiWanPPPOE(String IP)
	{	
		mSendStandardParam = new SendStandardParam(IP,
												80,
												"protocol.csp",
												"net",
												"wifi_wan_pppoe",
												"get");
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}
	
}
