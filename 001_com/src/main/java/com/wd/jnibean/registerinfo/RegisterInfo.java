/*
 * Holds one device's registration record (ID, address, port, login name and password, connect
 * mode, status, timeout and keep time) as a mutable bean. Fill it through a constructor, through
 * the setters, or with copyValue, which overwrites every field in place from another record. The
 * ConnectMode in mConnectMode is the one object the record shares with callers, and copyValue
 * updates it rather than replacing it.
 */
package com.wd.jnibean.registerinfo;

/**
 * 设备信息注册类
 */
public class RegisterInfo {

	private String mID;
	private String mIP;
	/**
	 * Port 80 is the default. Only the nine-argument constructor or setPort changes it, so the
	 * eight-argument constructor keeps 80.
	 */
	private int mPort = 80;
	private String mUserName;
	private String mUserPwd;
	private ConnectMode mConnectMode;
	private long mTimeout;
	private int mDevStatus; 
	private long mKeepTime;
	
	public RegisterInfo() {
		super();
		// Creating a ConnectMode here gives copyValue a non-null target, since it calls
		// mConnectMode.copyValue, on a record built with no arguments.
		mConnectMode = new ConnectMode(0, 0, 0);
	}

	public RegisterInfo(String IDCode, String mmIP, String UserName, String UserPwd, 
			ConnectMode connectMode, int DevStatus, long lt, long ltHeartTime) {
		super();
		mID = IDCode;
		mIP = mmIP;
		mUserName = UserName;
		mUserPwd = UserPwd;
		// The caller's ConnectMode is kept by reference. A null argument makes a later copyValue
		// on this record throw NullPointerException.
		mConnectMode = connectMode;
		mDevStatus = DevStatus;
		mTimeout = lt;
		mKeepTime = ltHeartTime;
	}
	
	/**
     * 注册信息类的构造函数
     * @param IDCode              设备ID
     * @param mmIP                设备IP
     * @param UserName            登陆设备的用户名
     * @param UserPwd             登陆设备用户名的密码
     * @param connectMode   	        设备连接类型
     * @param DevStatus            设备状态
     * @param lt                		    连接超时时间
     * @param ltHeartTime         心跳时间
     * @param Port                     设备的端口号
     */
    public RegisterInfo(String IDCode, String mmIP, String UserName, String UserPwd, 
			ConnectMode connectMode, int DevStatus, long lt, long ltHeartTime,
			int Port) {
		super();
		mID = IDCode;
		mIP = mmIP;
		mUserName = UserName;
		mUserPwd = UserPwd;
		mConnectMode = connectMode;
		mDevStatus = DevStatus;
		mTimeout = lt;
		mKeepTime = ltHeartTime;
		mPort = Port;
	}
    
    //把数据复制到本对象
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
	public int  getPort() {
		return mPort;
	}
	public void setPort(int Port) {
		mPort = Port;
	}
	
}
