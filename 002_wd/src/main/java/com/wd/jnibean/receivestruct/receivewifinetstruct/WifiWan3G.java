/*
 * Holds the settings and state of a 3G WAN link as plain fields: access point, dial number, login,
 * PIN, network mode, carrier, authentication and two serial ports, plus an integer status and
 * mode. Every string field starts as an empty string and every int as 0, so getters return "" or 0
 * until a value is stored. setValue fills ten of the string fields at once, while the PIN, status
 * and mode change only through their own setters.
 */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

public class WifiWan3G
{
	private String mApn = "";
	private String mNet1 = "";
	private String mNumber = "";
	private String mUser = "";
	private String mPasswd = "";
	private String mPin = "";
	private int mStatus = 0;
	private int mMode = 0;
	private String mNetworkMode = "";
	private String mCompany = "";
	private String mAuth = "";
	private String mComPort = "";
	private String mDataPort = "";

	/**
	 * Overwrites the ten string fields in the order of its parameters; mPin, mStatus and mMode
	 * keep their earlier values. A null argument is stored as is and replaces the empty default.
	 */
	public void setValue(String apn, String sNet1, String number, String user,
			String passwd, String sNetworkMode, String sCompany, String sAuth,
			String sComport, String sDataport)
	{
		mApn = apn;
		mNet1 = sNet1;
		mNumber = number;
		mUser = user;
		mPasswd = passwd;
		mNetworkMode = sNetworkMode;
		mCompany = sCompany;
		mAuth = sAuth;
		mComPort = sComport;
		mDataPort = sDataport;
	}

	public void setApn(String sApn)
	{
		mApn = sApn;
	}

	public String getApn()
	{
		return mApn;
	}

	public void setPin(String sPin)
	{
		mPin = sPin;
	}

	public String getPin()
	{
		return mPin;
	}

	public void setNumber(String sNumber)
	{
		mNumber = sNumber;
	}

	public String getNumber()
	{
		return mNumber;
	}

	public void setUser(String sUser)
	{
		mUser = sUser;
	}

	public String getUser()
	{
		return mUser;
	}

	public void setPasswd(String sPasswd)
	{
		mPasswd = sPasswd;
	}

	public String getPasswd()
	{
		return mPasswd;
	}

	public void setNet1(String sNet)
	{
		mNet1 = sNet;
	}

	public String getNet1()
	{
		return mNet1;
	}

	public void setNetworkMode(String sNetworkMode)
	{
		mNetworkMode = sNetworkMode;
	}

	public String getNetworkMode()
	{
		return mNetworkMode;
	}

	public void setmCompany(String sCompany)
	{
		mCompany = sCompany;
	}

	public String getmCompany()
	{
		return mCompany;
	}

	public void setAuth(String sAuth)
	{
		mAuth = sAuth;
	}

	public String getAuth()
	{
		return mAuth;
	}

	public void setComPort(String sComPort)
	{
		mComPort = sComPort;
	}

	public String getComPort()
	{
		return mComPort;
	}

	public void setDataPort(String sDataPort)
	{
		mDataPort = sDataPort;
	}

	public String getDataPort()
	{
		return mDataPort;
	}

	public void setMode(int mode)
	{
		mMode = mode;
	}

	public int getMode()
	{
		return mMode;
	}

	public void setStatus(int status)
	{
		mStatus = status;
	}

	public int getStatus()
	{
		return mStatus;
	}
}
