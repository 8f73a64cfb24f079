/*
 * Holds the addressing values shared by the request structs: host, port, and four strings kept in
 * the order csp name, FName, opt and func. Every field is plain mutable state, so a request
 * struct's param can be retargeted after construction through these setters.
 */
package com.wd.jnibean.sendstruct.standardstruct;

public class SendStandardParam {

	private String mIP, mCspName, mFName, mOpt, mFunc;
	private int mPort;

	public SendStandardParam(String mIP, int mPort, String mCspName, String mFName, String mOpt, String mFunc) {
		this.mIP = mIP;
		this.mPort = mPort;
		this.mCspName = mCspName;
		this.mFName = mFName;
		this.mOpt = mOpt;
		this.mFunc = mFunc;
	}

	public String getIP() {
		return mIP;
	}

	public void setIP(String mIP) {
		this.mIP = mIP;
	}

	public int getPort() {
		return mPort;
	}

	public void setPort(int mPort) {
		this.mPort = mPort;
	}

	public String getCspName() {
		return mCspName;
	}

	public void setCspName(String mCspName) {
		this.mCspName = mCspName;
	}

	public String getFName() {
		return mFName;
	}

	public void setFName(String mFName) {
		this.mFName = mFName;
	}

	public String getOpt() {
		return mOpt;
	}

	public void setOpt(String mOpt) {
		this.mOpt = mOpt;
	}

	public String getFunc() {
		return mFunc;
	}

	public void setFunc(String mFunc) {
		this.mFunc = mFunc;
	}
}
