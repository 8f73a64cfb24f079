/*
 * Bundles a "Vrename" "set" request: a SendStandardParam built from host, port and fixed "cloud"
 * strings, plus a from and a to string supplied through the four-argument constructor or the
 * setters.
 */
package com.wd.jnibean.sendstruct.sendCloudstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class CloudRenameVirtualFile {
	private SendStandardParam mSendStandardParam;
	private String from;
	private String to;
	/**
	 * Uses port 80, and from and to start as empty strings rather than null.
	 */
	public CloudRenameVirtualFile(String IP){
		this.mSendStandardParam=new SendStandardParam(IP, 80, "cloud.csp", "cloud", "Vrename", "set");
		this.from="";
		this.to="";
	}
	public CloudRenameVirtualFile(String IP,int port){
		this.mSendStandardParam=new SendStandardParam(IP, port, "cloud.csp", "cloud", "Vrename", "set");
		this.from="";
		this.to="";
	}
	/**
	 * Port comes before the two names, and from precedes to. Nothing is checked, so null values
	 * are stored as given.
	 */
	public CloudRenameVirtualFile(String IP,int port,String from,String to){
		this.mSendStandardParam=new SendStandardParam(IP, port, "cloud.csp", "cloud", "Vrename", "set");
		this.from=from;
		this.to=to;
	}
	public String getFrom() {
		return from;
	}
	public void setFrom(String from) {
		this.from = from;
	}
	public String getTo() {
		return to;
	}
	public void setTo(String to) {
		this.to = to;
	}
	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}
	public void setSendStandardParam(SendStandardParam sendStandardParam) {
		this.mSendStandardParam = sendStandardParam;
	}	
}
