package com.caltavio.handlerelatived.dbmanage.table;

/**
 * 临时登录保存的信息
 */
public class RegisterDeviceInfoBean {

	/**
	 * Values for the login way: local network or over the net.
	 */
	public static final int LOGIN_WAY_LOCAL = 1;

	public static final int LOGIN_WAY_NET = 2;

	public RegisterDeviceInfoBean () {

	}

	/** 注册状态 */
	private int mRegStatus = 1;
	private String mDevID = "";
	private String mDevIP = "";
	private String mUserName = "";
	private String mUserPwd = "";
	private boolean mRemb = false;

	/**
	 * Fills every field in one call through the individual setters, which store the values without
	 * checks.
	 */
	public void initRegisterDeviceInfo (int RegStatus,String DevID,String DevIP,String UserName,String UserPwd,boolean blRemb){
		setRegStatus (RegStatus);
		setDevID (DevID);
		setDevIP (DevIP);
		setUserName (UserName);
		setUserPwd (UserPwd);
		setRemb (blRemb);
	}

	/**
	 * @return the mRegStatus
	 */
	public int getRegStatus () {
		return mRegStatus;
	}

	/**
	 * @param mRegStatus the mRegStatus to set
	 */
	public void setRegStatus (int mRegStatus) {
		this.mRegStatus = mRegStatus;
	}

	/**
	 * @return the mDevID
	 */
	public String getDevID () {
		return mDevID;
	}

	/**
	 * @param mDevID the mDevID to set
	 */
	public void setDevID (String mDevID) {
		this.mDevID = mDevID;
	}

	/**
	 * @return the mDevIP
	 */
	public String getDevIP () {
		return mDevIP;
	}

	/**
	 * @param mDevIP the mDevIP to set
	 */
	public void setDevIP (String mDevIP) {
		this.mDevIP = mDevIP;
	}

	/**
	 * @return the mUserName
	 */
	public String getUserName () {
		return mUserName;
	}

	/**
	 * @param mUserName the mUserName to set
	 */
	public void setUserName (String mUserName) {
		this.mUserName = mUserName;
	}

	/**
	 * @return the mUserPwd
	 */
	public String getUserPwd () {
		return mUserPwd;
	}

	/**
	 * @param mUserPwd the mUserPwd to set
	 */
	public void setUserPwd (String mUserPwd) {
		this.mUserPwd = mUserPwd;
	}

	/**
	 * @return the mRemb
	 */
	public boolean isRemb () {
		return mRemb;
	}

	/**
	 * @param mRemb the mRemb to set
	 */
	public void setRemb (boolean mRemb) {
		this.mRemb = mRemb;
	}

}
