/*
 * Wraps a time record for the time info set command, together with the request parameters that
 * target a host and port. The record is the receive-side TimeInfo type, not the TimeInfo class in
 * this package, so a value read from a device can be passed straight back through clone or
 * setTimeInfo.
 */
package com.wd.jnibean.sendstruct.sendsystemstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

// 保存时间信息(SetTimeInfo)
public class SetTimeInfo {
	private SendStandardParam mSendStandardParam;
	/**
	 * Created eagerly so clone always has a target even if setTimeInfo was never called. Calling
	 * setTimeInfo(null) would make a later clone throw.
	 */
	private com.wd.jnibean.receivestruct.receivesystemstruct.TimeInfo mTimeInfo = new com.wd.jnibean.receivestruct.receivesystemstruct.TimeInfo();
	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}
	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}
	public SetTimeInfo() {
		mSendStandardParam = new SendStandardParam("127.0.0.1",80,"protocol.csp","system","time_info","set");
	}
	
	public SetTimeInfo(String IP) {
		mSendStandardParam = new SendStandardParam(IP,80,"protocol.csp","system","time_info","set");
	}
	
	public SetTimeInfo(String IP, int port) {
		mSendStandardParam = new SendStandardParam(IP,port,"protocol.csp","system","time_info","set");
	}
	public com.wd.jnibean.receivestruct.receivesystemstruct.TimeInfo getTimeInfo() {
		return mTimeInfo;
	}
	public void setTimeInfo(com.wd.jnibean.receivestruct.receivesystemstruct.TimeInfo mTimeInfo) {
		this.mTimeInfo = mTimeInfo;
	}

	/**
	 * Copies each field into the existing mTimeInfo rather than replacing it; it throws
	 * NullPointerException if timeInfo is null.
	 */
	public void clone(com.wd.jnibean.receivestruct.receivesystemstruct.TimeInfo timeInfo) {
		// mTimeInfo keeps its own identity after the call, so references handed out earlier by
		// getTimeInfo see the new values.
		this.mTimeInfo.setDay(timeInfo.getDay());
		this.mTimeInfo.setHour(timeInfo.getHour());
		this.mTimeInfo.setInterval(timeInfo.getInterval());
		this.mTimeInfo.setListTServer(timeInfo.getListTServer());
		this.mTimeInfo.setMin(timeInfo.getMin());
		this.mTimeInfo.setMon(timeInfo.getMon());
		this.mTimeInfo.setSec(timeInfo.getSec());
		this.mTimeInfo.setSync(timeInfo.isSync());
		this.mTimeInfo.setYear(timeInfo.getYear());
		this.mTimeInfo.setZone(timeInfo.getZone());
	}
	
}
