/*
 * Carries six version strings: the device's local firmware version, a new firmware version, and
 * four per-platform versions. Each field has one getter and one setter and no default, so every
 * getter returns null until its setter runs. Nothing here parses or compares versions; the two
 * firmware fields are stored independently of each other and of the platform fields.
 */
package com.wd.jnibean.receivestruct.receivesystemstruct;

public class AutoUpdate {
    private String mLocalFirmwareVersion;
    private String mNewFirmwareVersion;
    /**
     * The four per-platform fields are set and read independently of the firmware pair above.
     */
    private String mWinVersion;
    private String mMacVersion;
    private String mAndroidVersion;
    private String mIOSVersion;

    public String getLocalFirmwareVersion() {
        return mLocalFirmwareVersion;
    }

    public void setLocalFirmwareVersion(String mLocalFirmwareVersion) {
        this.mLocalFirmwareVersion = mLocalFirmwareVersion;
    }

    public String getNewFirmwareVersion() {
        return mNewFirmwareVersion;
    }

    public void setNewFirmwareVersion(String mNewFirmwareVersion) {
        this.mNewFirmwareVersion = mNewFirmwareVersion;
    }

    public String getWinVersion() {
        return mWinVersion;
    }

    public void setWinVersion(String mWinVersion) {
        this.mWinVersion = mWinVersion;
    }

    public String getMacVersion() {
        return mMacVersion;
    }

    public void setMacVersion(String mMacVersion) {
        this.mMacVersion = mMacVersion;
    }

    public String getAndroidVersion() {
        return mAndroidVersion;
    }

    public void setAndroidVersion(String mAndroidVersion) {
        this.mAndroidVersion = mAndroidVersion;
    }

    public String getIOSVersion() {
        return mIOSVersion;
    }

    public void setIOSVersion(String mIOSVersion) {
        this.mIOSVersion = mIOSVersion;
    }
}
