/*
 * Tells the owner that the first monitor request has finished.
 */
package com.caltavio.librelatived.diskmountmodule;

/**
 * 获取设备分区信息接口
 */
public interface DiskPlugMountCallBack {

	void timerChecklooper();
}
