/*
 * A mutable row bean with a String id, a createTime, a picture name and a viewing time. toString
 * prints every field for logging.
 */
package com.caltavio.handlerelatived.behavior;

/**
 * 统计表的一行 (FinalDb 保存, 以 createTime 日期查询): 浏览图片的行为: 图片名称和浏览时长 (秒)
 */
public class DbPictureInfo {

	private String id;
	private String createTime;
	private String pictureName;
	/**
	 * Whole seconds as an int, so a fraction must be dropped or rounded before it is set.
	 */
	private int pictureDuration;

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

	public String getPictureName() {
		return pictureName;
	}
	public void setPictureName(String pictureName) {
		this.pictureName = pictureName;
	}

	public int getPictureDuration() {
		return pictureDuration;
	}
	public void setPictureDuration(int pictureDuration) {
		this.pictureDuration = pictureDuration;
	}

	@Override
	public String toString() {
		return "DbPictureInfo [id=" + id + ", createTime=" + createTime + ", pictureName=" + pictureName + ", pictureDuration=" + pictureDuration + "]";
	}
}
