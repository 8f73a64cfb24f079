/*
 * Holds one userinfo row: name, ID, password, the remember-password flag and the owning device's
 * ID.
 */
package com.caltavio.handlerelatived.dbmanage.table;

/**
 * 用户信息数据对象
 */
public class UserInfoBean {

	/**
	 * Values for mURemPw. The field starts at 0, which is REM_NOT_PW.
	 */
	public static final int REM_NOT_PW = 0;
	public static final int REM_PW = 1;

	public UserInfoBean () {

	}

	/** 用户名称 */
	private String mUname = "";
	/** 用户ID */
	private int mUID = 0;
	/** 是否记住密码 */
	private int mURemPw = 0;
	/** 用户密码 */
	private String mUPassword = "";
	/** 设备ID */
	private int mDevID = 0;

	public String getUname () {
		return mUname;
	}

	public void setUname (String mUname) {
		this.mUname = mUname;
	}

	public int getUID () {
		return mUID;
	}

	public void setUID (int mUID) {
		this.mUID = mUID;
	}

	/**
	 * Returns the flag as an int, matching the isRemPwd integer column, not as a boolean.
	 */
	public int getURemPw () {
		return mURemPw;
	}

	public void setURemPw (int mURemPw) {
		this.mURemPw = mURemPw;
	}

	public String getUPassword () {
		return mUPassword;
	}

	public void setUPassword (String mUPassword) {
		this.mUPassword = mUPassword;
	}

	public int getDevID () {
		return mDevID;
	}

	public void setDevID (int mDevID) {
		this.mDevID = mDevID;
	}

	@Override
	public String toString () {
		return "UserInfoBean [mUname=" + mUname + ", mUID=" + mUID + ", mURemPw=" + mURemPw + ", mUPassword=" + mUPassword + ", mDevID=" + mDevID + "]";
	}

}
