/*
 * A mutable row bean of a String id, a createTime string and an int count that starts at 0 for a
 * new instance. toString prints all three fields for logging.
 */
package com.caltavio.handlerelatived.behavior;

/**
 * 统计表的一行 (FinalDb 保存, 以 createTime 日期查询): 当天打开文档的次数
 */
public class DbOpenDocumentInfo {

	private String id;
	private String createTime;
	private int openCount;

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

	public int getOpenCount() {
		return openCount;
	}
	public void setOpenCount(int openCount) {
		this.openCount = openCount;
	}

	@Override
	public String toString() {
		return "DbOpenDocumentInfo [id=" + id + ", createTime=" + createTime + ", openCount=" + openCount + "]";
	}
}
