/*
 * Holds five values read from a download status file. Each is kept as the raw string that was
 * parsed, with plain getters and setters and a toString for logging.
 */
package com.caltavio.viewrelatived.more.baidu;

public class BaiduOffDloadConfigBean {
	private String dlName;
	private String dlNow;
	private String dlTotal;
	private String dlNum;
	private String dlAllNum;

	public String getDlName() {
		return dlName;
	}

	public void setDlName(String dlName) {
		this.dlName = dlName;
	}

	public String getDlNow() {
		return dlNow;
	}

	public void setDlNow(String dlNow) {
		this.dlNow = dlNow;
	}

	public String getDlTotal() {
		return dlTotal;
	}

	public void setDlTotal(String dlTotal) {
		this.dlTotal = dlTotal;
	}

	public String getDlNum() {
		return dlNum;
	}

	public void setDlNum(String dlNum) {
		this.dlNum = dlNum;
	}

	public String getDlAllNum() {
		return dlAllNum;
	}

	public void setDlAllNum(String dlAllNum) {
		this.dlAllNum = dlAllNum;
	}

	@Override
	public String toString() {
		// Prints every field, showing null for any field the parser never set.
		return "BaiduOffDownloadData [dlName=" + dlName + ", dlNow=" + dlNow
				+ ", dlTotal=" + dlTotal + ", dlNum=" + dlNum + ", dlAllNum="
				+ dlAllNum + "]";
	}

}
