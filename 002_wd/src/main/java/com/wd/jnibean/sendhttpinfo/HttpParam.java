package com.wd.jnibean.sendhttpinfo;

/**
 * One custom request parameter: name, value and an int type code.
 */
public class HttpParam {
	//send custom parameter name
	private String mParamName;
	//send custom parameter value
	private String mParamValue;
	//send custom parameter type
	private int mParamType;
	public String getParamName() {
		return mParamName;
	}
	public void setParamName(String mParamName) {
		this.mParamName = mParamName;
	}
	public String getParamValue() {
		return mParamValue;
	}
	public void setParamValue(String mParamValue) {
		this.mParamValue = mParamValue;
	}
	public int getParamType() {
		return mParamType;
	}
	/**
	 * The type code is stored without any range check.
	 */
	public void setParamType(int mParamType) {
		this.mParamType = mParamType;
	}
	
}
