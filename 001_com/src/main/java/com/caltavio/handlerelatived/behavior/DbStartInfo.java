/*
 * A mutable row bean of a String id, a createTime string and an int count that is 0 until set.
 * toString prints all three fields for logging.
 */
package com.caltavio.handlerelatived.behavior;

/**
 * 统计表的一行 (FinalDb 保存, 以 createTime 日期查询): 当天启动的次数
 */
public class DbStartInfo {

	private String id;
	private String createTime;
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

	public int getStartCount() {
		return startCount;
	}
	public void setStartCount(int startCount) {
		this.startCount = startCount;
	}

	@Override
	public String toString() {
		return "DbStartInfo [id=" + id + ", createTime=" + createTime + ", startCount=" + startCount + "]";
	}
}
