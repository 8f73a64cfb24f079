/*
 * Holds shared constants: broadcast and intent keys built by prefixing one private string so they
 * share a namespace, plus a shop page address, a database file name and an integer version.
 */
package com.caltavio.constant;

public class Constants {

    private static final String CALTAVIO_PREFIX = "Caltavio";

    /**
     * 当前设备状态发送改变的通知常量
     */
    public final static String DEVICE_STATUS_CHANGE_NOTIFY = CALTAVIO_PREFIX +"DeviceStatusChangeNotify";

    public final static String DEVICE_IS_CHANGED_INTENT_VALUE = CALTAVIO_PREFIX+ "DeviceIsChanged";

    /**
     * 设备显示重启的意图值
     */
    public final static String DEVICE_SHOW_RESTART_INTENT_VALUE = CALTAVIO_PREFIX +"DeviceRestart";

    /* 设备状态Intent value  */
    public final static String DEVICE_STATUS_INTENT_VALUE = CALTAVIO_PREFIX +"DeviceStatus";
    
    /**
     * 磁盘挂载状态改变的广播action
     */
    public final static String DEVICE_DISK_PLUG_CHANGE_NOTIFY = CALTAVIO_PREFIX +"DeviceDiskPlugChangeNotify";

    public final static String URL_BUY_DISK = "http://www.diskshop.example/html/page/shop/online-shop.html";

    public final static String BEHAVE_DB = "afinal.db";
    
    public final static int VERSION = 23;
    
    public final static String SWITCH_LABEL = CALTAVIO_PREFIX +"SwitchLabel";

    /**
     * Built from SWITCH_LABEL, so changing the prefix changes both the label and its key together.
     */
    public final static String SWITCH_LABEL_KEY = SWITCH_LABEL +"Key";
}
