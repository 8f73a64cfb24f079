/*
 * Declares JNI entry points into the native SearchDevice library: set it up, send a search
 * message, collect found devices into a DeviceInfoList, then shut it down.
 */
package com.wd.jni;

import com.wd.jnibean.DeviceInfoList;

public class SearchDevice {  
    static {  
        System.loadLibrary("SearchDevice");  
    }      
    
    //1search device library interface
    public native int InitSearchDeviceDll(boolean debug, String strDir);
    
    public native void ExitSearchDeviceDll();
    
    //2search device function
    public native int SendSearchMessage();
    
    public native void RecallDeviceInfo(DeviceInfoList pListDeviceInfo);
}
