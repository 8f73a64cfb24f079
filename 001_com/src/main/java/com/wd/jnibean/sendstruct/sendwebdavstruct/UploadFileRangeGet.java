package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 * Holds a storage "upfinfo" get request on protocol.csp for the file path kept beside it.
 */
public class UploadFileRangeGet {
	private SendStandardParam mSendStandardParam;
	private String mFilePath;

	public UploadFileRangeGet() {
		mSendStandardParam = new SendStandardParam("127.0.0.1", 80, "protocol.csp", "storage",
				"upfinfo", "get");
	}

	public UploadFileRangeGet(String filePath, String IP) {
		setFilePath(filePath);
		// Port is fixed at 80 in this constructor.
		mSendStandardParam = new SendStandardParam(IP, 80, "protocol.csp", "storage", "upfinfo",
				"get");
	}

	public UploadFileRangeGet(String filePath, String IP, int Port) {
		setFilePath(filePath);
		mSendStandardParam = new SendStandardParam(IP, Port, "protocol.csp", "storage", "upfinfo",
				"get");
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}

	public String getFilePath() {
		return mFilePath;
	}

	public void setFilePath(String mFilePath) {
		this.mFilePath = mFilePath;
	}

}
