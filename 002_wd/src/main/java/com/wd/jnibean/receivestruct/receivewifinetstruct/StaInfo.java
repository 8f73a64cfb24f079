/*
 * Holds one int, mConnetedStaNum, which starts at 0 and changes only through its setter.
 */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

public class StaInfo {
	private int mConnetedStaNum =0 ;

	public int getConnetedStaNum() {
		return mConnetedStaNum;
	}

	public void setConnetedStaNum(int connetedStaNum) {
		mConnetedStaNum = connetedStaNum;
	}
}
