/*
 * Groups the text to send, a RequireFileInfo and an int packing-type code; this class defines no
 * values for that code, and every field starts null or 0.
 */
package com.wd.jnibean.httprequireinfo;

public class HttpRequireInfo {
	private String mSendText;   //发送文本数据
	private RequireFileInfo mFileInfo; //文件内容结构体
	private int mRequireSendType;// 组包类型
	
	
	public String getSendText() {
		return mSendText;
	}
	public void setSendText(String mSendText) {
		this.mSendText = mSendText;
	}
	public RequireFileInfo getFileInfo() {
		return mFileInfo;
	}
	public void setFileInfo(RequireFileInfo mFileInfo) {
		this.mFileInfo = mFileInfo;
	}
	public int getRequireSendType() {
		return mRequireSendType;
	}
	public void setRequireSendType(int mRequireSendType) {
		this.mRequireSendType = mRequireSendType;
	}

	

}
