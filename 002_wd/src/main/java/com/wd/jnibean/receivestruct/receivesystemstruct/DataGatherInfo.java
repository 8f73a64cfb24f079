/*
 * Aggregates ten int readings, each starting at zero and exposed through a plain getter and setter
 * pair. No method converts, validates or links one value to another, so units and ranges depend
 * entirely on whoever fills the object. battery_capacity, battery_full, quick_slow and usb_stat
 * also appear alone in BattCapacityInfo, BattFullInfo, QuickSlowCharageInfo and DischarageUsbInfo;
 * this class can hold all of them together.
 */
package com.wd.jnibean.receivestruct.receivesystemstruct;

public class DataGatherInfo {
    /**
     * These zero initializers match Java's default for int fields, so a new object reads as all
     * zeros either way.
     */
    private int batt_quan = 0;
    private int battery_stat = 0;
    private int electricityt = 0;
    /**
     * An int here, whereas ElecVoltInfo keeps voltage as a String, so moving a value between the
     * two needs a conversion.
     */
    private int voltage  = 0;
    private int usb_stat = 0;
    private int usb_elec = 0;
    private int quick_slow = 0;
    private int battery_capacity = 0;
    private int battery_full = 0;
    private int usb_volt = 0;

    public int getUsb_volt() {
        return usb_volt;
    }

    public void setUsb_volt(int usb_volt) {
        this.usb_volt = usb_volt;
    }

    public int getBatt_quan() {
        return batt_quan;
    }

    public void setBatt_quan(int batt_quan) {
        this.batt_quan = batt_quan;
    }

    public int getBattery_stat() {
        return battery_stat;
    }

    public void setBattery_stat(int battery_stat) {
        this.battery_stat = battery_stat;
    }

    public int getElectricityt() {
        return electricityt;
    }

    public void setElectricityt(int electricityt) {
        this.electricityt = electricityt;
    }

    public int getVoltage() {
        return voltage;
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    public int getUsb_stat() {
        return usb_stat;
    }

    public void setUsb_stat(int usb_stat) {
        this.usb_stat = usb_stat;
    }

    public int getUsb_elec() {
        return usb_elec;
    }

    public void setUsb_elec(int usb_elec) {
        this.usb_elec = usb_elec;
    }

    public int getQuick_slow() {
        return quick_slow;
    }

    public void setQuick_slow(int quick_slow) {
        this.quick_slow = quick_slow;
    }

    public int getBattery_capacity() {
        return battery_capacity;
    }

    public void setBattery_capacity(int battery_capacity) {
        this.battery_capacity = battery_capacity;
    }

    public int getBattery_full() {
        return battery_full;
    }

    public void setBattery_full(int battery_full) {
        this.battery_full = battery_full;
    }
}
