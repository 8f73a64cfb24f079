/*
 * Holds a single int, nodns, which is 0 by default and set only through setNodns.
 */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

public class WifiDnsStatus {
	private int nodns =0 ;

	public int getNodns() {
		return nodns;
	}

	public void setNodns(int nodns) {
		this.nodns = nodns;
	}

}
