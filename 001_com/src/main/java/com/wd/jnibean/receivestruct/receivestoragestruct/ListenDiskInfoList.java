/*
 * Wraps a list of ListenDiskInfo entries created empty in the constructor; addListenDiskInfo
 * appends to it, and the getter hands back that same list, not a copy.
 */
package com.wd.jnibean.receivestruct.receivestoragestruct;

import java.util.ArrayList;
import java.util.List;

public class ListenDiskInfoList
{
    private List<ListenDiskInfo> mListListenDiskInfo = null;

	public ListenDiskInfoList()
	{
		mListListenDiskInfo = new ArrayList<ListenDiskInfo>();
	}

	public List<ListenDiskInfo> getListListenDiskInfo()
	{
		return mListListenDiskInfo;
	}

	public void setListListenDiskInfo(List<ListenDiskInfo> mListListenDiskInfo)
	{
		this.mListListenDiskInfo = mListListenDiskInfo;
	}

	public void addListenDiskInfo(ListenDiskInfo mListenDiskInfo)
	{
		mListListenDiskInfo.add(mListenDiskInfo);
	}
}
