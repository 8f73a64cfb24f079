/*
 * Holds fixed vendor name constants and one mutable static field, shared across the program, that
 * records the current device vendor.
 */
package com.wd.vendor;

/**
 * 用于获取当前厂商
 *
 */
public class DeviceVendor {
    public static final String COMMON_VENDOR_RAV = "RAV";
    public static final String COMMON_VENDOR_POWER7 = "POWER7";

    /*RAVPOWER NAME标识*/
    public static final String COMMON_VENDOR_RAVPOWER = "RAVPOWER";

    /**
     * 设备厂商
     */
    public static String DEVICEVENDOR = "";

}
