/*
 * Holds battery status as four boolean flags, one string, and a separate shutdown flag. The
 * no-argument constructor delegates to the five-argument one with every flag false and an empty
 * string. clear puts an existing object back into that same state.
 */
package com.wd.jnibean.receivestruct.receivesystemstruct;

public class BatteryInfo {
    private boolean mCharge;       // Charge
    private boolean mLowV;         // Low voltage
    private boolean mTempeA;       // Temperature A
    private boolean mTempeB;       // Temperature B
    private String mBattery;           // Battery
    /**
     * Neither constructor nor clear sets this flag, so it starts false and keeps its last value
     * across clear calls.
     */
    private boolean mLshutdown;

    public boolean isLshutdown() {
        return mLshutdown;
    }

    public void setLshutdown(boolean mLshutdown) {
        this.mLshutdown = mLshutdown;
    }

    public BatteryInfo() {
        this(false, false, false, false, "");
    }

    /**
     * Sets every field except mLshutdown; the battery string is stored as given, including null.
     */
    public BatteryInfo(boolean charge, boolean lowV, boolean tempA, boolean tempB, String battery) {
        this.mCharge = charge;
        this.mLowV = lowV;
        this.mTempeA = tempA;
        this.mTempeB = tempB;
        this.mBattery = battery;
    }

    /**
     * Resets through the setters; afterwards the object matches a freshly built default instance
     * in every field except mLshutdown.
     */
    public void clear() {
        setmCharge(false);
        setmLowV(false);
        setmTempeA(false);
        setmTempeB(false);
        setmBattery("");
    }

    public boolean ismCharge() {
        return mCharge;
    }

    public void setmCharge(boolean mCharge) {
        this.mCharge = mCharge;
    }

    public boolean ismLowV() {
        return mLowV;
    }

    public void setmLowV(boolean mLowV) {
        this.mLowV = mLowV;
    }

    public boolean ismTempeA() {
        return mTempeA;
    }

    public void setmTempeA(boolean mTempeA) {
        this.mTempeA = mTempeA;
    }

    public boolean ismTempeB() {
        return mTempeB;
    }

    public void setmTempeB(boolean mTempeB) {
        this.mTempeB = mTempeB;
    }

    public String getmBattery() {
        return mBattery;
    }

    public void setmBattery(String mBattery) {
        this.mBattery = mBattery;
    }
}
