/*
 * Couples a boolean action flag with a SendStandardParam that starts null. The param is filled
 * only by initSendStandardParam or setSendStandardParam.
 */
package com.wd.jnibean.sendstruct.standardstruct;

public class SendServiceStandardParam {
	private SendStandardParam mSendStandardParam;
	private boolean mAction;

	/**
	 * Leaves mAction false, the Java default for a boolean field.
	 */
	public SendServiceStandardParam() {

	}

	public SendServiceStandardParam(boolean action) {
		this.mAction = action;
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}

	/**
	 * Replaces any existing param with a new one built from the six values, passed in constructor
	 * order.
	 */
	public void initSendStandardParam(String mIP, int mPort, String mCspName, String mFName, String mOpt, String mFunc) {
		mSendStandardParam = new SendStandardParam(mIP, mPort, mCspName, mFName, mOpt, mFunc);
	}

	public boolean isAction() {
		return mAction;
	}

	public void setAction(boolean mAction) {
		this.mAction = mAction;
	}
}
