/*
 * Holds one battery status snapshot as mutable fields: a charging flag, a low-voltage flag, two
 * temperature flags, a battery text value and a shutdown flag. Callers fill it through the
 * five-argument constructor or the setters, and reset it with clear. Neither constructor sets the
 * shutdown flag, so it starts false by the language default.
 */
package com.wd.jnibean.receivestruct.receivesystemstruct;

public class BatteryInfo {
    private boolean mCharge;
    private boolean mLowV;
    private boolean mTempeA;
    private boolean mTempeB;
    private String mBattery;
    private boolean mLshutdown;

    public boolean isLshutdown() {
        return this.mLshutdown;
    }

    public void setLshutdown(boolean lshutdown) {
        this.mLshutdown = lshutdown;
    }

    /**
     * Delegates with every flag false and an empty battery string, so getmBattery returns ""
     * rather than null on a new object.
     */
    public BatteryInfo() {
        this(false, false, false, false, "");
    }

    public BatteryInfo(boolean charge, boolean lowV, boolean tempA, boolean tempB, String battery) {
        this.mCharge = charge;
        this.mLowV = lowV;
        this.mTempeA = tempA;
        this.mTempeB = tempB;
        this.mBattery = battery;
    }

    /**
     * Resets only the five fields the constructor covers; mLshutdown is left out, so a value
     * stored by setLshutdown survives a reset.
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
