/*
 * A plain holder of a channel number and an SSID; the channel can be set but not read back through
 * this class.
 */
package com.caltavio.handlerelatived.optimize.wifi.channel;

/**
 * 与设备同一信道上的一个 Wi-Fi 网络: 信道和 SSID
 */
public class Channel {

	private int channel;
	private String ssid;

	public void setChannel(int channel) {
		this.channel = channel;
	}
	public String getSsid() {
		return ssid;
	}
	public void setSsid(String ssid) {
		this.ssid = ssid;
	}
}
