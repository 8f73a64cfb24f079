/*
 * Holds a SendStandardWebdavParam, built from the caller's Opt string and host on port 80 unless a
 * port is given, together with a depth value. Both constructors start depth at 1. setDepth can
 * change it without affecting the stored parameter.
 */
package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardWebdavParam;

public class PropFindFile {
	/**
	 * http 获取文件/文件夹属性
	 * PROPFIND方式
	 * depth:1
	 */
	private SendStandardWebdavParam mSendWebDavParam;
	private int mDepth;

	public PropFindFile(String Opt, String IP) {
		mSendWebDavParam = new SendStandardWebdavParam(IP, Opt, 80);

		mDepth = 1;
	}

	public PropFindFile(String Opt, String IP, int Port) {

		mSendWebDavParam = new SendStandardWebdavParam(IP, Opt, Port);

		mDepth = 1;
	}

	public SendStandardWebdavParam getSendWebDavParam() {
		return mSendWebDavParam;
	}

	public void setSendWebDavParam(SendStandardWebdavParam SendWebDavParam) {

		this.mSendWebDavParam = SendWebDavParam;
	}

	public int getDepth() {
		return mDepth;
	}

	public void setDepth(int Depth) {

		this.mDepth = Depth;
	}
}
