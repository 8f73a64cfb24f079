/*
 * Holds one day's aggregated usage statistics, keyed by the date string in createTime.
 * BehaviorManager.getStatisticsBean builds it by summing the stored rows for that date. All
 * counters are plain ints that start at 0, so a day with no rows reports zeros and an empty video
 * list.
 */
package com.caltavio.handlerelatived.behavior;

import java.util.ArrayList;

public class ActionStatisticsBean {
	private String createTime;
	private ArrayList<ArrayList<String>> videoNames;//视频名字，总播放时间、大小、时长、分辨率
	/**
	 * Sum in seconds of the watched time of every video row for the day. For example, rows of 30
	 * and 45 give 75.
	 */
	private int videoDuration;
	/**
	 * Sum of the start counts stored for the day.
	 */
	private int startCount;
	private int openByOther;
	private int pictureDuration;
	/**
	 * Receives the summed document open count rather than a time, and the music field below is
	 * filled the same way.
	 */
	private int documentDuration;
	private int musicDuration;
	/**
	 * Filled from the folder-browse rows for the day.
	 */
	private int baiduLiveness;
	
	public int getBaiduLiveness() {
		return baiduLiveness;
	}
	public void setBaiduLiveness(int baiduactive) {
		this.baiduLiveness = baiduactive;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public int getVideoDuration() {
		return videoDuration;
	}
	public void setVideoDuration(int videoDuration) {
		this.videoDuration = videoDuration;
	}
	public int getOpenByOther() {
		return openByOther;
	}
	public void setOpenByOther(int openByOther) {
		this.openByOther = openByOther;
	}
	public int getPictureDuration() {
		return pictureDuration;
	}
	public void setPictureDuration(int pictureDuration) {
		this.pictureDuration = pictureDuration;
	}
	public int getDocumentDuration() {
		return documentDuration;
	}
	public void setDocumentDuration(int documentDuration) {
		this.documentDuration = documentDuration;
	}
	public int getMusicDuration() {
		return musicDuration;
	}
	public void setMusicDuration(int musicDuration) {
		this.musicDuration = musicDuration;
	}
	public int getStartCount() {
		return startCount;
	}
	public void setStartCount(int startCount) {
		this.startCount = startCount;
	}
	public ArrayList<ArrayList<String>> getVideoNames() {
		return videoNames;
	}
	public void setVideoNames(ArrayList<ArrayList<String>> info) {
		this.videoNames = info;
	}
	
}
