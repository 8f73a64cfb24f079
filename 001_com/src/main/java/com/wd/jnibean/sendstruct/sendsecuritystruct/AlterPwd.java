/*
 * Holds the parameters for a password-change request. Each constructor builds a
 * SendUserStandardParam and initialises it with an IP, a port, and the fixed strings
 * "protocol.csp", "security", "pwdmod" and "set"; the port is 80 unless one is given. The
 * constructors that take a user name also pass that name, the old password and the new password
 * into the SendUserStandardParam constructor, and the other two use its no-argument form. A
 * checked flag and a separate password string sit alongside and are only touched through their
 * accessors.
 */
package com.wd.jnibean.sendstruct.sendsecuritystruct;

import com.wd.jnibean.sendstruct.standardstruct.SendUserStandardParam;

public class AlterPwd
{
	private boolean ischecked = false;
	/**
	 * Kept apart from the passwords handed to SendUserStandardParam. No constructor sets it, so it
	 * stays empty until setPwd is called.
	 */
	private String mPwd = "";
	private SendUserStandardParam mSendUserStandardParam;
	
	public AlterPwd(String IP)
	{
		mSendUserStandardParam = new SendUserStandardParam();
		mSendUserStandardParam.initSendStandardParam(IP, 80, 
				"protocol.csp", "security",
				"pwdmod", "set");
	}
	
	public AlterPwd(String IP,int port)
	{
		mSendUserStandardParam = new SendUserStandardParam();
		mSendUserStandardParam.initSendStandardParam(IP, port, 
				"protocol.csp", "security",
				"pwdmod", "set");
	}
	
	public AlterPwd(String userName,String oldpwd,String newpwd,String IP)
	{
		mSendUserStandardParam = new SendUserStandardParam(userName,oldpwd,newpwd);
		mSendUserStandardParam.initSendStandardParam(IP, 80, 
				"protocol.csp", "security",
				"pwdmod", "set");
	}
	
	public AlterPwd(String userName,String oldpwd,String newpwd,String IP,int Port)
	{
		mSendUserStandardParam = new SendUserStandardParam(userName,oldpwd,newpwd);
		mSendUserStandardParam.initSendStandardParam(IP, Port, 
				"protocol.csp", "security",
				"pwdmod", "set");
	}
	
	public boolean getChecked()
	{
		return ischecked;
	}
	
	public void setChecked(boolean checked)
	{
		ischecked = checked;
	}
	
	public String getPwd()
	{
		return mPwd;
	}

	public void setPwd(String pwd)
	{
		mPwd = pwd;
	}

	public SendUserStandardParam getSendUserStandardParam()
	{
		return mSendUserStandardParam;
	}

	public void setSendUserStandardParam(SendUserStandardParam mSendUserStandardParam)
	{
		this.mSendUserStandardParam = mSendUserStandardParam;
	}
	
	
}
