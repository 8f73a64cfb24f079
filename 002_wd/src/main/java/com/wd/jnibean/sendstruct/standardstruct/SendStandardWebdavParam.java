package com.wd.jnibean.sendstruct.standardstruct;

/**
 * Target IP and port of a webdav request, with opt, the request path (and query) sent as given.
 */
public class SendStandardWebdavParam {

	private String mIP, mOpt;
	private int mPort;

	/**
	 * The arguments come as IP, opt, then port; opt is kept unchecked and unencoded.
	 */
	public SendStandardWebdavParam(String mIP, String mOpt, int mPort) {
		this.mIP = mIP;
		this.mOpt = mOpt;
		this.mPort = mPort;
	}

	public String getIP() {
		return mIP;
	}

	public void setIP(String mIP) {
		this.mIP = mIP;
	}

	public String getOpt() {
		return mOpt;
	}

	public void setOpt(String mOpt) {
		this.mOpt = mOpt;
	}

	public int getPort() {
		return mPort;
	}

	public void setPort(int mPort) {
		this.mPort = mPort;
	}
}
