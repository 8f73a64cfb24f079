/*
 * Single public int, zero until assigned; no method reads or changes it.
 */
package com.wd.jnibean.receivestruct.receivesystemstruct;

public class QuickSlowCharageInfo {
    public int quick_slow;
}
