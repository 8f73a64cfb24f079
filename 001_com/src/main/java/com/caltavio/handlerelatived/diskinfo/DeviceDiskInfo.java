/*
 * Collects a device's disk capacity by chaining commands through a WifiDeviceHandle that reports
 * back to this object. The constructor asks for the disk list at once (command 606). When that
 * reply arrives, successRecall stores the list and requests partitions for the disk at
 * mCurrGetDiskId. Every later success is treated as a partition reply: it advances the index,
 * keeps the handle's latest partition list and requests the next disk. Once the index passes the
 * last disk, uiHandler sums the used partitions into totalDisk, availableDisk and usedDisk.
 */
package com.caltavio.handlerelatived.diskinfo;

import android.os.Handler;
import android.os.Message;

import com.wd.jnibean.receivestruct.receivestoragestruct.DiskInfo;
import com.wd.jnibean.receivestruct.receivestoragestruct.DiskInfoList;
import com.wd.jnibean.receivestruct.receivestoragestruct.DiskPartInfo;
import com.wd.jnibean.receivestruct.receivestoragestruct.DiskPartInfoList;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来获取设备的磁盘信息。
 */
public class DeviceDiskInfo implements WiFiCmdRecallHandle {

	private WifiDeviceHandle mDeviceHandle;
	/**
	 * Partition replies in arrival order, one per requested disk; they are matched to disks by
	 * device name, not by position.
	 */
	private List<DiskPartInfoList> mDiskPartInfoLists = null;
	private DiskInfoList mDiskInfoList = null;
	private int totalDisk, availableDisk, usedDisk;

	private final int MSG_GET_DISK_SUCCESS = 0;
	private final int MSG_GET_DISK_FAIL = 1;
	private int mCurrGetDiskId = 0;

	private Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_GET_DISK_SUCCESS:
				caculateDiskInfo();
				break;
			}
		}
	};

	public DeviceDiskInfo() {
		mDiskPartInfoLists = new ArrayList<DiskPartInfoList>();
		mDeviceHandle = new WifiDeviceHandle(DeviceDiskInfo.this);
		mDeviceHandle.sendGetDiskInfo();
	}

	/**
	 * 根据磁盘信息，发送获取分区信息请求
	 */
	public void sendAcceptPartInfo() {
		if (mDiskInfoList != null) {
			// With two disks, replies move the index from 0 to 1 to 2; at 2, size minus one is 1,
			// which is less than 2, so every partition list is in and the sum runs.
			if (mDiskInfoList.getmListDiskInfo().size() - 1 < mCurrGetDiskId) {
				uiHandler.sendEmptyMessage(MSG_GET_DISK_SUCCESS);
			} else {
				DiskInfo diskInfo = mDiskInfoList.getmListDiskInfo().get(
						mCurrGetDiskId);
				sendAcceptPartInfo(diskInfo.getDiskName());
			}
		}
	}

	/**
	 * 发送获取分区信息请求
	 * 
	 * @param strDiskName
	 *            磁盘名称
	 */
	private void sendAcceptPartInfo(String strDiskName) {
		mDeviceHandle.sendAcceptPartInfo(strDiskName);
	}

	/**
	 * 设备分区信息，统计设备磁盘总容量。
	 */
	private void caculateDiskInfo() {
		for (int i = 0; i < mDiskInfoList.getmListDiskInfo().size(); i++) {
			DiskInfo diskInfo = mDiskInfoList.getmListDiskInfo().get(i);
			DiskPartInfoList diskPartInfoList = null;
			for (int j = 0; j < mDiskPartInfoLists.size(); j++) {
				diskPartInfoList = mDiskPartInfoLists.get(j);
				// A null entry or a null disk ends the whole sum early, leaving the totals only
				// partly added.
				if (diskPartInfoList == null || diskInfo == null) {
					return;
				}
				if (diskPartInfoList.getDevName().equals(
						diskInfo.getDiskName())) {
					for (int k = 0; k < diskPartInfoList
							.getListDiskPartInfo().size(); k++) {
						DiskPartInfo diskPartInfo = diskPartInfoList
								.getListDiskPartInfo().get(k);
						if (diskPartInfo.isUsed()) {
							totalDisk = (int) (totalDisk + diskPartInfo.getTotal());
							availableDisk = (int) (availableDisk
									+ diskPartInfo.getFree());
							usedDisk = (int) (usedDisk + diskPartInfo.getUnFree());
						}
					}
				}
			}

		}
	}

	@Override
	public void successRecall(int commandSendID) {
		// 606: 获取磁盘信息命令
		if (commandSendID == 606) {
			if (mDeviceHandle != null) {
				mDiskInfoList = mDeviceHandle.getDiskInfoList();
				sendAcceptPartInfo();
			}
		} else {
			if (mDiskPartInfoLists != null) {
				// The index advances before the next request, so sendAcceptPartInfo picks the
				// following disk.
				mCurrGetDiskId++;
				mDiskPartInfoLists.add(mDeviceHandle.getDiskPartInfoList());
				sendAcceptPartInfo();
			}
		}
	}

	@Override
	public void errorRecall(int commandSendID) {
		// The handler acts only on MSG_GET_DISK_SUCCESS, so this message changes no totals.
		uiHandler.sendEmptyMessage(MSG_GET_DISK_FAIL);
	}

	@Override
	public void progressRecall(int progressValue, int commandSendID) {

	}

}
