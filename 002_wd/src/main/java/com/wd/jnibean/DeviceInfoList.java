/*
 * Keeps DeviceInfo entries with no repeated ID, guarding clear, add and copy with the instance's
 * own monitor.
 */
package com.wd.jnibean;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoList {

	private List<DeviceInfo> mListDeviceInfo = new ArrayList<DeviceInfo>();

	public void clearList() {
		/* List 操作前必须加锁 */
		synchronized (this) {
			mListDeviceInfo.clear();
		}
	}

	public void addListDeviceInfo(DeviceInfo devInfo) {
		boolean bFind = false;
		/* List 操作前必须加锁 */
		synchronized (this) {
			for (int i = 0; i < mListDeviceInfo.size(); i++) {
				// Linear scan, so each add costs time in proportion to the list size; for an ID
				// already present, the new object is dropped.
				if (mListDeviceInfo.get(i).getmId().equals(devInfo.getmId())) {
					bFind = true;
					break;
				}
			}
			if (!bFind) {
				mListDeviceInfo.add(devInfo);
			}
		}
	}

	/**
	 * Returns the live list outside the lock; use the copying method when iterating while other
	 * threads add or clear.
	 */
	public List<DeviceInfo> getmListDeviceInfo() {
		return mListDeviceInfo;
	}

	public List<DeviceInfo> getmListDeviceInfoWithCopy() {
		synchronized (this) {
			// Shallow copy: a new list holding the same DeviceInfo objects, so later setter calls
			// show through both.
			List<DeviceInfo> bnlist = new ArrayList<DeviceInfo>();
			for (DeviceInfo node : mListDeviceInfo) {
				bnlist.add(node);
			}

			return bnlist;
		}
	}

}
