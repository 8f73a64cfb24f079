/*
 * Holds one path entry with its ACL settings: display name, path, permission string and the device
 * it applies to, plus nickname, file system and SD flag fields filled by their own setters.
 */
package com.wd.jnibean.receivestruct.receivesecuritystruct;

public class AclPathInfo
{
	private String mName;		//文件路径名称
	private String mPath;		//文件路径
	private String mLimit;		//设置路径ACL的权限
	private String mDevName;	//设备名:设置路径ACL都是限制设备使用
	/**
	 * Nickname and file system start empty, while the other strings start as null.
	 */
	private String mNicky = "";
	private String mFileSystem  = "";
	private String mSDFlag;
	
	/**
	 * Assigns name, path, limit and device name only; nickname, file system and SD flag keep their
	 * current values.
	 */
	public void setAclPathInfoValue(String mName, String mPath, String mLimit, String mDevName, String mFNamePath) 
	{
		this.mName = mName;
		this.mPath = mPath;
		this.mLimit = mLimit;
		this.mDevName = mDevName;
	}

	public String getNicky() 
	{
		return mNicky;
	}
	
	public void setNicky(String mNicky)
	{
		this.mNicky = mNicky;
	}
	
	public String getFileSystem() 
	{
		return mFileSystem;
	}
	
	public void setFileSystem(String mFileSystem)
	{
		this.mFileSystem = mFileSystem;
	}
	
	public String getSDFlag()
	{
		return this.mSDFlag;
	}

	public void setSDFlag(String SDFlag)
	{
		this.mSDFlag = SDFlag;
	}

	public String getName() 
	{
		return this.mName;
	}
	
	public void setName(String mName)
	{
		this.mName = mName;
	}
	
	public String getPath() 
	{
		return this.mPath;
	}
	
	public void setPath(String mPath) 
	{
		this.mPath = mPath;
	}
	
	public String getLimit() 
	{
		return this.mLimit;
	}
	
	public void setLimit(String mLimit) 
	{
		this.mLimit = mLimit;
	}
	
	public String getDevName() 
	{
		return this.mDevName;
	}
	
	public void setDevName(String mDevName) 
	{
		this.mDevName = mDevName;
	}

}
