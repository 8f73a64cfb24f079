/*
 * Carries one integer flag with a SendStandardParam fixed to "protocol.csp", "net", "nodns" and
 * "set". The constructors vary only the host, the port and, in one case, the flag.
 */
package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class SetWifiDnsStatus {

	private SendStandardParam mSendStandardParam;
	/**
	 * Starts at 0 and stays 0 for every constructor except the three-argument one. No range is
	 * enforced on it.
	 */
	private int nodns = 0;

	public SetWifiDnsStatus() {
		mSendStandardParam = new SendStandardParam("127.0.0.1", 80, "protocol.csp", "net", "nodns", "set");
	}

	public SetWifiDnsStatus(String IP) {
		mSendStandardParam = new SendStandardParam(IP, 80, "protocol.csp", "net", "nodns", "set");
	}

	public SetWifiDnsStatus(String IP, int Port) {
		mSendStandardParam = new SendStandardParam(IP, Port, "protocol.csp", "net", "nodns", "set");
	}

	public SetWifiDnsStatus(String IP, int Port, int nodns) {
		mSendStandardParam = new SendStandardParam(IP, Port, "protocol.csp", "net", "nodns", "set");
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
