/*
 * Holds one int, stat, which has no initializer and so starts at Java's default of 0.
 */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

public class WifiStatus {
	private int stat;

	public int getStat() {
		return stat;
	}

	public void setStat(int stat) {
		this.stat = stat;
	}

}
