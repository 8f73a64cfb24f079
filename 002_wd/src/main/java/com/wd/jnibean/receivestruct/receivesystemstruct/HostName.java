package com.wd.jnibean.receivestruct.receivesystemstruct;

/**
 * Answer of GetHostName, kept by WifiDeviceHandle; no field of it is read.
 */
public class HostName {
}
