/*
 * A mutable row bean of seven fields, filled and read only through getters and setters. toString
 * prints every field for logging.
 */
package com.caltavio.handlerelatived.behavior;

/**
 * 统计表的一行 (FinalDb 保存, 以 createTime 日期查询): 播放视频的行为: 名称, 观看时长 (秒), 大小 (MB), 片长和分辨率
 */
public class DbVideoInfo {

	private String id;
	private String createTime;
	private String videoName;
	/**
	 * Watch time is an int of seconds, unlike duration below, which is free text in no format
	 * fixed here.
	 */
	private int videoDuration;
	/**
	 * Kept as a string rather than a number, so no arithmetic or unit check happens in this class.
	 */
	private String fileSize;
	private String duration;
	/**
	 * Free text; this class does not parse or check it.
	 */
	private String resolution;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}

	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getVideoName() {
		return videoName;
	}
	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	public int getVideoDuration() {
		return videoDuration;
	}
	public void setVideoDuration(int videoDuration) {
		this.videoDuration = videoDuration;
	}

	public String getFileSize() {
		return fileSize;
	}
	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getResolution() {
		return resolution;
	}
	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	@Override
	public String toString() {
		return "DbVideoInfo [id=" + id + ", createTime=" + createTime + ", videoName=" + videoName + ", videoDuration=" + videoDuration + ", fileSize=" + fileSize + ", duration=" + duration + ", resolution=" + resolution + "]";
	}
}
