package com.caltavio.viewrelatived.more.handler;

/**
 * Holds one entry of the "more" list: a display name, an image resource id and a flag that marks
 * new content, which is false by default.
 */
public class Moreitem {
	private String name;
	private int imageId;
	private boolean hasNew = false;

	/**
	 * 名称
	 * 
	 * @return 名称
	 */
	public String getName() {
		return name;
	}

	/**
	 * 设置名称
	 * 
	 * @param name
	 *            字符串
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 是否有新内容
	 * 
	 * @return true/false
	 */
	public boolean isHasNew() {
		return hasNew;
	}

	/**
	 * 设置是否有新内容
	 * 
	 * @param hasNew
	 *            true/false
	 */
	public void setHasNew(boolean hasNew) {
		this.hasNew = hasNew;
	}

	/**
	 * 图片资源id
	 * 
	 * @return id
	 */
	public int getImageId() {
		return imageId;
	}

	/**
	 * 设置图片资源id
	 * 
	 * @param imageId
	 *            id
	 */
	public void setImageId(int imageId) {
		this.imageId = imageId;
	}
}
