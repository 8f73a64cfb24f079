/*
 * Keeps found devices in a list guarded by the object's lock, with one entry per device ID.
 */
package com.wd.jnibean;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoList {
	private List<com.wd.jnibean.DeviceInfo> mListDeviceInfo;
	
	public DeviceInfoList()
	{
		mListDeviceInfo = new ArrayList<com.wd.jnibean.DeviceInfo>();
	}
	
	public void clearList()
	{
		synchronized (this) {
			mListDeviceInfo.clear();
		}
	}
	
	public void addListDeviceInfo(DeviceInfo devInfo)
	{
		synchronized (this) {
			boolean bFind = false;
			for(int i=0; i<mListDeviceInfo.size(); i++) {
				// A stored entry with a null ID makes this call throw NullPointerException.
				if(mListDeviceInfo.get(i).getmId().equals(devInfo.getmId())) {
					bFind = true;
					break;
				}
			}
			if(!bFind) {
				this.mListDeviceInfo.add(devInfo);
			}
		}
	}
	
	/**
	 * Returns the live list without locking, so callers see later additions and clears.
	 */
	public List<com.wd.jnibean.DeviceInfo> getmListDeviceInfo() {
		return mListDeviceInfo;
	}
	
	/**
	 * Copies only the list; the DeviceInfo objects are shared with the original.
	 */
	public List<com.wd.jnibean.DeviceInfo> getmListDeviceInfoWithCopy() {
		synchronized (this) {
			List<com.wd.jnibean.DeviceInfo> deviceList = new ArrayList<com.wd.jnibean.DeviceInfo>();
			for(com.wd.jnibean.DeviceInfo dev : mListDeviceInfo) {
				deviceList.add(dev);
			}
			return deviceList;
		}
	}
}
