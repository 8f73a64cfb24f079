/*
 * Holds one ieo state change. Each constructor fills a SendStandardParam with "ieo.csp", "ieo",
 * "ieo_state" and "set" plus the host and port (80 for the IP-only form), and mState carries the
 * value to apply.
 */
package com.wd.jnibean.sendstruct.sendIeostruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 * 描述：设置ieo状态信息
 * 
 */
public class SetIeoState {

	private SendStandardParam mSendStandardParam;
	private int mState = 0;

	/**
	 * Only this constructor takes the state; the other two reset mState to 0, which matches its
	 * field default.
	 */
	public SetIeoState(int nState, String IP, int port) {
		mSendStandardParam = new SendStandardParam(IP, port,
				"ieo.csp", "ieo",
				"ieo_state", "set");
		mState = nState;
	}

	public SetIeoState(String IP) {
		mSendStandardParam = new SendStandardParam(IP,
				80, "ieo.csp",
				"ieo", "ieo_state",
				"set");
		mState = 0;
	}

	public SetIeoState(String IP, int port) {
		mSendStandardParam = new SendStandardParam(IP, port,
				"ieo.csp", "ieo",
				"ieo_state", "set");
		mState = 0;
	}

	/**
	 * @return the state
	 */
	public int getState() {
		return mState;
	}

	/**
	 * @param state
	 *            the state to set
	 */
	public void setState(int state) {
		mState = state;
	}

	/**
	 * @return the mSendStandardParam
	 */
	public SendStandardParam getSendStandardParam() {
		// Returns the held object itself, not a copy.
		return mSendStandardParam;
	}

	/**
	 * @param sendStandardParam
	 *            the sendStandardParam to set
	 */
	public void setSendStandardParam(SendStandardParam sendStandardParam) {
		this.mSendStandardParam = sendStandardParam;
	}
}
