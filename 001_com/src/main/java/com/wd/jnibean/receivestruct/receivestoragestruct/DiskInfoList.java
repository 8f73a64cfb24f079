/*
 * Wraps a list of disk entries that starts empty; clearList and addListDiskInfo act on whatever
 * list the setter last stored, and the getter returns that same list.
 */
package com.wd.jnibean.receivestruct.receivestoragestruct;

import java.util.ArrayList;
import java.util.List;

public class DiskInfoList
{
	private List<DiskInfo> mListDiskInfo = null;
	
	public DiskInfoList()
	{
		mListDiskInfo = new ArrayList<DiskInfo>();
	}
	
    public List<DiskInfo> getmListDiskInfo() 
    {
		return mListDiskInfo;
    }

    public void setmListDiskInfo(List<DiskInfo> mListDiskInfo)
    {
    	this.mListDiskInfo = mListDiskInfo;
    }
	
    public void clearList()
    {
    	mListDiskInfo.clear();
    }
    
    public void addListDiskInfo(DiskInfo DiskInfo)
    {
    	mListDiskInfo.add(DiskInfo);
    }
}
