/*
 * Holds one battery sample as eight int fields, each zero until its setter runs. Getters and
 * setters map one to one onto the fields and do no checks, so values such as -1 for usb_elec pass
 * through unchanged.
 */
package com.wd.jnibean.receivestruct.receivestoragestruct;

public class BattHistoryData {
    /**
     * battery_volt	历史电压
     * battery_elec	历史电量
     * charge_or_discharge	是否处在充电模式 0：非充电，1：充电
     * usb_elec	USB设备电量 -1:停止USB监控,0：未连接
     * usbdevice_quick_slow	USB设备快充慢充
     */
    private int battery_quantity = 0;
    private int battery_volt = 0;
    private int battery_elec = 0;
    /**
     * Its default 0 matches the documented non-charging value, so a sample whose setter never ran
     * reads as not charging.
     */
    private int charge_or_discharge = 0;
    /**
     * Its default 0 matches the documented not-connected value, which cannot be told apart from a
     * real reading of 0; -1 is the documented stop-monitoring value.
     */
    private int usb_elec = 0;
    /**
     * usbdevice_exist and usbdevice_charge are not covered by the note above, and nothing here
     * gives them a meaning.
     */
    private int usbdevice_exist = 0;
    private int usbdevice_charge = 0;
    private int usbdevice_quick_slow = 0;

    public int getBatteryQuantity() {
        return battery_quantity;
    }

    public void setBatteryQuantity(int battery_quantity) {
        this.battery_quantity = battery_quantity;
    }

    public int getBatteryVolt() {
        return battery_volt;
    }

    public void setBatteryVolt(int battery_volt) {
        this.battery_volt = battery_volt;
    }

    public int getBatteryElec() {
        return battery_elec;
    }

    public void setBatteryElec(int battery_elec) {
        this.battery_elec = battery_elec;
    }

    public int getChargeOrDischarge() {
        return charge_or_discharge;
    }

    public void setChargeOrDischarge(int charge_or_discharge) {
        this.charge_or_discharge = charge_or_discharge;
    }

    public int getUsbElec() {
        return usb_elec;
    }

    public void setUsbElec(int usb_elec) {
        this.usb_elec = usb_elec;
    }

    public int getUsbdeviceExist() {
        return usbdevice_exist;
    }

    public void setUsbdeviceExist(int usbdevice_exist) {
        this.usbdevice_exist = usbdevice_exist;
    }

    public int getUsbdeviceCharge() {
        return usbdevice_charge;
    }

    public void setUsbdeviceCharge(int usbdevice_charge) {
        this.usbdevice_charge = usbdevice_charge;
    }

    public int getUsbdeviceQuickSlow() {
        return usbdevice_quick_slow;
    }

    public void setUsbdeviceQuickSlow(int usbdevice_quick_slow) {
        this.usbdevice_quick_slow = usbdevice_quick_slow;
    }
}
