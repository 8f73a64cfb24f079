/*
 * Builds the request parameters for the "pwdchk_only" command under "security", sent with verb
 * "set" to the given host on port 80 unless a port is passed. Each constructor creates a
 * SendUserStandardParam and then calls initSendStandardParam on it, so the target is fixed before
 * the object is handed out.
 */
package com.wd.jnibean.sendstruct.sendsecuritystruct;

import com.wd.jnibean.sendstruct.standardstruct.SendUserStandardParam;

/**
 * 
 * [获取是否支持确认密码提示框]
 */
public class ChkUserOnly {
	private SendUserStandardParam mSendUserStandardParam = null;

	public ChkUserOnly(String IP) {
		super();
		mSendUserStandardParam = new SendUserStandardParam();
		mSendUserStandardParam.initSendStandardParam(IP, 80, "protocol.csp",
				"security", "pwdchk_only", "set");
	}
	
	public ChkUserOnly(String IP, int port) {
		super();
		mSendUserStandardParam = new SendUserStandardParam();
		mSendUserStandardParam.initSendStandardParam(IP, port, "protocol.csp",
				"security", "pwdchk_only", "set");
	}
	
	public ChkUserOnly(String name, String pwd1,String IP) {
		super();
		// The single password fills both password slots of the parameter object.
		mSendUserStandardParam = new SendUserStandardParam(name, pwd1, pwd1);
		mSendUserStandardParam.initSendStandardParam(IP, 80, "protocol.csp",
				"security", "pwdchk_only", "set");
	}

	public SendUserStandardParam getSendUserStandardParam() {
		return mSendUserStandardParam;
	}

	public void setSendUserStandardParam(
			SendUserStandardParam mSendUserStandardParam) {
		this.mSendUserStandardParam = mSendUserStandardParam;
	}

}
