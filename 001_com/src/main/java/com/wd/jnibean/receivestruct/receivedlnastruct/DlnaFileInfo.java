/*
 * Describes one file or folder entry from a DLNA listing: ID, name, path, size, type and
 * modification time as strings, plus two flags for whether a thumbnail and an HD thumbnail exist.
 * setFileInfoValue fills the text fields together, and the thumbnail flags are set separately
 * afterwards.
 */
package com.wd.jnibean.receivestruct.receivedlnastruct;

public class DlnaFileInfo
{
	private boolean mIsHaveHDThumb = false;
	private boolean mIsHaveThumb = false;
	private String mFileID;			//文件ID
	private String mFileName;		//文件名称
	private String mFilePath;		//文件路径
	private String mFileSize;		//文件大小
	private String mFileType;		//文件类型
	private String mFileTime;		//文件修改时间
	
	/**
	 * Goes through the individual setters, then clears both thumbnail flags, so reusing an
	 * instance for a new file drops the flags of the previous one; call setIsHaveThumb or
	 * setIsHaveHDThumb only after this.
	 */
	public void setFileInfoValue(String mID, String mFileName, String mFilePath,
			String mFileSize, String mFileType, String mFileTime) 
	{
		this.setFileID(mID);
		this.setFileName(mFileName);
		this.setFilePath(mFilePath);
		this.setFileSize(mFileSize);
		this.setFileType(mFileType);
		this.setFileTime(mFileTime);
		mIsHaveHDThumb = false;
		mIsHaveThumb = false;
	}

	public boolean getIsHaveHDThumb() {
		return this.mIsHaveHDThumb;
	}

	public boolean getIsHaveThumb() {
		return this.mIsHaveThumb;
	}

	public void setIsHaveHDThumb(boolean r) {
		this.mIsHaveHDThumb = r;
	}

	public void setIsHaveThumb(boolean r) {
		this.mIsHaveThumb = r;
	}

	public String getFileID() 
	{
		return this.mFileID;
	}
	
	public void setFileID(String mFileID) 
	{
		this.mFileID = mFileID;
	}
	
	public String getFileName() 
	{
		return this.mFileName;
	}
	
	public void setFileName(String mFileName) 
	{
		this.mFileName = mFileName;
	}
	
	public String getFilePath() 
	{
		return this.mFilePath;
	}
	
	public void setFilePath(String mFilePath) 
	{
		this.mFilePath = mFilePath;
	}
	
	public String getFileSize() 
	{
		return this.mFileSize;
	}
	
	public void setFileSize(String mFileSize)
	{
		this.mFileSize = mFileSize;
	}

	public String getFileType() 
	{
		return this.mFileType;
	}
	
	public void setFileType(String mFileType) 
	{
		this.mFileType = mFileType;
	}	
	
	public String getFileTime() 
	{
		return this.mFileTime;
	}
	
	public void setFileTime(String mFileTime) 
	{
		this.mFileTime = mFileTime;
	}
}
