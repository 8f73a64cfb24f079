/*
 * Bundles a "Vdelete" "set" request: a SendStandardParam built from host, port and fixed "cloud"
 * strings, plus a path and an int dir filled in by the full constructor or the setters.
 */
package com.wd.jnibean.sendstruct.sendCloudstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class CloudDeleteVirtualFile {
	private SendStandardParam mSendStandardParam;
	private String path;
	private int dir;
	/**
	 * Uses port 80, and path and dir start as an empty string and 0 rather than null.
	 */
	public CloudDeleteVirtualFile(String IP){
		this.mSendStandardParam=new SendStandardParam(IP, 80, "cloud.csp", "cloud", "Vdelete", "set");
		this.path="";
		this.dir=0;
	}
	public CloudDeleteVirtualFile(String IP,int port){
		this.mSendStandardParam=new SendStandardParam(IP, port, "cloud.csp", "cloud", "Vdelete", "set");
		this.path="";
		this.dir=0;
	}
	/**
	 * Port comes before path and dir; nothing is checked, so a null path is stored as given.
	 */
	public CloudDeleteVirtualFile(String IP,int port,String path,int dir){
		this.mSendStandardParam=new SendStandardParam(IP, port, "cloud.csp", "cloud", "Vdelete", "set");
		this.path=path;
		this.dir=dir;
	}	
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public int getDir() {
		return dir;
	}
	public void setDir(int dir) {
		this.dir = dir;
	}		
	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}
	public void setSendStandardParam(SendStandardParam sendStandardParam) {
		this.mSendStandardParam = sendStandardParam;
	}
}
