/*
 * Carries one task response: an int recall type, an untyped payload and an optional RecErrorInfo.
 * The payload and the error info stay null until they are set.
 */
package com.wd.jnibean.taskreceive;

/**
 * 
 * [Function: TaskReceive]<br/>
 * [Description: 任务的响应]<br/>
 */
public class TaskReceive {
	private int mRecallType;
	/**
	 * Typed as Object and never checked here, so a reader must cast it to whatever the producer
	 * stored.
	 */
	private Object mReceiveData = null;
	private RecErrorInfo mErrorinfo = null;
	
	public int getRecallType() {
		return mRecallType;
	}
	public void setRecallType(int mRecallType) {
		this.mRecallType = mRecallType;
	}
	public Object getReceiveData() {
		return mReceiveData;
	}
	public void setReceiveData(Object mReceiveData) {
		this.mReceiveData = mReceiveData;
	}
	public RecErrorInfo getErrorinfo() {
		return mErrorinfo;
	}
	public void setErrorinfo(RecErrorInfo mErrorinfo) {
		this.mErrorinfo = mErrorinfo;
	}
	
	
	
	
}
