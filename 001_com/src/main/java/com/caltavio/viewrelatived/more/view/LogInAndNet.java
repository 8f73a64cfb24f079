/*
 * Declares start and pause calls for periodic internet-status checking.
 */
package com.caltavio.viewrelatived.more.view;

/**
 * 定时扫描登录以及网络状况接口Interface
 * */
public interface LogInAndNet {
	public void startCheckInternet();
	public void pauseCheckInternet();
}
