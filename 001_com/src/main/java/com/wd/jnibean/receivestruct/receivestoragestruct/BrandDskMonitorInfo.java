/*
 * Plain public fields pairing an in count and time with an out count and time.
 */
package com.wd.jnibean.receivestruct.receivestoragestruct;

/**
 * Disk monitor information.
 */
public class BrandDskMonitorInfo {
    public int mInNum;
    public String mInTime;

    public int mOutNum;
    public String mOutTime;
}
