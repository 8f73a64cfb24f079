/*
 * Holds DLNA service settings: an enable value, a service name, a single path and a list of shared
 * paths. The list is created in the constructor, so AddPath works on a new instance.
 */
package com.wd.jnibean.receivestruct.receiveservicestruct;

import java.util.ArrayList;
import java.util.List;

public class DlnaInfo
{
	private String mDlnaPath;
	private int mEnable = 0;
	private String mDlnaName = "";
	private List<String> mDlnaPathList = null;
	
	
	public DlnaInfo()
	{
		mDlnaPathList = new ArrayList<String>();
	}
	
	public String getDlnaPath() 
	{
		return mDlnaPath;
	}
	
	public void setDlnaPath(String mDlnaPath)
	{
		this.mDlnaPath = mDlnaPath;
	}
	
	public void AddPath(String path) 
	{
		mDlnaPathList.add(path);
	}
	
	public List<String> getDlnaPathList()
	{
		return mDlnaPathList;
	}
	
	/**
	 * Replaces the list that AddPath appends to; passing null makes later AddPath calls throw
	 * NullPointerException.
	 */
	public void setDlnaPathList(List<String> mDlnaPathList)
	{
		this.mDlnaPathList = mDlnaPathList;
	}
	
	public int getEnable()
	{
		return mEnable;
	}
	
	public void setEnable(int mEnable)
	{
		this.mEnable = mEnable;
	}
	
	public String getDlnaName()
	{
		return mDlnaName;
	}
	
	public void setDlnaName(String mDlnaName)
	{
		this.mDlnaName = mDlnaName;	
	}
}
