/*
 * Callback that the Baidu status poller invokes after storing each progress update.
 */
package com.caltavio.handlerelatived.datasource.baidu;

public interface IBaiduResultListener {
	public void baiduRefresh();
}
