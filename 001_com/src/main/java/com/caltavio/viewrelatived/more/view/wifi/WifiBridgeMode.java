package com.caltavio.viewrelatived.more.view.wifi;

import com.wd.jnibean.receivestruct.receivewifinetstruct.ApInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiMode;

/**
 * 设备的网络中不同WiFi模式显示的时候的封装类 可以包括：无线、有线，桥接
 */
public class WifiBridgeMode {
    /**
     * 当前的AP
     */
    private ApInfo apInfo;
    /**
     * WiFi模式
     */
    private WifiMode wifiMode;
    /**
     * 桥接AP
     */
    private String bridgeSSID = "";

    /**
     * @return the apInfo
     */
    public ApInfo getApInfo() {
        // This may be null, for example for a wired entry; callers check for that.
        return apInfo;
    }

    /**
     * @param apInfo to set
     */
    public void setApInfo(ApInfo apInfo) {
        this.apInfo = apInfo;
    }

    /**
     * @return the wifiMode
     */
    public WifiMode getWifiMode() {
        return wifiMode;
    }

    /**
     * @param wifiMode to set
     */
    public void setWifiMode(WifiMode wifiMode) {
        this.wifiMode = wifiMode;
    }

    /**
     * @return the bridgeSSID
     */
    public String getBridgeSSID() {
        // The empty-string default means the entry is not bridged; the adapters test it with
        // equals("").
        return bridgeSSID;
    }

    /**
     * @param mSSID to set
     */
    public void setBridgeSSID(String mSSID) {
        // Passing null would make the adapter's equals("") call throw.
        this.bridgeSSID = mSSID;
    }
}
