package com.caltavio.handlerelatived.dbmanage.table;

/**
 * 设备用户登录数据对象
 */
public class DeviceUserInfoBean {

	/**
	 * Holds one deviceuserinfo row, which links a device to a user with a registration status and
	 * login time.
	 */
	public DeviceUserInfoBean () {

	}

	/** 注册ID */
	private int mRegID = 0;
	/** 设备ID */
	private int mDevID = 0;
	/** 用户ID */
	private int mUserID = 0;

	/** 注册状态 */
	private int mRegStatus = 1;

	private String loginTime = "";

	/**
	 * @return the mRegID
	 */
	public int getRegID () {
		return mRegID;
	}

	/**
	 * @param mRegID the mRegID to set
	 */
	public void setRegID (int mRegID) {
		this.mRegID = mRegID;
	}

	/**
	 * @return the mDevID
	 */
	public int getDevID () {
		return mDevID;
	}

	/**
	 * @param mDevID the mDevID to set
	 */
	public void setDevID (int mDevID) {
		this.mDevID = mDevID;
	}

	/**
	 * @return the mUserID
	 */
	public int getUserID () {
		return mUserID;
	}

	/**
	 * @param mUserID the mUserID to set
	 */
	public void setUserID (int mUserID) {
		this.mUserID = mUserID;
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
	 * @return the loginTime
	 */
	public String getLoginTime () {
		return loginTime;
	}

	/**
	 * @param loginTime the loginTime to set
	 */
	public void setLoginTime (String loginTime) {
		this.loginTime = loginTime;
	}

	@Override
	public String toString () {
		// The registration status is not included in this output.
		return "DeviceUserInfoBean [mRegID=" + mRegID + ", mDevID=" + mDevID + ", mUserID=" + mUserID + ", loginTime=" + loginTime + "]";
	}
}
