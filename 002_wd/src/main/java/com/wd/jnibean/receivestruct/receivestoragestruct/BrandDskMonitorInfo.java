/*
 * Four public fields: in and out times as strings, each with a matching int count.
 */
package com.wd.jnibean.receivestruct.receivestoragestruct;

public class BrandDskMonitorInfo {
    public String mInTime;
    public int mInNum;
    public String mOutTime;
    public int mOutNum;
}
