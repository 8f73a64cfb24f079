/*
 * Declares the Java side of the P2P_jni native library, which is loaded when the class
 * initializes. Every method is native and returns an int status or nothing. The P2PBindNodeList,
 * P2POpenWayStatus and TempRemoteInfoFormSN arguments are the Java objects handed across to that
 * library.
 */
package com.wd.jni;

import com.wd.jnibean.P2PBindNodeList;
import com.wd.jnibean.P2POpenWayStatus;
import com.wd.jnibean.TempRemoteInfoFormSN;

public class P2PJNIInterface {
	static {
		// Throws UnsatisfiedLinkError, failing class initialization, if the library is not on the
		// load path.
		System.loadLibrary("P2P_jni");
	}

	public native int PjsuaInit(String strPath, String strPath2);

	public native int PjsuaDestroy();

	public native int PjsuaDestDeviceInit(String strPath, String strPath2);

	public native int PjsuaDestDeviceDestroy(String strPath, String strPath2);

	public native int PjsuaGetlist(P2PBindNodeList BindList);

	public native int PjsuaBind(String strDeviceID, String name);

	public native int PjsuaUnbind(String strDeviceID);

	public native int PjsuaDestDeviceStatus(P2POpenWayStatus openWayStatus,
			String strDeviceID, String strDeviceSessID);

	public native void PjsuaDeviceReset();

	public native int PjsuaGetDeviceAndLicenseWithSN(
			TempRemoteInfoFormSN RemoteInfoFormSN, String strSN);

	public native int PjsuaGetWebPort();

	public native int PjsuaSetDevVer(String deviceVersionName);

	public native int PjsuaSetAndroidVer(String platform);

	public native int InitDll(boolean writeLogflag, String writeLogDir);

}
