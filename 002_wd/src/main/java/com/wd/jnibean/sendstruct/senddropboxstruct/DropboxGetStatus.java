/*
 * Holds the parameters for the GetStatus get request. Each of the four constructors builds a
 * SendStandardParam from the IP and fixed strings, using port 8300 unless one is passed, and two
 * of them also store a path. The path is kept beside the param object rather than inside it, so it
 * is read separately through getPath.
 */
package com.wd.jnibean.sendstruct.senddropboxstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class DropboxGetStatus {
	private SendStandardParam mSendStandardParam;
	/**
	 * Stays null after a constructor that takes no path, until setPath is called.
	 */
	private String mPath;
	public String getPath() {
		return mPath;
	}
	public void setPath(String mPath) {
		this.mPath = mPath;
	}
	 public DropboxGetStatus(String IP){
	    	 mSendStandardParam= new SendStandardParam(IP, 8300, 
	    			 "dropbox.csp", "dropbox", 
	    			 "GetStatus", "get");
		}
	 public DropboxGetStatus(String IP,int port){
	    	 mSendStandardParam= new SendStandardParam(IP, port, 
	    			 "dropbox.csp", "dropbox", 
			 			 "GetStatus", "get");
		}
	 public DropboxGetStatus(String IP,String path){
	    	 mSendStandardParam= new SendStandardParam(IP, 8300, 
	    			 "dropbox.csp", "dropbox", 
			 			 "GetStatus", "get");
	    	 mPath=path;
		}
	 public DropboxGetStatus(String IP,int port,String path){
	    	 mSendStandardParam= new SendStandardParam(IP, port, 
	    			 "dropbox.csp", "dropbox", 
			 			 "GetStatus", "get");
	    	 mPath=path;
		}
		public SendStandardParam getSendStandardParam() {
			return mSendStandardParam;
		}
		/**
		 * Replaces only the param object; the stored path is left as it was.
		 */
		public void setSendStandardParam(SendStandardParam mSendStandardParam) {
			this.mSendStandardParam = mSendStandardParam;
		}
}
