/*
 * Declares JNI entry points into the native library CommunicateDevice, which is loaded once when
 * the class is initialised. The methods cover library setup and exit, version and device status
 * queries, device registration with a TaskReceive, sending a TaskSend command, and callback hooks
 * for offline and command events.
 */
package com.wd.jni;

import com.wd.jnibean.VersionInfo;
import com.wd.jnibean.registerinfo.RegisterDeviceStatus;
import com.wd.jnibean.registerinfo.RegisterInfo;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

public class DeviceCommunicateInter {  
    static {  
    	// Throws UnsatisfiedLinkError during class initialisation if the library cannot be found
    	// or loaded.
    	System.loadLibrary("CommunicateDevice");  
    }      
    
    //1device communicate function interface
    public native int InitCommunicateDll(boolean debug, String strDir);
    
    public native void ExitCommunicateDll();
    
    public native void GetLibVersion(VersionInfo pLibVersion);
    
    public native boolean IsDeviceRegister(String strDevID);
    
    public native String GetDeviceSessID(String strDevID);
    
    public native int GetDeviceStatus(String strDevID);
    
    //2register and setup function
    public native int DoRegisterDevice(RegisterInfo stRegInfo, TaskReceive stTaskReceive);
    
    public native int UnRegisterDevice(RegisterInfo stRegister);
    
    //3send command to device
    public native int SendCommandToDevice(TaskSend stTaskSend);
    
    //4recall device command
    public native void RecallOfflineHandle(RegisterDeviceStatus tRegDevStatus);
    
    public native void RecallCommandHandle();
}
