/*
 * Holds a size as a string, null until setSize is called.
 */
package com.wd.jnibean.receivestruct.receivestoragestruct;

public class DirFreeSize {
	private String mSize;

	public String getSize() {
		return mSize;
	}

	public void setSize( String str) {
		mSize = str;
	}
}
