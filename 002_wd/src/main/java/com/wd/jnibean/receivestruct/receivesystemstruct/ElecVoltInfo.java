/*
 * Three public String fields with no methods; each is null until assigned.
 */
package com.wd.jnibean.receivestruct.receivesystemstruct;

public class ElecVoltInfo {
    public String voltage; //电压
    public String battery_stat; //充电状态
    public String electricity;
}
