/*
 * Plain holder for one header group of the Baidu offline download page: its name, a file count
 * kept as text and an edit label string, all filled in by BaiduHttpManager; toString leaves out
 * the label.
 */
package com.caltavio.viewrelatived.source.baidu;

/**
 * 百度离线下载分组信息
 */
public class DownloadGroupItem {

	private String Groupname; // 分组名字
	private String downloadCount;// 分组下载个数统计

	private String editStr;

	public String getGroupname() {
		return Groupname;
	}

	public String getDownloadCount() {
		return downloadCount;
	}

	public void setGroupname(String groupname) {
		Groupname = groupname;
	}

	public void setDownloadCount(String downloadCount) {
		this.downloadCount = downloadCount;
	}

	public String getEditStr() {
		return editStr;
	}

	public void setEditStr(String editStr) {
		this.editStr = editStr;
	}

	@Override
	public String toString() {
		return "DownloadGroupItem [Groupname=" + Groupname + ", downloadCount=" + downloadCount
				+ "]";
	}
}
