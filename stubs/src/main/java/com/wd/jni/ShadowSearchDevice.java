package com.wd.jni;

import com.wd.jnibean.DeviceInfo;
import com.wd.jnibean.DeviceInfoList;
import java.util.concurrent.Semaphore;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native library "SearchDevice" behind com.wd.jni.SearchDevice: every search
 * message is answered by the one WifiDisk, which RecallDeviceInfo then adds to the list.
 */
@Implements(SearchDevice.class)
public class ShadowSearchDevice {
	private static final Semaphore ANSWERS = new Semaphore(0);

	@Implementation
	public int InitSearchDeviceDll(boolean log, String dir) {
		WifiDisk.start();
		return 0;
	}

	@Implementation
	public void ExitSearchDeviceDll() {
	}

	@Implementation
	public int SendSearchMessage() {
		ANSWERS.release();
		return 0;
	}

	@Implementation
	public void RecallDeviceInfo(DeviceInfoList list) {
		ANSWERS.acquireUninterruptibly();
		ANSWERS.drainPermits();
		DeviceInfo d = new DeviceInfo();
		d.setmId(WifiDisk.SN);
		d.setmIp(WifiDisk.IP);
		d.setmName(WifiDisk.NAME);
		d.setVersion(WifiDisk.FIRMWARE);
		d.setSSID(WifiDisk.NAME);
		d.setmFactory("WD");
		list.addListDeviceInfo(d);
	}
}
