/*
 * Holds Samba service settings: host name, domain name, an anonymous-access flag, an enable value
 * and a list of share items. The list is created in the constructor and grows through addItemInfo.
 */
package com.wd.jnibean.receivestruct.receiveservicestruct;

import java.util.ArrayList;
import java.util.List;

public class SambaInfo
{
	private String mHostName;
	private String mDomainName;
	private boolean mAnon;
	private int mEnable = 0;
	/**
	 * Package-private, unlike the other fields, so classes in this package can reach the list
	 * directly.
	 */
	List<SambaItemInfo> mListSmbItem = null;
	
	public SambaInfo()
	{
		mListSmbItem = new ArrayList<SambaItemInfo>();
	}
	
	public String getHostName() 
	{
		return mHostName;
	}

	public void setHostName(String mHostName)
	{
		this.mHostName = mHostName;
	}

	public void addItemInfo(SambaItemInfo arg0)
	{
		mListSmbItem.add(arg0);
	}
	
	public String getDomainName() 
	{
		return mDomainName ;
	}

	public void setDomainName(String domainName)
	{
		mDomainName = domainName;
	}

	public boolean isAnon() 
	{
		return mAnon;
	}

	public void setAnon(boolean b)
	{
		mAnon = b;
	}

	public List<SambaItemInfo> getListSmbItem() 
	{
		return this.mListSmbItem;
	}
	
	public void setListSmbItem(List<SambaItemInfo> list)
	{
		this.mListSmbItem = list;
	}

	public int getEnable()
	{
		return mEnable;
	}

	public void setEnable(int mEnable) 
	{
		this.mEnable = mEnable;
	}

}
