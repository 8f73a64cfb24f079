/*
 * Pairs two int values, sync and link, each 0 until set; no method limits their range.
 */
package com.wd.jnibean.receivestruct.receiveBaidustruct;

public class BaiduLinkState {
	private int mSync;
	private int mLink;
	public BaiduLinkState(){
		mSync = 0;
		mLink = 0;
	}
	public int getSync() {
		return mSync;
	}
	public void setSync(int mSync) {
		this.mSync = mSync;
	}
	public int getLink() {
		return mLink;
	}
	public void setLink(int mLink) {
		this.mLink = mLink;
	}
	

}
