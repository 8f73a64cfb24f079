/*
 * Two public fields, no methods; electricity is a String, unlike DataGatherInfo's int.
 */
package com.wd.jnibean.receivestruct.receivesystemstruct;

public class DischarageUsbInfo {
    public String electricity;
    public int usb_stat;
}
