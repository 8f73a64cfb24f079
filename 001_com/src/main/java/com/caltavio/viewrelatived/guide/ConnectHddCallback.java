package com.caltavio.viewrelatived.guide;

/**
 * 连接硬盘的回调
 */
public interface ConnectHddCallback {

	/**
	 * 开始连接硬盘的回调
	 * @param callbackCode 回调类型
	 * @param data 回调数据
	 */
	public void onDevice(int callbackCode , Object data);
}
