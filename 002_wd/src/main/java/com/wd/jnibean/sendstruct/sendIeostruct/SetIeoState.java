/*
 * Pairs an "ieo_state" "set" SendStandardParam, built from host and port with fixed "ieo" strings,
 * with an int state value. The one-argument constructor uses port 80.
 */
package com.wd.jnibean.sendstruct.sendIeostruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class SetIeoState {
	private SendStandardParam mSendStandardParam;
	/**
	 * Both short constructors leave this at 0. Only the three-argument constructor, where the
	 * state comes first, or setState changes it.
	 */
	private int mState=0;
	public SetIeoState(String IP){
		this.mSendStandardParam=new SendStandardParam(IP, 80, "ieo.csp", "ieo", "ieo_state", "set");
		this.mState=0;
	}
	public SetIeoState(String IP,int port){
		this.mSendStandardParam=new SendStandardParam(IP, port, "ieo.csp", "ieo", "ieo_state", "set");
		this.mState=0;
	}
	public SetIeoState(int nState,String IP,int port){
		this.mSendStandardParam=new SendStandardParam(IP, port, "ieo.csp", "ieo", "ieo_state", "set");
		this.mState=nState;
	}	
	public int getState() {
		return mState;
	}
	public void setState(int mState) {
		this.mState = mState;
	}
	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}
	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}
	

}
