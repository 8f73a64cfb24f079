/*
 * Polls the device every three seconds for disk plug-in and plug-out counts and turns changes into
 * toasts and broadcasts. initDiskMountThread builds the requester, a handler thread and the
 * polling thread, then sends a first request whose completion starts the poller. Each pass
 * compares the record kept from the previous pass with the requester's latest one and posts an IN
 * or OUT message. It then requests a fresh record and posts a disk-info message. The handler
 * thread shows the notice, sends the broadcast and refreshes capacity, which keeps that work off
 * the polling loop.
 */
package com.caltavio.librelatived.diskmountmodule;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.caltavio.application.MyApplication;
import com.caltavio.handlerelatived.access.capacity.AccessLoginDiskCapacity;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.wd.jnibean.receivestruct.receivestoragestruct.BrandDskMonitorInfo;

/**
 * 磁盘插拔检测管理类
 */
public class DiskPlugMountInstance {
	private static final DiskPlugMountInstance instance = new DiskPlugMountInstance();

	private DiskMountPlugCount getDiskMountCount;
	// 线程变量
	private Thread thread = null;
	private Handler diskHandler = null;

	/**
	 * Snapshot from the previous pass. Each reply stores a new record in the requester, so this
	 * reference still holds the old counts for comparison.
	 */
	private BrandDskMonitorInfo brandDskMonitorInfo;
	private static final int CHECK_DISK_MOUNT_PER_THIRD_SECONDS = 3 * 1000;
	/**
	 * Broadcast action and extra key. The extra carries DISK_PLUG_IN_VALUE or DISK_PLUG_OUT_VALUE.
	 */
	public static final String DISK_PLUG_ACTION = "DiskPlugAction";
	public static final String DISK_PLUG_ACTION_KEY = "DiskPlugKey";
	private static final int DISK_PLUG_IN = 6;
	private static final int DISK_PLUG_OUT = 7;
	private static final int DISK_PLUG_DISKINFO = 8;
	public static final String DISK_PLUG_IN_VALUE = "0";
	public static final String DISK_PLUG_OUT_VALUE = "1";

	public enum DiskPlug {
		IN, OUT, DISKINFO
	}

	private DiskPlugMountInstance() {
	}

	public static DiskPlugMountInstance getInstance() {
		return instance;
	}

	/**
	 * 初始化磁盘插拔检测线程
	 */
	public void initDiskMountThread() {
		// Guards against repeated calls, so the threads and the first request are created only
		// once.
		if (getDiskMountCount == null) {
			getDiskMountCount = new DiskMountPlugCount(new DiskPlugMountCallBack() {
				@Override
				public void timerChecklooper() {
					startThread();
				}
			});

			initHandleThread();
			thread = new Thread(checkDiskPlugRunnable);

			getDiskMountCount.startGetDiskMountCount(true);
		}
	}

	private void startThread() {
		if (thread != null) {
			thread.start();
		}
	}

	/**
	 * 初始化消息线程
	 */
	private void initHandleThread() {
		HandlerThread handlerThread = new HandlerThread("DiskMountInstance");
		handlerThread.start();
		diskHandler = new Handler(handlerThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case DISK_PLUG_IN:

					MainFrameHandleInstance.getInstance().diskPlugTost(DiskPlug.IN);
					sendDiskPlugBroadcast(DISK_PLUG_IN_VALUE);
					break;
				case DISK_PLUG_OUT:

					MainFrameHandleInstance.getInstance().diskPlugTost(DiskPlug.OUT);
					sendDiskPlugBroadcast(DISK_PLUG_OUT_VALUE);
					break;
				case DISK_PLUG_DISKINFO:
					if (AccessLoginDiskCapacity.getInstance().isRemoveDisk()) {
						sendDiskPlugBroadcast(DISK_PLUG_OUT_VALUE);
					}
					AccessLoginDiskCapacity.getInstance().startThreadAccessDiskCapa();
					break;
				default:
					break;
				}
			}
		};
	}

	/**
	 * 轮询线程
	 */
	private Runnable checkDiskPlugRunnable = new Runnable() {
		@Override
		public void run() {
			int oldInNum;
			int oldOutNum;
			int newInNum;
			int newOutNum;
			int mInNum;
			int mOutNum;
			String mInTime;
			String mOutTime;
			while (true) {
				try {
					// The polling work is skipped unless the device status is 1, but the sleep
					// below still runs.
					if (RegistDeviceUserInfoInStance.getInstance().getDeviceStatus() == 1) {
						if (brandDskMonitorInfo == null) {
							brandDskMonitorInfo = getDiskMountCount.getBrandDskMonitorInfo();
						}
						oldInNum = brandDskMonitorInfo.mInNum;
						oldOutNum = brandDskMonitorInfo.mOutNum;

						newInNum = getDiskMountCount.getBrandDskMonitorInfo().mInNum;
						newOutNum = getDiskMountCount.getBrandDskMonitorInfo().mOutNum;

						mInTime = getDiskMountCount.getBrandDskMonitorInfo().mInTime;
						mOutTime = getDiskMountCount.getBrandDskMonitorInfo().mOutTime;

						// Example: previous counts in 3, out 2, and latest counts in 4, out 2,
						// send IN. When both counts changed, the later time wins, and equal times
						// send nothing.
						if ((newInNum != oldInNum) && (newOutNum != oldOutNum)) {
							// 插入和拔出都有变化时，以较晚的时间为准
							if (getFloat(mInTime) > getFloat(mOutTime)) {
								diskHandler.sendEmptyMessage(DISK_PLUG_IN);
							} else if (getFloat(mInTime) < getFloat(mOutTime)) {
								diskHandler.sendEmptyMessage(DISK_PLUG_OUT);
							}
						} else if ((newInNum != oldInNum) && (newOutNum == oldOutNum)) {
							diskHandler.sendEmptyMessage(DISK_PLUG_IN);
						} else if ((newInNum == oldInNum) && (newOutNum != oldOutNum)) {
							diskHandler.sendEmptyMessage(DISK_PLUG_OUT);
						}

						// Keep the record just compared as the next baseline, then request a fresh
						// one. Its reply replaces the requester's record asynchronously and is
						// compared on a later pass.
						brandDskMonitorInfo = getDiskMountCount.getBrandDskMonitorInfo();
						getDiskMountCount.startGetDiskMountCount(false);
						mInNum = brandDskMonitorInfo.mInNum;
						mOutNum = brandDskMonitorInfo.mOutNum;

						diskHandler.sendEmptyMessage(DISK_PLUG_DISKINFO);
					}
					Thread.sleep(CHECK_DISK_MOUNT_PER_THIRD_SECONDS);

				} catch (InterruptedException e1) {
					LogSH.writeMsg(e1);
				}
			}
		}
	};

	private void sendDiskPlugBroadcast(String plugStatus) {
		Intent deviceStatusIntent = new Intent();
		deviceStatusIntent.putExtra(DISK_PLUG_ACTION_KEY, plugStatus);
		deviceStatusIntent.setAction(DISK_PLUG_ACTION);
		MyApplication.getInstance().sendBroadcast(deviceStatusIntent);
	}

	/**
	 * Null or empty time strings count as 0. Any other text goes to Float.parseFloat, which throws
	 * NumberFormatException when the text is not a number.
	 */
	private Float getFloat(String str) {
		return str == null || (str != null && str.equals("")) ? 0.0f : Float.parseFloat(str);
	}
}
