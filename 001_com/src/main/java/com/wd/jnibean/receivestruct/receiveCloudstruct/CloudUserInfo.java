/*
 * Holds a cloud-drive account's user info as seven strings: user name, quota, used space, download
 * speed, upload speed, path and sync setting. Every field is null until setInfo or its own setter
 * runs.
 */
package com.wd.jnibean.receivestruct.receiveCloudstruct;

public class CloudUserInfo
{
	private String uname;
	private String quota;
	private String used;
	private String dl_speed;
	private String up_speed;
	private String path;
	private String sync;
		
	/*保存联动操作保存的网盘的用户信息*/
	public CloudUserInfo()
	{
		
	}
	
	/**
	 * Assigns all seven fields at once, mapping arguments in order to name, quota, used, download
	 * speed, upload speed, path and sync; swapping two strings still compiles but stores them in
	 * the wrong fields.
	 */
	public void setInfo(String u, String q, String us, String dl, String up, String p, String sy)
	{
		uname = u;
		quota = q;
		used = us;
		dl_speed = dl;
		up_speed = up;
		path = p;
		sync = sy;
	}
	
	public String getUname()
	{
		return uname;
	}

	public void setUname(String uname) 
	{
		this.uname = uname;
	}

	public String getQuota() 
	{
		return quota;
	}

	public void setQuota(String quota) 
	{
		this.quota = quota;
	}

	public String getUsed()
	{
		return used;
	}
	
	public void setUsed(String used) 
	{
		this.used = used;
	}
	
	public String getDlSpeed() 
	{
		return dl_speed;
	}
	
	public void setDlSpeed(String dl_speed) 
	{
		this.dl_speed = dl_speed;
	}

	public String getUpSpeed() 
	{
		return up_speed;
	}

	public void setUpSpeed(String up_speed) 
	{
		this.up_speed = up_speed;
	}

	public String getPath() 
	{
		return path;
	}

	public void setPath(String path) 
	{
		this.path = path;
	}

	public String getSync() 
	{
		return sync;
	}
	
	public void setSync(String sync) 
	{
		this.sync = sync;
	}
}
