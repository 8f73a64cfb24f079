package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class GetChannelList {
	
	/**
	 * Flag values for the four-argument constructor: 0 selects wifi_channel_list and 1 selects
	 * wifi_channel_list_5G.
	 */
	public static int FLAG_WIFI_TYPE_24G = 0;
	public static int FLAG_WIFI_TYPE_5G = 1;
	
	private SendStandardParam mSendStandardParam;
	
	public GetChannelList()
	{
		mSendStandardParam = new SendStandardParam("127.0.0.1",
												80,
												"protocol.csp",
												"net",
												"wifi_channel_list",
												"get");
	}
	
	public GetChannelList(String IP)
	{
		mSendStandardParam = new SendStandardParam(IP,
												80,
												"protocol.csp",
												"net",
												"wifi_channel_list",
												"get");
	}
	
	
	public GetChannelList(String IP,int Port)
	{	
		mSendStandardParam = new SendStandardParam(IP,
												Port,
												"protocol.csp",
												"net",
												"wifi_channel_list",
												"get");
	}

	/**
	 * Any flag other than 0 or 1 leaves mSendStandardParam null, so getSendStandardParam then
	 * returns null.
	 */
	public GetChannelList(String ip,int port,int iflag) {
		 if(iflag == FLAG_WIFI_TYPE_24G)
		 {
			 mSendStandardParam = new SendStandardParam(ip,
						port,
						"protocol.csp",
						"net",
						"wifi_channel_list",
						"get");
		 }
		 else if(iflag == FLAG_WIFI_TYPE_5G) 
		 {
			 mSendStandardParam = new SendStandardParam(ip,
						port,
						"protocol.csp",
						"net",
						"wifi_channel_list_5G",
						"get");
		 }
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}
}
