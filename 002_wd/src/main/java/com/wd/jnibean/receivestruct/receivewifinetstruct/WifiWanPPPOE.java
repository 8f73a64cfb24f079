/*
 * Stores PPPoE login settings as strings: account name, password, server name and two DNS servers,
 * all starting empty. setValue fills all five fields, while clearValue resets only some of them.
 */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

public class WifiWanPPPOE
{
	private String mName = "";  //名字
	private String mPwd = "";
	private String mServerName = "";
	private String mDNS1 = "";
	private String mDNS2 = "";

	public void setValue(String name, String pwd, String serverName,
			String dns1, String dns2)
	{
		mName = name;
		mPwd = pwd;
		mServerName = serverName;
		mDNS1 = dns1;
		mDNS2 = dns2;
	}

	/**
	 * Only the account name and password become empty strings; the server name and both DNS
	 * entries keep their values.
	 */
	public void clearValue()
	{
		mName = "";
		mPwd = "";
	}

	public String getName()
	{
		return mName;
	}

	public void setName(String mName)
	{
		this.mName = mName;
	}

	public String getPwd()
	{
		return mPwd;
	}

	public void setPwd(String mPwd)
	{
		this.mPwd = mPwd;
	}

	public String getServerName()
	{
		return mServerName;
	}

	public void setServerName(String mServerName)
	{
		this.mServerName = mServerName;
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
