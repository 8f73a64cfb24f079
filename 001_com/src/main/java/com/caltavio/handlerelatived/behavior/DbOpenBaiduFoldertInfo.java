/*
 * A mutable row bean with a String id, a createTime, an extra date string and an int count that
 * starts at 0. toString prints all four fields for logging.
 */
package com.caltavio.handlerelatived.behavior;

/**
 * 统计表的一行 (FinalDb 保存, 以 createTime 日期查询): 当天浏览百度云文件夹的个数
 */
public class DbOpenBaiduFoldertInfo {

	private String id;
	private String createTime;
	/**
	 * Kept apart from createTime; nothing in this class relates the two values.
	 */
	private String date;
	private int startCount;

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

	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}

	public int getStartCount() {
		return startCount;
	}
	public void setStartCount(int startCount) {
		this.startCount = startCount;
	}

	@Override
	public String toString() {
		return "DbOpenBaiduFoldertInfo [id=" + id + ", createTime=" + createTime + ", date=" + date + ", startCount=" + startCount + "]";
	}
}
