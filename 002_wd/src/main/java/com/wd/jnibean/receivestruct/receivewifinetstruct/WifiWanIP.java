/*
 * Stores one WAN address set as strings: address, mask, gateway and two DNS servers. It is
 * Serializable with a fixed serialVersionUID, so changes to the field layout affect compatibility
 * with serialized copies. setValue fills all five fields together.
 */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

import java.io.Serializable;

public class WifiWanIP implements Serializable
{
	private static final long serialVersionUID = -2080661197758559505L;
	private String mIP = "";
	private String mMask = "";
	private String mGateWay = "";
	private String mDNS1 = "";
	private String mDNS2 = "";

	public void setValue(String ip, String mask, String gateway, String dns1,
			String dns2)
	{
		mIP = ip;
		mMask = mask;
		mGateWay = gateway;
		mDNS1 = dns1;
		mDNS2 = dns2;
	}

	/**
	 * Returns every field to an empty string, the same state as a new instance.
	 */
	public void clearValue()
	{
		mIP = "";
		mMask = "";
		mGateWay = "";
		mDNS1 = "";
		mDNS2 = "";
	}

	public String getIP()
	{
		return mIP;
	}

	public void setIP(String mIP)
	{
		this.mIP = mIP;
	}

	public String getMask()
	{
		return mMask;
	}

	public void setMask(String mMask)
	{
		this.mMask = mMask;
	}

	public String getGateWay()
	{
		return mGateWay;
	}

	public void setGateWay(String mGateWay)
	{
		this.mGateWay = mGateWay;
	}

	public String getDNS1()
	{
		return mDNS1;
	}

	public void setDNS1(String mDNS1)
	{
		this.mDNS1 = mDNS1;
	}

	public String getDNS2()
	{
		return mDNS2;
	}

	public void setDNS2(String mDNS2)
	{
		this.mDNS2 = mDNS2;
	}

}
