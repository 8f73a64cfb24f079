/*
 * Wraps one int that starts at zero; the field is public, so it can be reached with or without the
 * accessors.
 */
package com.wd.jnibean.receivestruct.receivesystemstruct;

public class BattFullInfo {
    public int battery_full = 0;

    public int getBattery_full() {
        return battery_full;
    }

    public void setBattery_full(int battery_full) {
        this.battery_full = battery_full;
    }
}
