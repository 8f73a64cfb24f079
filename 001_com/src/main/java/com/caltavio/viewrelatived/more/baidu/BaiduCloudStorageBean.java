/*
 * Holds an account info object and a sync flag string, each stored through its own setter without
 * checks.
 */
package com.caltavio.viewrelatived.more.baidu;

import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduAccountInfo;

/**
 * 设备关联的百度云账号信息和同步开关 ("1" 开, "0" 关)
 */
public class BaiduCloudStorageBean {

	private BaiduAccountInfo baiduAccountInfo;
	private String sync;

	public void setBaiduAccountInfo(BaiduAccountInfo baiduAccountInfo) {
		this.baiduAccountInfo = baiduAccountInfo;
	}
	public void setSync(String sync) {
		this.sync = sync;
	}
}
