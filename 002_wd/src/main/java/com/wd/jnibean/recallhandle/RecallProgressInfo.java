/*
 * Holds a progress value and a speed as ints, both 0 until set, with no range or unit enforced.
 */
package com.wd.jnibean.recallhandle;

public class RecallProgressInfo {
	private int mPorgress;  //进度状条
	private int mSpeed;    //速度

	public int getPorgress() {
		return mPorgress;
	}

	public void setPorgress(int mPorgress) {
		this.mPorgress = mPorgress;
	}

	public int getSpeed() {
		return mSpeed;
	}

	public void setSpeed(int mSpeed) {
		this.mSpeed = mSpeed;
	}

}
