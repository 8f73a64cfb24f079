/*
 * Holds one bound P2P device: its ID and an int flag, where TYPE_ONLINE (0) marks online and
 * TYPE_OFFLINE (1) marks offline.
 */
package com.wd.jnibean;

public class P2PBindNode {
	
	public final static int TYPE_ONLINE = 0;  //在线
	public final static int TYPE_OFFLINE = 1; //离线
	
	String deviceID;
	int deviceFlag;




	public String getDeviceID() {
		return deviceID;
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

	public int getDeviceFlag() {
		return deviceFlag;
	}

	public void setDeviceFlag(int deviceFlag) {
		this.deviceFlag = deviceFlag;
	}

}
