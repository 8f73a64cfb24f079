/*
 * Holds the parameters for the get_item_num get request. Each constructor builds one
 * SendStandardParam from the IP and fixed strings, using port 80 unless a port is passed.
 */
package com.wd.jnibean.sendstruct.senddlnastruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class DlnaGetFileItemNum {
     private SendStandardParam mSendStandardParam;
     public DlnaGetFileItemNum(String IP){
    	 mSendStandardParam= new SendStandardParam(IP, 80, 
    			 "dlna.csp", "dlna", 
    			 "get_item_num", "get");
    }
     
     public DlnaGetFileItemNum(String IP,int port){
    	 mSendStandardParam= new SendStandardParam(IP, port, 
    			 "dlna.csp", "dlna", 
    			 "get_item_num", "get");
    }

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	/**
	 * Replaces the object built in the constructor, so the IP and port given there no longer
	 * apply.
	 */
	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}
     
}
