/*
 * Holds the parameters for the DeveAccount get request. Each constructor builds a
 * SendStandardParam from the IP and fixed strings, using port 8300 unless a port is passed.
 */
package com.wd.jnibean.sendstruct.senddropboxstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class DropboxGetDeveAccount {
	private SendStandardParam mSendStandardParam;
	 public DropboxGetDeveAccount(String IP){
	    	 mSendStandardParam= new SendStandardParam(IP, 8300, 
	    			 "dropbox.csp", "dropbox", 
	    			 "DeveAccount", "get");
		}
	 public DropboxGetDeveAccount(String IP,int port){
	    	 mSendStandardParam= new SendStandardParam(IP, port, 
	    			 "dropbox.csp", "dropbox", 
	     			 "DeveAccount", "get");
		}
		public SendStandardParam getSendStandardParam() {
			return mSendStandardParam;
		}
		/**
		 * Replaces the constructor-built object, so the IP and port given earlier no longer apply.
		 */
		public void setSendStandardParam(SendStandardParam sendStandardParam) {
			this.mSendStandardParam = sendStandardParam;
		}
}
