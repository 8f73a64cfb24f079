/*
 * Single public int, zero until assigned, with no accessors; callers read and write it directly.
 */
package com.wd.jnibean.receivestruct.receivesystemstruct;

public class BattCapacityInfo {
    public int battery_capacity = 0;
}
