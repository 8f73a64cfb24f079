/*
 * Declares the Java side of the CommunicateDevice native library, which is loaded when the class
 * is first initialized. Every method is native, so its behaviour lives in that library, and
 * objects such as RegisterInfo, TaskReceive, TaskSend and VersionInfo are handed across to it.
 */
package com.wd.jni;

import com.wd.jnibean.VersionInfo;
import com.wd.jnibean.registerinfo.RegisterDeviceStatus;
import com.wd.jnibean.registerinfo.RegisterInfo;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

public class DeviceCommunicateInter {

	static {
		// Runs once per class loader; if the library cannot be found, loadLibrary throws
		// UnsatisfiedLinkError and the class fails to initialize.
		System.loadLibrary("CommunicateDevice");
	}

	public native int InitCommunicateDll(boolean bTestLog,String sdPath);

	public native void ExitCommunicateDll();

	public native int DoRegisterDevice(RegisterInfo jclass,TaskReceive taskrev);
	
	public native int UnRegisterDevice(RegisterInfo jclass);

	public native int SendCommandToDevice(TaskSend tasksnd);

	public native int GetDeviceStatus(String id);

	public native boolean IsDeviceRegister(String id);

	public native void RecallCommandHandle();

	public native void RecallOfflineHandle(RegisterDeviceStatus status);

	public native String GetDeviceSessID(String deviceid);
	
	/**
	 * Declared void, so the VersionInfo argument is the only object the caller has to look at
	 * afterwards.
	 */
	public native void GetLibVersion(VersionInfo version);

}
