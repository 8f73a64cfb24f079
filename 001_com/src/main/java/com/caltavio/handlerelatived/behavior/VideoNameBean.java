/*
 * Pairs a video name with a watch time, which is set through setPlayTime.
 */
package com.caltavio.handlerelatived.behavior;

public class VideoNameBean
{
	private String videoName;
	private int videoWatchTime;

	public String getVideoName()
	{
		return videoName;
	}

	public int getVideoWatchTime()
	{
		return videoWatchTime;
	}

	public void setVideoName(String videoName)
	{
		this.videoName = videoName;
	}

	public void setPlayTime(int videoWatchTime)
	{
		this.videoWatchTime = videoWatchTime;
	}

	@Override
	public String toString()
	{
		// For the name a and a time of 5 this gives: "a, "5".
		return "\"" + videoName + ", \"" + videoWatchTime + "\"";
	}
}
