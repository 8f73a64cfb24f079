package com.caltavio.handlerelatived.userregister;

import com.wd.jnibean.taskreceive.RecErrorInfo;

/**
 * Callbacks from device registration to the UI layer. Each reports one outcome or one change in
 * device state.
 */
public interface IRecallRegistHandle
{
	//当前局域网中未搜索到任何设备
	public abstract void noDeviceNotify();
	
	//当前局域网中搜索到多个设备
	public abstract void multiDeviceNotify();
	
	/**
	 * 执行设备注册成功
	 * @params deviceSN 设备注册成功的设备SN
	 * */
	public abstract void registerSuccessNotify(String deviceSN, int devId);
	
	/**
	 * 设备上线的处理
	 * */
	public abstract void deviceOnlineHandle();
	
	/**
	 * 设备离线的处理
	 * */
	public abstract void deviceOfflineHandle();
	
	/**
	 * 需要去进行设备密码输入
	 * @params deviceSN 当前设备的唯一标示
	 * */
	public abstract void needPwdNotify(String deviceSN);
	
	/**
	 * 注册失败的处理
	 * @params deviceSN 当前设备的唯一标示
	 * */
	public abstract void registerFailNotify(String deviceSN, int errorCode, RecErrorInfo errorInfo);
	
	/**
	 * 无wifi的处理
	 * */
	public abstract void noWifiNotify();
}
