/*
 * Carries an integer charge mode for the quick/slow charge command, plus the request parameters
 * that address the device.
 */
package com.wd.jnibean.sendstruct.sendsystemstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

// 快充、慢充设置(SetQuickSlowCharage)
public class SetQuickSlowCharage
{
	private SendStandardParam mSendStandardParam;
	/**
	 * The value is stored without range checks. Three constructors set it to 0, and only the (ch,
	 * IP, port) constructor or setCharge gives it another value.
	 */
	private int charge;

	public SetQuickSlowCharage() {
		charge = 0;
		mSendStandardParam = new SendStandardParam("127.0.0.1",80,"protocol.csp","system","quick_slow_charge","set");
	}
	
	/**
	 * This constructor takes the charge value first, unlike the other constructors, which begin
	 * with the address.
	 */
	public SetQuickSlowCharage(int ch, String IP, int port) {
		mSendStandardParam = new SendStandardParam(IP,port,"protocol.csp","system","quick_slow_charge","set");
		charge = ch;
	}
	
	public SetQuickSlowCharage(String IP) {
		charge = 0;
		mSendStandardParam = new SendStandardParam(IP,80,"protocol.csp","system","quick_slow_charge","set");
	}
	
	public SetQuickSlowCharage(String IP, int port) {
		charge = 0;
		mSendStandardParam = new SendStandardParam(IP,port,"protocol.csp","system","quick_slow_charge","set");
	}
	
	public int getCharge() {
		return charge;
	}
	public void setCharge(int charge) {
		this.charge = charge;
	}
	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}
	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}
}
