/*
 * Builds the query that starts a WebDAV file search. The caller's Opt path and search name are
 * formatted into "opt=search&searchname=..." and wrapped with host and port in a
 * SendStandardWebdavParam. The name is also kept on its own in mFileName. EndSearchFile builds the
 * stop query with the same name.
 */
package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardWebdavParam;

public class BeginSearchFile {
	/**
	 * webdav 开始搜索文件
	 * 开启搜索后，请及时关闭。
	 * http://192.168.104.203/command.csp?opt=search&searchname=test
	 */
	private SendStandardWebdavParam mSendWebDavParam;
    private String mFileName;

	public BeginSearchFile(String Opt, String ip, String searchFile) {

		mFileName = searchFile;
		// Values go in verbatim with no URL encoding, so Opt "command.csp" and name "a b" give
		// "command.csp?opt=search&searchname=a b".
		String tmpStr = "%s?opt=search&searchname=%s";
		String tmpOpt = String.format(tmpStr, Opt, searchFile);

		mSendWebDavParam = new SendStandardWebdavParam(ip,tmpOpt,80);
	}

	public BeginSearchFile(String Opt, String ip, String searchFile, int iPort) {

		mFileName = searchFile;
		String tmpStr = "%s?opt=search&searchname=%s";
		String tmpOpt = String.format(tmpStr, Opt, searchFile);

		mSendWebDavParam = new SendStandardWebdavParam(ip,tmpOpt,iPort);
	}

	public SendStandardWebdavParam getmSendWebDavParam() {
		return mSendWebDavParam;
	}

	public void setmSendWebDavParam(SendStandardWebdavParam mSendWebDavParam) {
		this.mSendWebDavParam = mSendWebDavParam;
	}

	public String getmFileName() {
		return mFileName;
	}

	public void setmFileName(String mFileName) {
		this.mFileName = mFileName;
	}
}
