package com.wd.jnibean.sendstruct.sendupnpstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class SetProStop {
	private String strUdn;
	private SendStandardParam mSendStandardParam;

	public SetProStop(String udn, String IP) {
		mSendStandardParam = new SendStandardParam(IP, 8201, "control.csp", "UPnP", "pro_stop",
				"set");
		strUdn = udn;
	}

	public SetProStop(String udn) {
		mSendStandardParam = new SendStandardParam("127.0.0.1", 8201, "control.csp", "UPnP",
				"pro_stop", "set");
		strUdn = udn;
	}

	public SetProStop(String udn, String IP, int port) {
		mSendStandardParam = new SendStandardParam(IP, port, "control.csp", "UPnP", "pro_stop",
				"set");
		strUdn = udn;
	}

	public SendStandardParam getmSendStandardParam() {
		return mSendStandardParam;
	}

	public void setmSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}

	public String getStrUdn() {
		return strUdn;
	}

	/**
	 * Changing the UDN here leaves mSendStandardParam as it was built, since the two fields are
	 * independent.
	 */
	public void setStrUdn(String strUdn) {
		this.strUdn = strUdn;
	}
}
