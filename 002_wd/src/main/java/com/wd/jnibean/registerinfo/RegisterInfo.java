package com.wd.jnibean.registerinfo;

/*
 * [Explain]:register the device infomation
 */
public class RegisterInfo {
	// ID
	private String mID;
	// IP
	private String mIP;
	// user name
	private String mUserName;
	// user password
	private String mUserPwd;
	// Port
	private int mPort = 80;
	// connection mode information
	private ConnectMode mConnectMode;
	// status
	private int mDevStatus;
	private long mTimeout;
	private long mKeepTime;

	/**
	 * The other references stay null and mPort is 80; copyValue fills the empty connection mode.
	 */
	public RegisterInfo() {
		mConnectMode = new ConnectMode(0, 0, 0);
	}

	/**
	 * This constructor leaves mPort at its default of 80.
	 */
	public RegisterInfo(String ID, String IP, String UserName, String UserPwd,
			ConnectMode ConMode, int nDevStatus, long Timeout, long KeepTime) {
		mID = ID;
		mIP = IP;
		mUserName = UserName;
		mUserPwd = UserPwd;
		// Keeps the caller's ConnectMode reference rather than a copy, so a later copyValue on
		// this object also changes the caller's instance.
		mConnectMode = ConMode;
		mDevStatus = nDevStatus;
		mTimeout = Timeout;
		mKeepTime = KeepTime;
	}

	public RegisterInfo(String ID, String IP, String UserName, String UserPwd,
			ConnectMode ConMode, int nDevStatus, long Timeout, long KeepTime,
			int port) {
		mID = ID;
		mIP = IP;
		mUserName = UserName;
		mUserPwd = UserPwd;
		mConnectMode = ConMode;
		mDevStatus = nDevStatus;
		mTimeout = Timeout;
		mKeepTime = KeepTime;
		mPort = port;
	}

	/**
	 * Copies every field. mConnectMode is updated in place, so it must not be null here: that
	 * happens when this object was given null.
	 */
	public void copyValue(RegisterInfo reg) {
		mID = reg.getID();
		mIP = reg.getIP();
		mUserName = reg.getUserName();
		mUserPwd = reg.getUserPwd();
		mConnectMode.copyValue(reg.getConnectMode());
		mDevStatus = reg.getDevStatus();
		mKeepTime = reg.getKeepTime();
		mTimeout = reg.getTimeout();
		mPort = reg.getPort();
	}

	public String getID() {
		return mID;
	}

	public void setID(String mID) {
		this.mID = mID;
	}

	public String getIP() {
		return mIP;
	}

	public void setIP(String mIP) {
		this.mIP = mIP;
	}

	public String getUserName() {
		return mUserName;
	}

	public void setUserName(String mUserName) {
		this.mUserName = mUserName;
	}

	public String getUserPwd() {
		return mUserPwd;
	}

	public void setUserPwd(String mUserPwd) {
		this.mUserPwd = mUserPwd;
	}

	public ConnectMode getConnectMode() {
		return mConnectMode;
	}

	public void setConnectMode(ConnectMode mConnectMode) {
		this.mConnectMode = mConnectMode;
	}

	public long getTimeout() {
		return mTimeout;
	}

	public void setTimeout(long mTimeout) {
		this.mTimeout = mTimeout;
	}

	public int getDevStatus() {
		return mDevStatus;
	}

	public void setDevStatus(int mDevStatus) {
		this.mDevStatus = mDevStatus;
	}

	public long getKeepTime() {
		return mKeepTime;
	}

	public void setKeepTime(long mKeepTime) {
		this.mKeepTime = mKeepTime;
	}

	public int getPort() {
		return mPort;
	}

	public void setPort(int port) {
		this.mPort = port;
	}

}
