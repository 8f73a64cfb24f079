/*
 * Describes a resumable upload as a SendStandardWebdavParam plus three fields: the local file
 * path, a save name and a range offset. Each constructor builds an upload.csp query from the
 * directory and file id and appends an opt value chosen by the Option code. It then stores that
 * query with the host and port and copies the remaining arguments through the setters. No value is
 * checked, and the range is kept exactly as passed.
 */
package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardWebdavParam;

/***
 * 断点续传
 */
public class UploadRangeFile {
	
	/**
	 * The three Option codes the constructors accept: 1 appends opt=overwrite, 2 opt=continue and
	 * 3 opt=newfile.
	 */
	public static final int UPLOAD_RANGE_FILE_OPT_OVERWRITE = 1;//覆盖
	public static final int UPLOAD_RANGE_FILE_OPT_CONTINUE  = 2;//续传
	public static final int UPLOAD_RANGE_FILE_OPT_NEWFILE   = 3;//自动重命名

	private SendStandardWebdavParam mSendWebDavParam;
	private String mFilePath;
	private long mRange;
	private String mSaveName;

	public UploadRangeFile(String Path,
			                           String ID, 
			                           String FilePath, 
			                           String Name,
			                           long Range,
			                           int Option,
			                           String IP
			                           )
	{
		// Starts from the overwrite form, so an Option outside 1 to 3 (for example 0 or 7) still
		// sends opt=overwrite.
		String Opt = String.format("upload.csp?uploadpath=/%s&file=%s&opt=overwrite", Path,ID);
		if(Option == UPLOAD_RANGE_FILE_OPT_OVERWRITE)
		{
			Opt = String.format("upload.csp?uploadpath=/%s&file=%s&opt=overwrite", Path,ID);
		}
		else if(Option == UPLOAD_RANGE_FILE_OPT_CONTINUE)
		{
			// Option 2 with Path "a" and ID "f" gives
			// upload.csp?uploadpath=/a&file=f&opt=continue.
			Opt = String.format("upload.csp?uploadpath=/%s&file=%s&opt=continue", Path,ID);
		}
		else if (Option == UPLOAD_RANGE_FILE_OPT_NEWFILE) 
		{
			Opt = String.format("upload.csp?uploadpath=/%s&file=%s&opt=newfile", Path,ID);
		}
		// This constructor always uses port 80; the overload below takes the port as an argument.
		mSendWebDavParam = new SendStandardWebdavParam(IP,Opt,80);
		setFilePath(FilePath);
		setSaveName(Name);
		setRange(Range);
	}
	
	
	/**
	 * Same choice of opt value as the constructor above, but with the caller's port in place of
	 * 80.
	 */
	public UploadRangeFile(String Path,
			                           String ID, 
			                           String FilePath, 
			                           String Name,
			                           long Range,
			                           int Option,
			                           String IP,
			                           int Port
			                           )
	{
		String Opt = String.format("upload.csp?uploadpath=/%s&file=%s&opt=overwrite", Path,ID);
		if(Option == UPLOAD_RANGE_FILE_OPT_OVERWRITE)
		{
			Opt = String.format("upload.csp?uploadpath=/%s&file=%s&opt=overwrite", Path,ID);
		}
		else if(Option == UPLOAD_RANGE_FILE_OPT_CONTINUE)
		{
			Opt = String.format("upload.csp?uploadpath=/%s&file=%s&opt=continue", Path,ID);
		}
		else if (Option == UPLOAD_RANGE_FILE_OPT_NEWFILE) 
		{
			Opt = String.format("upload.csp?uploadpath=/%s&file=%s&opt=newfile", Path,ID);
		}
		mSendWebDavParam = new SendStandardWebdavParam(IP,Opt,Port);
		setFilePath(FilePath);
		setSaveName(Name);
		setRange(Range);
	}
	
	public SendStandardWebdavParam getSendWebDavParam() {
		return mSendWebDavParam;
	}

	public void setSendWebDavParam(SendStandardWebdavParam mSendWebDavParam) {
		this.mSendWebDavParam = mSendWebDavParam;
	}

	public String getFilePath() {
		return mFilePath;
	}

	public void setFilePath(String mFilePath) {
		this.mFilePath = mFilePath;
	}
	
	public long getRange() {
		return mRange;
	}

	public void setRange(long mRange) {
		this.mRange = mRange;
	}


	public String getSaveName() {
		return mSaveName;
	}


	public void setSaveName(String mSaveName) {
		this.mSaveName = mSaveName;
	}

}
