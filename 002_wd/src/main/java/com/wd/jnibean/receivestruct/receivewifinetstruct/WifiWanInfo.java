/*
 * Groups a WAN IP mode with a WifiWanIP and a WifiWanPPPOE object. Both references start null, so
 * callers must check them before use.
 */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

public class WifiWanInfo
{
	public static final int WIFINET_WAN_IP_MODE_NONE = -1;        //IP模式：无
	public static final int WIFINET_WAN_IP_MODE_STATIC = 0;    //静态IP模式
	public static final int WIFINET_WAN_IP_MODE_DYNAMIC = 1;    //动态IP模式
	public static final int WIFINET_WAN_IP_MODE_PPPOE = 2;        //PPPOE IP模式
	/**
	 * -1 matches WIFINET_WAN_IP_MODE_NONE, so a new or cleared object reports no mode.
	 */
	private int mMode = -1;
	private WifiWanIP mWanIP = null;
	private WifiWanPPPOE mWanPPPOE = null;

	/**
	 * Drops both detail objects rather than clearing their contents, so objects handed out earlier
	 * keep their values.
	 */
	public void clearValue()
	{
		mMode = -1;
		mWanIP = null;
		mWanPPPOE = null;
	}

	public int getMode()
	{
		return mMode;
	}

	public void setMode(int mMode)
	{
		this.mMode = mMode;
	}

	public WifiWanIP getWanIP()
	{
		return mWanIP;
	}

	public void setWanIP(WifiWanIP mWanIP)
	{
		this.mWanIP = mWanIP;
	}

	public WifiWanPPPOE getWanPPPOE()
	{
		return mWanPPPOE;
	}

	public void setWanPPPOE(WifiWanPPPOE mWanPPPOE)
	{
		this.mWanPPPOE = mWanPPPOE;
	}

}
