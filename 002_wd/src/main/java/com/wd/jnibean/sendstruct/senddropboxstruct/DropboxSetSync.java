/*
 * Holds the parameters for the Sync set request. Each constructor builds a SendStandardParam from
 * the IP and fixed strings, using port 8300 unless a port is passed.
 */
package com.wd.jnibean.sendstruct.senddropboxstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class DropboxSetSync {
	private SendStandardParam mSendStandardParam;
	 public DropboxSetSync(String IP){
	    	 mSendStandardParam= new SendStandardParam(IP, 8300, 
			 "dropbox.csp", "dropbox", 
			 "Sync", "set");
		}
	 public DropboxSetSync(String IP,int port){
	    	 mSendStandardParam= new SendStandardParam(IP, port, 
			 "dropbox.csp", "dropbox", 
		 	 "Sync", "set");
		}
		public SendStandardParam getSendStandardParam() {
			return mSendStandardParam;
		}
		/**
		 * Replaces the constructor-built object, so the IP and port given earlier no longer apply.
		 */
		public void setSendStandardParam(SendStandardParam mSendStandardParam) {
			this.mSendStandardParam = mSendStandardParam;
		}
}
