/*
 * Holds a bound cloud account: the account name, the access token sent with cloud requests and a
 * device SSID, each stored without validation.
 */
package com.caltavio.viewrelatived.more.baidu;

public class BindBaiduInfo {
	   private String baiduName;
	   private String accessToken;
	   private String deviceSSID;
	   
	public String getDeviceSSID() {
		return deviceSSID;
	}
	public void setDeviceSSID(String deviceSSID) {
		this.deviceSSID = deviceSSID;
	}
	public String getBaiduName() {
		return baiduName;
	}
	public void setBaiduName(String baiduName) {
		this.baiduName = baiduName;
	}
	public String getAccessToken() {
		return accessToken;
	}
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
	   
}
