/*
 * Holds the parameters for a "Multi_down" "set" request. It builds one SendStandardParam from the
 * caller's IP and port plus fixed "baidupcs" strings, and carries an int flag beside it. The
 * one-argument constructor uses port 8400.
 */
package com.wd.jnibean.sendstruct.sendBaidustruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class SetBaidupcsMultidown {
	private SendStandardParam mSendStandardParam;
	/**
	 * Starts at 0 and keeps that value unless the three-argument constructor or setOn supplies
	 * another.
	 */
	private int on=0;
	public SetBaidupcsMultidown(String IP){
		this.mSendStandardParam=new SendStandardParam(IP, 8400, "baidupcs.csp", "baidupcs", "Multi_down", "set");
	}
	public SetBaidupcsMultidown(String IP,int port){
		this.mSendStandardParam=new SendStandardParam(IP, port, "baidupcs.csp", "baidupcs", "Multi_down", "set");
	}
	public SetBaidupcsMultidown(int on,String IP,int port){
		this.mSendStandardParam=new SendStandardParam(IP, port, "baidupcs.csp", "baidupcs", "Multi_down", "set");
		this.on=on;
	}	
	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}
	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}
	public int getOn() {
		return on;
	}
	public void setOn(int on) {
		this.on = on;
	}
	

}
