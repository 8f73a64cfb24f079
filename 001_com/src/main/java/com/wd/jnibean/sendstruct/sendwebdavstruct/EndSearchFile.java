/*
 * Builds the query that stops a WebDAV file search, mirroring BeginSearchFile. Opt and the search
 * name are formatted into "opt=stopsearch&searchname=..." and wrapped with host and port in a
 * SendStandardWebdavParam. The name is kept separately in mFileName. Passing the same Opt and name
 * that began the search gives a stop query for that same searchname.
 */
package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardWebdavParam;

public class EndSearchFile {
	/**
	 * webdav 结束搜索文件
	 * 结束搜索，参数：opt=stopsearch
	 * http://192.168.104.203/command.csp?opt=stopsearch&searchname=test
	 */
	private SendStandardWebdavParam mSendWebDavParam;
	private String mFileName;

	public EndSearchFile(String Opt, String ip, String searchFile) {

		mFileName = searchFile;
		String tmpStr = "%s?opt=stopsearch&searchname=%s";
		String tmpOpt = String.format(tmpStr, Opt, searchFile);

		mSendWebDavParam = new SendStandardWebdavParam(ip,tmpOpt,80);
	}

	public EndSearchFile(String Opt, String ip, String searchFile, int iPort) {

		mFileName = searchFile;
		String tmpStr = "%s?opt=stopsearch&searchname=%s";
		// A null searchFile is formatted as the text "null".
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
