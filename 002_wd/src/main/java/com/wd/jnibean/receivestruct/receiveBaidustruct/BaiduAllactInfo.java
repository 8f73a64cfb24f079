/*
 * Wraps a single act string, which starts empty and is replaced whole by setAct.
 */
package com.wd.jnibean.receivestruct.receiveBaidustruct;

public class BaiduAllactInfo {
	private String mAct;
	public BaiduAllactInfo(){
		mAct = "";
	}
	public String getAct() {
		return mAct;
	}
	public void setAct(String mAct) {
		this.mAct = mAct;
	}

}
