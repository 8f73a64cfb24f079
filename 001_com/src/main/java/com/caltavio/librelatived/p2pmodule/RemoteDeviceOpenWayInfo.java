/*
 * Holds the device ID and remote device info of the last recorded hole-punching session. An empty
 * ID and a null info together mean no session is stored.
 */
package com.caltavio.librelatived.p2pmodule;

import com.caltavio.handlerelatived.dbmanage.table.RemoteDeviceInfoBean;

public class RemoteDeviceOpenWayInfo {

	private String mDeviceID = "";
	private RemoteDeviceInfoBean mRemoteDeviceInfo = null;
	
	/*
	 * 判断是否存在打洞信息
	 * @return flag	是否存在打洞信息
	 */
	public boolean isHaveOpenWayInfo(){
		boolean isHave = false;
		// Both parts must be set. For example, ID "A" with null info reports no session.
		if(!mDeviceID.equals("") && mRemoteDeviceInfo != null){
			isHave = true;
		}
		return isHave;
	}
	//初始化打洞信息
	public void initOpenWayInfo(String deviceID,RemoteDeviceInfoBean remoteDeviceInfo){
		mDeviceID = deviceID;
		mRemoteDeviceInfo = remoteDeviceInfo;
	}
	
	public void clearOpenWayInfo(){
		// Resets both parts together, so isHaveOpenWayInfo returns false afterwards.
		mDeviceID = "";
		mRemoteDeviceInfo = null;
	}
	
	public String getDeviceID() {
		return mDeviceID;
	}
	public void setDeviceID(String mDeviceID) {
		this.mDeviceID = mDeviceID;
	}
	public RemoteDeviceInfoBean getRemoteDeviceInfo() {
		return mRemoteDeviceInfo;
	}
	public void setRemoteDeviceInfo(RemoteDeviceInfoBean mRemoteDeviceInfo) {
		this.mRemoteDeviceInfo = mRemoteDeviceInfo;
	}
	
	
}
