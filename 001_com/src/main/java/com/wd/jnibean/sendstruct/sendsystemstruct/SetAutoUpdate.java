/*
 * Carries an on/off flag for the device's auto update setting, together with the request
 * parameters that address it. Each constructor fixes the same command strings and differs only in
 * host and port.
 */
package com.wd.jnibean.sendstruct.sendsystemstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

// 自动更新使能（SetAutoUpdate）
public class SetAutoUpdate
{
	private SendStandardParam mSendStandardParam;
	private boolean mActive;
	/**
	 * Every constructor sets the flag to true, so a caller must call setActive(false) to send a
	 * disable.
	 */
	public SetAutoUpdate() {
		mSendStandardParam = new SendStandardParam("127.0.0.1",80,"protocol.csp","system","auto_update","set");
		setActive(true);
	}
	public SetAutoUpdate(String IP) {
		mSendStandardParam = new SendStandardParam(IP,80,"protocol.csp","system","auto_update","set");
		setActive(true);
	}
	public SetAutoUpdate(String IP, int Port) {
		mSendStandardParam = new SendStandardParam(IP,Port,"protocol.csp","system","auto_update","set");
		setActive(true);
	}
	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}

	public boolean isActive() {
		return mActive;
	}

	public void setActive(boolean mActive) {
		this.mActive = mActive;
	}
}
