/*
 * Plain holder for one MAC range that AutoConnectHddWiFi iterates. The addresses stay strings and
 * are parsed only there, where the bounds may come in either order.
 */
package com.caltavio.viewrelatived.guide;

/**
 * 硬盘 MAC 地址范围: 标志, 开始地址和结束地址
 */
public class MacAddress {

	private String flag;
	private String startAddress;
	private String endAddress;

	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public String getStartAddress() {
		return startAddress;
	}
	public void setStartAddress(String startAddress) {
		this.startAddress = startAddress;
	}
	public String getEndAddress() {
		return endAddress;
	}
	public void setEndAddress(String endAddress) {
		this.endAddress = endAddress;
	}
}
