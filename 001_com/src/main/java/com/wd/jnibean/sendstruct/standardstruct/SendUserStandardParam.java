/*
 * Bundles a name and two strings, Pwd1 and Pwd2, with a SendStandardParam that says where to send
 * them. Unlike the WiFi structs, no constructor creates the SendStandardParam. It stays null until
 * initSendStandardParam or setSendStandardParam runs, so call one of them before anything reads
 * getSendStandardParam.
 */
package com.wd.jnibean.sendstruct.standardstruct;

public class SendUserStandardParam {

	private SendStandardParam mSendStandardParam;
	
	private String mName;
	
	private String mPwd1;
	
	private String mPwd2;
	
	public SendUserStandardParam() {
		super();
	}

	public SendUserStandardParam( String name, String pwd1, String pwd2) {
		super();
		
		setName(name);
		setPwd1(pwd1);
		setPwd2(pwd2);
	}
		
	/**
	 * Package-private, so only classes in standardstruct can reset all three fields in one call;
	 * it routes through the public setters.
	 */
	void setUserInfo(String name, String pwd1, String pwd2) {
		setName(name);
		setPwd1(pwd1);
		setPwd2(pwd2);
	}
	
	public SendStandardParam getSendStandardParam() {
		return this.mSendStandardParam;
	}
	
	public void setSendStandardParam(SendStandardParam sendStandardParam) {
		this.mSendStandardParam = sendStandardParam;
	}
	
	public void initSendStandardParam(String mIP,int mPort,String mCspName,String mFName, String mOpt,String mFunc) {
		mSendStandardParam = new SendStandardParam(mIP,mPort,mCspName,mFName, mOpt,mFunc);
	}

	public String getName() {
		return mName;
	}

	public void setName(String mName) {
		this.mName = mName;
	}

	public String getPwd1() {
		return mPwd1;
	}

	public void setPwd1(String mPwd1) {
		this.mPwd1 = mPwd1;
	}

	public String getPwd2() {
		return mPwd2;
	}

	public void setPwd2(String mPwd2) {
		this.mPwd2 = mPwd2;
	}
}
