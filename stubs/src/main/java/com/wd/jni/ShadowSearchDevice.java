package com.wd.jni;

import com.wd.jnibean.DeviceInfo;
import com.wd.jnibean.DeviceInfoList;
import java.util.Map;
import java.util.WeakHashMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native library "SearchDevice" behind com.wd.jni.SearchDevice: every search
 * message is answered by the one WifiDisk, which each waiting RecallDeviceInfo then adds to its list.
 * With the setting wd.disk.found=false the disk answers no search.
 */
@Implements(SearchDevice.class)
public class ShadowSearchDevice {
	private static final Map<DeviceInfoList, Integer> SEEN = new WeakHashMap<>();
	private static int searches;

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
		if (!Boolean.parseBoolean(System.getProperty("wd.disk.found", "true")))
			return 0;
		synchronized (SEEN) {
			searches++;
			SEEN.notifyAll();
		}
		return 0;
	}

	@Implementation
	public void RecallDeviceInfo(DeviceInfoList list) {
		synchronized (SEEN) {
			while (SEEN.getOrDefault(list, 0) == searches)
				try {
					SEEN.wait();
				} catch (InterruptedException e) {
					// keep waiting: the caller loops forever on this call
				}
			SEEN.put(list, searches);
		}
		DeviceInfo d = new DeviceInfo();
		d.setmId(WifiDisk.SN);
		d.setmIp(WifiDisk.IP);
		d.setmName(WifiDisk.NAME);
		d.setVersion(WifiDisk.firmware);
		d.setSSID(WifiDisk.NAME);
		d.setmFactory("WD");
		list.addListDeviceInfo(d);
	}
}
