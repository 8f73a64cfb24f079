/*
 * Carries one queued P2P command: a type ID that picks the native call, an optional command ID,
 * two string arguments and the handler that gets the result. An initCommandInfoBean overload fills
 * a fresh bean in one call before it is queued. The worker thread then reads it back through the
 * getters.
 */
package com.caltavio.librelatived.p2pmodule;

/**
 * P2P 接口封装 Bean对象
 */
public class P2PCmdInfoBean {

	/**
	 * Handler that is called with this bean when its command ends; the worker calls it without a
	 * null check for every type except the reset command.
	 */
	private IP2PCmdRecallHandle		mP2PRecallHandleObject;
	/**
	 * Optional caller tag that lets a handler tell commands of the same type apart; it stays 0
	 * when not given.
	 */
	private int						mP2PTaskCmdID;
	private int						mP2PTaskTypeID;

	/**
	 * First string argument, such as an account name, device ID or SN depending on the type; the
	 * second field holds the password or license.
	 */
	private String					mLParam;
	private String					mWParem;

	/**
	 * Sets the command ID back to 0 but leaves both string fields untouched.
	 */
	public void initCommandInfoBean(int mTypeID, IP2PCmdRecallHandle recallHandleObj) {
		setP2PTaskTypeID(mTypeID);
		setP2PTaskCmdID(0);
		setP2PRecallHandleObject(recallHandleObj);
	}

	/**
	 * Leaves the command ID and the second string as they were, so on a new bean they stay 0 and
	 * null.
	 */
	public void initCommandInfoBean(int mTypeID, String mLParam, IP2PCmdRecallHandle recallHandleObj) {
		setP2PTaskTypeID(mTypeID);
		setLParam(mLParam);
		setP2PRecallHandleObject(recallHandleObj);
	}

	public void initCommandInfoBean(int mTypeID, String mLParam, String mWParam, IP2PCmdRecallHandle recallHandleObj) {
		setP2PTaskTypeID(mTypeID);
		setLParam(mLParam);
		setWParem(mWParam);
		setP2PRecallHandleObject(recallHandleObj);
	}

	public void initCommandInfoBean(int mTypeID, int mCmdID, IP2PCmdRecallHandle recallHandleObj) {
		setP2PTaskTypeID(mTypeID);
		setP2PTaskCmdID(mCmdID);
		setP2PRecallHandleObject(recallHandleObj);
	}

	public void initCommandInfoBean(int mTypeID, int mCmdID, String mLParam, String mWParam,
			IP2PCmdRecallHandle recallHandleObj) {
		setP2PTaskTypeID(mTypeID);
		setP2PTaskCmdID(mCmdID);
		setLParam(mLParam);
		setWParem(mWParam);
		setP2PRecallHandleObject(recallHandleObj);
	}

	/**
	 * @return the mP2PRecallHandleObject
	 */
	public IP2PCmdRecallHandle getP2PRecallHandleObject() {
		return mP2PRecallHandleObject;
	}

	/**
	 * @param mP2PRecallHandleObject
	 *            the mP2PRecallHandleObject to set
	 */
	public void setP2PRecallHandleObject(IP2PCmdRecallHandle mP2PRecallHandleObject) {
		this.mP2PRecallHandleObject = mP2PRecallHandleObject;
	}

	/**
	 * @return the mP2PTaskCmdID
	 */
	public int getP2PTaskCmdID() {
		return mP2PTaskCmdID;
	}

	/**
	 * @param mP2PTaskCmdID
	 *            the mP2PTaskCmdID to set
	 */
	public void setP2PTaskCmdID(int mP2PTaskCmdID) {
		this.mP2PTaskCmdID = mP2PTaskCmdID;
	}

	/**
	 * @return the mP2PTaskTypeID
	 */
	public int getP2PTaskTypeID() {
		return mP2PTaskTypeID;
	}

	/**
	 * @param mP2PTaskTypeID
	 *            the mP2PTaskTypeID to set
	 */
	public void setP2PTaskTypeID(int mP2PTaskTypeID) {
		this.mP2PTaskTypeID = mP2PTaskTypeID;
	}

	/**
	 * @return the mLParam
	 */
	public String getLParam() {
		return mLParam;
	}

	/**
	 * @param mLParam
	 *            the mLParam to set
	 */
	public void setLParam(String mLParam) {
		this.mLParam = mLParam;
	}

	/**
	 * @return the mWParem
	 */
	public String getWParem() {
		return mWParem;
	}

	/**
	 * @param mWParem
	 *            the mWParem to set
	 */
	public void setWParem(String mWParem) {
		this.mWParem = mWParem;
	}
}
