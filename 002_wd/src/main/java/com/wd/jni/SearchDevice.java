package com.wd.jni;

import com.wd.jnibean.DeviceInfoList;

/**
 * JNI bridge to the native "SearchDevice" library used for device discovery.
 */
public class SearchDevice {
	
	static {
		System.loadLibrary("SearchDevice");
	}
	// bDebugLog:whether write log to logpath ,sdpath:the path of the log
	public native int InitSearchDeviceDll(boolean bDebugLog, String sdpath);

	public native void ExitSearchDeviceDll();

	public native int SendSearchMessage();

	/**
	 * Native code fills the given list with discovered devices.
	 */
	public native void RecallDeviceInfo(DeviceInfoList devicelist);
}
