/*
 * A plain bean of ten String fields, each filled through a setter; every value, including size,
 * time and id, is kept as text with no parsing. file_owner, catalog and id have setters only, so
 * they can be filled but are not read through this class.
 */
package com.caltavio.handlerelatived.videoresource;

/**
 * 资源列表中的一个视频资源 (服务器 JSON 的同名字段)
 */
public class VideoResourceFileNode {

	private String file_owner;
	private String description;
	private String download_password;
	private String catalog;
	private String download_link;
	/**
	 * Text as received; no date format is checked or converted here.
	 */
	private String add_time;
	/**
	 * Text as received; this class fixes no unit and does not parse it.
	 */
	private String size;
	private String img_url;
	private String id;
	private String name;

	public void setFile_owner(String file_owner) {
		this.file_owner = file_owner;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getDownload_password() {
		return download_password;
	}
	public void setDownload_password(String download_password) {
		this.download_password = download_password;
	}
	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}
	public String getDownload_link() {
		return download_link;
	}
	public void setDownload_link(String download_link) {
		this.download_link = download_link;
	}
	public String getAdd_time() {
		return add_time;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public String getSize() {
		return size;
	}
	public void setSize(String size) {
		this.size = size;
	}
	public String getImg_url() {
		return img_url;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
