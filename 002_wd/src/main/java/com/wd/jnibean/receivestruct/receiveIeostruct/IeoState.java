package com.wd.jnibean.receivestruct.receiveIeostruct;

public class IeoState {

	/**
	 * Starts at -1 so a state never set reads as the offline value; the field comment and the
	 * getter comment give different meanings for 0 and 1.
	 */
	private int mState = -1; // 插座当前状态(1background,0foreground,-1offline)
	
	public void setState(int mState) {
		this.mState = mState;
	}
	
	/**
	 * 获取设备当前在线状态 state 0:在线状态,1:离线状态  event 1:在线
	 * @return
	 */
	public int getState() {
		return mState;
	}
	
}
