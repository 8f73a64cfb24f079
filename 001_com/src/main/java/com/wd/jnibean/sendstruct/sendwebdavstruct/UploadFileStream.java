/*
 * Describes one file upload for a SendStandardWebdavParam that callers read back through the
 * getter. Each constructor formats an upload.csp query from the target directory and file id, then
 * stores it with the host and port. The file name is a separate field, filled only through its
 * setter.
 */
package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardWebdavParam;

/***
 *
 * 上传文件流
 */
public class UploadFileStream {
	
	private SendStandardWebdavParam mSendWebDavParam;
	
	private String mFileName;

	public UploadFileStream(String Path,
			                        String ID,
			                        String IP)
	{
		// Path goes after a leading slash and both values are inserted as given, so Path "docs"
		// and ID "a.txt" give upload.csp?uploadpath=/docs&file=a.txt; the port is fixed at 80.
		String Opt = String.format("upload.csp?uploadpath=/%s&file=%s", Path,ID);
		mSendWebDavParam = new SendStandardWebdavParam(IP,Opt,80);
	}
	
	public UploadFileStream(String Path,
            String ID,
            String IP,
            int Port)
    {
        String Opt = String.format("upload.csp?uploadpath=/%s&file=%s", Path,ID);
        mSendWebDavParam = new SendStandardWebdavParam(IP,Opt,Port);
    }

	public SendStandardWebdavParam getSendWebDavParam() {
		return mSendWebDavParam;
	}

	public void setSendWebDavParam(SendStandardWebdavParam mSendWebDavParam) {
		this.mSendWebDavParam = mSendWebDavParam;
	}
	

	public String getFileName() {
		return mFileName;
	}

	public void setFileName(String mFileName) {
		this.mFileName = mFileName;
	}

}
