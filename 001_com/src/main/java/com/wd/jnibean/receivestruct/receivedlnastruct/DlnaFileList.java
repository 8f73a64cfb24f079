/*
 * Collects one DLNA listing result into two lists, one for file entries and one for folder
 * entries, with a count read so far and a total count. The counts are stored as given and are not
 * derived from the list sizes.
 */
package com.wd.jnibean.receivestruct.receivedlnastruct;

import java.util.ArrayList;
import java.util.List;

public class DlnaFileList
{
	private long mReadCount = 0L;
	private long mAllCount = 0L;
	private List<DlnaFileInfo> mListAppInfo = new ArrayList<DlnaFileInfo>();
	private List<DlnaFileInfo> mListFolderInfo = new ArrayList<DlnaFileInfo>();
	
	public DlnaFileList()
	{
		
	}
	
	public void clearListAppInfo()
	{
		mListAppInfo.clear();
	}
	
	public void clearListFolderInfo()
	{
		mListFolderInfo.clear();
	}
	
	public void addListAppInfo(DlnaFileInfo rwpfApp)
	{
		mListAppInfo.add(rwpfApp);
	}
	
	public void addListFolderInfo(DlnaFileInfo rwpfFolder)
	{
		mListFolderInfo.add(rwpfFolder);
	}
	
	/**
	 * Returns the live list, so changes made by the caller show up in this object.
	 */
	public List<DlnaFileInfo> getListAppInfo() 
    {
		return mListAppInfo;
    }

    /**
     * Replaces the list reference; later add and clear calls act on the list passed in.
     */
    public void setListAppInfo(List<DlnaFileInfo> mListAppInfo)
    {
    	this.mListAppInfo = mListAppInfo;
    }
    
    public List<DlnaFileInfo> getListFolderInfo() 
    {
		return mListFolderInfo;
    }

    public void setListFolderInfo(List<DlnaFileInfo> mListFolderInfo)
    {
    	this.mListFolderInfo = mListFolderInfo;
    }
    
    public long getReadCount() 
    {
		return mReadCount;
    }

    public void setReadCount(long mReadCount)
    {
    	this.mReadCount = mReadCount;
    }
    
    public long getAllCount() 
    {
		return mAllCount;
    }

    public void setAllCount(long mAllCount)
    {
    	this.mAllCount = mAllCount;
    }
}
