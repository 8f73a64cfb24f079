/*
 * Carries device identity strings (name, serial number, version, vendor, two MAC values, the XLSN
 * value, modules, type line and compatibility) as plain get/set pairs. No field has an initializer
 * and there is no constructor, so each getter returns null until its setter runs. The setters
 * store whatever they receive, including null or empty text, without trimming or checking format.
 */
package com.wd.jnibean.receivestruct.receivesystemstruct;

public class DevInfo {
    private String mName;
    private String mSN;
    private String mVersion;
    private String mVendor;
    /**
     * The two MAC strings are kept separately; nothing here checks their format or that they
     * differ.
     */
    private String mMac0;
    private String mMac1;
    private String mXLSN;
    private String mModules;
    private String mTypeLine;
    private String mCompatibility;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getSN() {
        return mSN;
    }

    public void setSN(String sN) {
        this.mSN = sN;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        this.mVersion = version;
    }

    public String getVendor() {
        return mVendor;
    }

    public void setVendor(String vendor) {
        this.mVendor = vendor;
    }

    public String getMac0() {
        return mMac0;
    }

    public void setMac0(String mac0) {
        this.mMac0 = mac0;
    }

    public String getMac1() {
        return mMac1;
    }

    public void setMac1(String mac1) {
        this.mMac1 = mac1;
    }

    public String getXLSN() {
        return mXLSN;
    }

    public void setXLSN(String mXLSN) {
        this.mXLSN = mXLSN;
    }

    public String getModules() {
        return mModules;
    }

    public void setModules(String mModules) {
        this.mModules = mModules;
    }

    public String getTypeLine() {
        return mTypeLine;
    }

    public void setTypeLine(String typeLine) {
        this.mTypeLine = typeLine;
    }

    public String getCompatibility() {
        return mCompatibility;
    }

    public void setCompatibility(String compatibility) {
        this.mCompatibility = compatibility;
    }

}
