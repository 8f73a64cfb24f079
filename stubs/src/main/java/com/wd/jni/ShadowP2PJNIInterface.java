/*
 * Only the serial lookup can fail: it returns -1 for any serial but WifiDisk.SN, else sets that
 * serial as device id with an empty license.
 */
package com.wd.jni;

import com.wd.jnibean.P2PBindNodeList;
import com.wd.jnibean.P2POpenWayStatus;
import com.wd.jnibean.TempRemoteInfoFormSN;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native library "P2P_jni" behind com.wd.jni.P2PJNIInterface: no P2P server is
 * reached; every call succeeds with plain answers (no bound devices, web port 8099).
 */
@Implements(P2PJNIInterface.class)
public class ShadowP2PJNIInterface {
	@Implementation
	public int PjsuaInit(String path, String path2) {
		return 0;
	}

	@Implementation
	public int PjsuaDestroy() {
		return 0;
	}

	@Implementation
	public int PjsuaDestDeviceInit(String path, String path2) {
		return 0;
	}

	@Implementation
	public int PjsuaDestDeviceDestroy(String path, String path2) {
		return 0;
	}

	@Implementation
	public int PjsuaGetlist(P2PBindNodeList list) {
		return 0;
	}

	@Implementation
	public int PjsuaBind(String id, String name) {
		return 0;
	}

	@Implementation
	public int PjsuaUnbind(String id) {
		return 0;
	}

	@Implementation
	public int PjsuaDestDeviceStatus(P2POpenWayStatus status, String id, String sessId) {
		return 0;
	}

	@Implementation
	public void PjsuaDeviceReset() {
	}

	@Implementation
	public int PjsuaGetDeviceAndLicenseWithSN(TempRemoteInfoFormSN info, String sn) {
		if (!WifiDisk.SN.equals(sn))
			return -1;
		info.setDevId(sn);
		info.setDeviceIDAndLicense(sn, "");
		return 0;
	}

	@Implementation
	public int PjsuaGetWebPort() {
		return 8099;
	}

	@Implementation
	public int PjsuaSetDevVer(String version) {
		return 0;
	}

	@Implementation
	public int PjsuaSetAndroidVer(String platform) {
		return 0;
	}
}
