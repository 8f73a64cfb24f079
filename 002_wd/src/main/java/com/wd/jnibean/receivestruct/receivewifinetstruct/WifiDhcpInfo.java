/*
 * Holds DHCP state: a status code, start and end strings, a gateway, two DNS strings and a list of
 * DhcpClientInfo. setValue writes the six scalar fields and clearValue resets them. The client
 * list is managed on its own through addListDhcpClientInfo and clearListDhcpClientInfo.
 */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

import java.util.ArrayList;
import java.util.List;

public class WifiDhcpInfo {
	/**
	 * -1 equals WIFINET_DHCP_INFO_STATUS_NONE, declared below; this field and clearValue use the
	 * literal rather than the constant.
	 */
	private int mStatus = -1;
	public final  static int WIFINET_DHCP_INFO_STATUS_NONE = -1;
	public final static  int WIFINET_DHCP_INFO_STATUS_STATIC = 0;
	public final static  int WIFINET_DHCP_INFO_STATUS_DYNAMIC = 1;
	
	
	private String mStart = "";
	private String mEnd = "";
	private String mGateWay = "";
	private String mDNS1 = "";
	private String mDNS2 = "";
	/**
	 * Stays null only until the constructor replaces it with an empty ArrayList.
	 */
	private List<DhcpClientInfo> mDhcpClientList = null;

	public WifiDhcpInfo() {
		super();
		setDhcpClientList(new ArrayList<DhcpClientInfo>());
	}

	public void setValue(int status, String start, String end, String gateway,
			String dns1, String dns2) {
		mStatus = status;
		mStart = start;
		mEnd = end;
		mGateWay = gateway;
		mDNS1 = dns1;
		mDNS2 = dns2;
	}

	/**
	 * Does not empty mDhcpClientList; call clearListDhcpClientInfo too for a full reset.
	 */
	public void clearValue() {
		mStatus = -1;
		mStart = "";
		mEnd = "";
		mGateWay = "";
		mDNS1 = "";
		mDNS2 = "";
	}

	public int getStatus() {
		return mStatus;
	}

	public void setStatus(int mStatus) {
		this.mStatus = mStatus;
	}

	public String getStart() {
		return mStart;
	}

	public void setStart(String mStart) {
		this.mStart = mStart;
	}

	public String getEnd() {
		return mEnd;
	}

	public void setEnd(String mEnd) {
		this.mEnd = mEnd;
	}

	public String getGateWay() {
		return mGateWay;
	}

	public void setGateWay(String mGateWay) {
		this.mGateWay = mGateWay;
	}

	public String getDNS1() {
		return mDNS1;
	}

	public void setDNS1(String mDNS1) {
		this.mDNS1 = mDNS1;
	}

	public String getDNS2() {
		return mDNS2;
	}

	public void setDNS2(String mDNS2) {
		this.mDNS2 = mDNS2;
	}

	public List<DhcpClientInfo> getDhcpClientList() {
		return mDhcpClientList;
	}

	/**
	 * Passing null here makes addListDhcpClientInfo and clearListDhcpClientInfo throw
	 * NullPointerException.
	 */
	public void setDhcpClientList(List<DhcpClientInfo> mDhcpClientList) {
		this.mDhcpClientList = mDhcpClientList;
	}

	public void addListDhcpClientInfo(DhcpClientInfo dhcpClientInfo) {
		mDhcpClientList.add(dhcpClientInfo);
	}

	public void clearListDhcpClientInfo() {
		mDhcpClientList.clear();
	}
}
