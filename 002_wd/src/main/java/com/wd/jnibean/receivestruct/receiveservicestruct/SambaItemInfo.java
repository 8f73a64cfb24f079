/*
 * Five public string fields, each an empty string until assigned directly.
 */
package com.wd.jnibean.receivestruct.receiveservicestruct;

public class SambaItemInfo {

	public String mItemName = "";
	public String mItemPath = "";
	public String mWrite = "";
	public String mBrowse = "";
	public String mPublic = "";
}
