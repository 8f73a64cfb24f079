/*
 * A process-wide singleton holding the RegistDeviceUserInfo for the registration in progress. It
 * also holds an int device status and an int display status, and both start offline. getInstance
 * creates the instance lazily by checking, locking a static ReentrantLock and checking again; the
 * getters and setters take no lock.
 */
package com.caltavio.handlerelatived.userrecord;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 对RegistDeviceUserInfo 实例封装, 根据lock.
 * */
public class RegistDeviceUserInfoInStance
{
	//设备在线
	public static final int DEVICE_STATUS_ONLINE = 1;
	
	//设备离线
	public static final int DEVICE_STATUS_OFFLINE = 2;
	
	//设备状态无效, 当前没有任何连接
	public static final int DEVICE_STATUS_NONE = 0;

	//当前显示设备在线状态
	public static final int CURRENT_SHOW_STATUS_ONLINE = 1;
	
	//当前显示设备离线状态
	public static final int CURRENT_SHOW_STATUS_OFFLINE = 2;
	
	//wifi关闭
	public static final int NO_WIFI_NOTIFY = 3;

	//单例实例
	private static RegistDeviceUserInfoInStance RDevUserInSc = null;
	
	//创建单例时使用的锁
	private static Lock mLock = new ReentrantLock();
	
	//设备状态
	private int deviceStatus = DEVICE_STATUS_OFFLINE;
	
	//当前显示状态
	private int curShowStatus = CURRENT_SHOW_STATUS_OFFLINE;
	
	//获取实例对象
	public static RegistDeviceUserInfoInStance getInstance()
	{
		if(RDevUserInSc == null)
		{
			mLock.lock();
			
			// Checked again under the lock because another thread may have created the instance
			// between the first check and taking the lock.
			if(RDevUserInSc == null)
			{
				RDevUserInSc = new RegistDeviceUserInfoInStance();
			}
			
			mLock.unlock();
		}
		
		return RDevUserInSc;
	}
	
	/**
	 * setRegestDeviceUserInfo replaces this whole object, so callers that kept the old reference
	 * go on editing the old object.
	 */
	private RegistDeviceUserInfo regestDeviceUserInfo = new RegistDeviceUserInfo();
	
	public RegistDeviceUserInfo getRegestDeviceUserInfo() {
		return regestDeviceUserInfo;
	}
	public void setRegestDeviceUserInfo(RegistDeviceUserInfo regestDeviceUserInfo) {
		this.regestDeviceUserInfo = regestDeviceUserInfo;
	}
	
	public int getDeviceStatus() {
		return deviceStatus;
	}
	public void setDeviceStatus(int deviceStatus) {
		this.deviceStatus = deviceStatus;
	}
	public int getCurShowStatus() {
		return curShowStatus;
	}
	public void setCurShowStatus(int curShowStatus) {
		this.curShowStatus = curShowStatus;
	}
}
