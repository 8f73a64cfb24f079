/*
 * Bundles what a request sends: a list of HttpParam entries, a request text, a FileStram and an
 * integer send type. All references start null, and the getter returns the list itself, so changes
 * made through it affect this object.
 */
package com.wd.jnibean.sendhttpinfo;

import java.util.ArrayList;

public class HttpSendParam {
	// send custom parameter list
	private ArrayList<HttpParam> mParamList;
	// submit the request data
	private String mParamText;
	private FileStram mFileStream;
	// send parameter type
	private int mParamSendType;

	public ArrayList<HttpParam> getParamList() {
		return mParamList;
	}

	public void setParamList(ArrayList<HttpParam> mParamList) {
		this.mParamList = mParamList;
	}

	public String getParamText() {
		return mParamText;
	}

	public void setParamText(String mParamText) {
		this.mParamText = mParamText;
	}

	public FileStram getFileStream() {
		return mFileStream;
	}

	public void setFileStream(FileStram mFileStream) {
		this.mFileStream = mFileStream;
	}

	public int getParamSendType() {
		return mParamSendType;
	}

	public void setParamSendType(int mParamSendType) {
		this.mParamSendType = mParamSendType;
	}

}
