/*
 * Holds the request data for changing an operator's password. The data is a SendUserStandardParam
 * set up with the host, the port (80 unless one is given) and the fixed strings "protocol.csp",
 * "security", "pwdmod" and "set", plus a checked flag and a password kept beside it. The
 * constructors only decide whether the user name and the two passwords go into the parameter
 * object. Everything else is read and replaced through plain accessors.
 */
package com.wd.jnibean.sendstruct.sendsecuritystruct;

import com.wd.jnibean.sendstruct.standardstruct.SendUserStandardParam;

/**
 * 
 * [修改操作者的密码]
 */
public class AlterPwd {
	private SendUserStandardParam mSendUserStandardParam = null;
	/**
	 * Starts false and changes only through setChecked, because no constructor sets it.
	 */
	private boolean ischecked = false;
	/**
	 * Stored apart from the passwords handed to SendUserStandardParam, and starts as the empty
	 * string.
	 */
	private String mPwd = "";
	
	public boolean getChecked() {
		return ischecked;
	}

	public void setChecked(boolean ischecked) {
		this.ischecked = ischecked;
	}

	public String getPwd() {
		return mPwd;
	}

	public void setPwd(String mPwd) {
		this.mPwd = mPwd;
	}

	public AlterPwd(String IP) {
		super();
		mSendUserStandardParam = new SendUserStandardParam();
		mSendUserStandardParam.initSendStandardParam(IP, 80, "protocol.csp",
				"security", "pwdmod", "set");
	}
	
	public AlterPwd(String IP, int port) {
		super();
		mSendUserStandardParam = new SendUserStandardParam();
		mSendUserStandardParam.initSendStandardParam(IP, port, "protocol.csp",
				"security", "pwdmod", "set");
	}
	
	public AlterPwd(String name, String pwd1, String pwd2, String IP) {
		super();
		mSendUserStandardParam = new SendUserStandardParam(name, pwd1, pwd2);
		mSendUserStandardParam.initSendStandardParam(IP, 80, "protocol.csp",
				"security", "pwdmod", "set");
	}

	public AlterPwd(String name, String pwd1, String pwd2, String IP, int Port) {
		super();
		mSendUserStandardParam = new SendUserStandardParam(name, pwd1, pwd2);
		mSendUserStandardParam.initSendStandardParam(IP, Port, "protocol.csp",
				"security", "pwdmod", "set");
	}

	public SendUserStandardParam getSendUserStandardParam() {
		return mSendUserStandardParam;
	}

	public void setSendUserStandardParam(
			SendUserStandardParam mSendUserStandardParam) {
		this.mSendUserStandardParam = mSendUserStandardParam;
	}

}
