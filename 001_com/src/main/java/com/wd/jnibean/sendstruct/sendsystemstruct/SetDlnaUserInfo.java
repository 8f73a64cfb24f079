/*
 * Collects DLNA user entries into a list for one set request aimed at a given host on port 80,
 * alongside a separate user count.
 */
package com.wd.jnibean.sendstruct.sendsystemstruct;

import com.wd.jnibean.receivestruct.receivesystemstruct.UserInfo;
import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

import java.util.ArrayList;
import java.util.List;

public class SetDlnaUserInfo {
	private SendStandardParam mSendStandardParam;
	/**
	 * The count is kept apart from the list: addUserInfo does not change it. A caller that wants
	 * the two to match must call setTotalUser, for example setTotalUser(3) after adding three
	 * users.
	 */
	private int totalUser;
	private List<UserInfo> listUserInfo;    // DLNA用户信息列表
	public SetDlnaUserInfo(String ip) {
		mSendStandardParam = new SendStandardParam(ip,80,"protocol.csp","system","dlna_userinfo","set");
		listUserInfo = new ArrayList<UserInfo>();
		totalUser = 0;
	}
	
	public void addUserInfo(UserInfo userinfo) {
		listUserInfo.add(userinfo);
	}
	public SendStandardParam getmSendStandardParam() {
		return mSendStandardParam;
	}
	public void setmSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}

	public int getTotalUser() {
		return totalUser;
	}
	public void setTotalUser(int totalUser) {
		this.totalUser = totalUser;
	}
	public List<UserInfo> getListUserInfo() {
		return listUserInfo;
	}
	public void setListUserInfo(List<UserInfo> listUserInfo) {
		this.listUserInfo = listUserInfo;
	}
	/**
	 * Throws IndexOutOfBoundsException when pos is negative or not below getListUserInfoLength().
	 */
	public UserInfo getListUserInfoValue(int pos) {
		return listUserInfo.get(pos);
	}
	
	public int getListUserInfoLength() {
		return listUserInfo.size();
	}
}
