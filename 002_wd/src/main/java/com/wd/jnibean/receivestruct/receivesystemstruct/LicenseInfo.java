/*
 * Holds a device string and a license string, which can be set together or one at a time.
 */
package com.wd.jnibean.receivestruct.receivesystemstruct;

public class LicenseInfo {
    private String mDevice;   //设备
    private String mLicense;

    /**
     * Assigns both fields in one call, d to mDevice and l to mLicense, in that argument order.
     */
    public void setValue(String d, String l) {
        mDevice = d;
        mLicense = l;
    }

    public String getDevice() {
        return mDevice;
    }

    public void setDevice(String mDevice) {
        this.mDevice = mDevice;
    }

    public String getLicense() {
        return mLicense;
    }

    public void setLicense(String mLicense) {
        this.mLicense = mLicense;
    }
}
