package com.caltavio.bean;

/**
 * 用户分享的资源链接和提取密码, 以 JSON 发给服务器 (字段名即 JSON 键)
 */
public class ShareLink {

	/**
	 * Renaming either field changes the JSON key the server receives.
	 */
	private String link;
	private String pw;

	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public String getPw() {
		return pw;
	}
	public void setPw(String pw) {
		this.pw = pw;
	}
}
