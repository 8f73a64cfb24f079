/*
 * Plain value object for one Wi-Fi list entry, holding the SSID, a lock flag, the password and the
 * signal level, with accessors and a debug string.
 */
package com.caltavio.viewrelatived.more.view.wifi;

/**
 * wifi列表项的实体类。
 * 
 */
public class SelectWiFiItem {

    // wifi的名称
    private String ssid;
    // wifi是否锁定
    private boolean isLock;
    // wifi密码
    private String pwd;
    // wifi信号强度
    private int singalLevel;

    /**
     * Leaves the strings null, the lock flag false and the level 0.
     */
    public SelectWiFiItem() {
    }

    public SelectWiFiItem(String ssid, boolean isLock, String pwd, int singalLevel) {
        this.ssid = ssid;
        this.isLock = isLock;
        this.pwd = pwd;
        this.singalLevel = singalLevel;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean isLock) {
        this.isLock = isLock;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public int getSingalLevel() {
        return singalLevel;
    }

    public void setSingalLevel(int singal) {
        this.singalLevel = singal;
    }

    @Override
    public String toString() {
        // Includes the password value and prints the level under the label singal.
        return "SelectWiFiItem [ssid=" + ssid + ", isLock=" + isLock
                + ", pwd=" + pwd + ", singal=" + singalLevel + "]";
    }
    
}
