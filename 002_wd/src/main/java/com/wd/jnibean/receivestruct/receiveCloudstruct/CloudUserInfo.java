/*
 * Holds seven string fields describing an account, its storage use, transfer speeds, a path and a
 * sync value. setInfo fills all seven in one call, and the per-field setters change one at a time.
 * Every value is kept as text, so callers parse any numbers themselves. Each field is null until
 * it is assigned.
 */
package com.wd.jnibean.receivestruct.receiveCloudstruct;

/**
 * Cloud用户信息类
 */

public class CloudUserInfo {

    private String uname;
    private String quota;
    private String used;
    private String dl_speed;
    private String up_speed;
    private String path;
    private String sync;

    /**
     * Arguments map by position: name, quota, used, download speed, upload speed, path, sync.
     * Because all seven are strings, a swapped pair compiles without error and lands in the wrong
     * field.
     */
    public void setInfo(String uname,String quota,String used,
                        String dl_pseed,String up_speed,String path,
                        String sync){
        this.uname = uname;
        this.quota = quota;
        this.used = used;
        this.dl_speed = dl_pseed;
        this.up_speed = up_speed;
        this.path = path;
        this.sync = sync;

    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public String getUsed() {
        return used;
    }

    public void setUsed(String used) {
        this.used = used;
    }

    public String getDlSpeed() {
        return dl_speed;
    }

    public void setDlSpeed(String dl_speed) {
        this.dl_speed = dl_speed;
    }

    public String getUpSpeed() {
        return up_speed;
    }

    public void setUpSpeed(String up_speed) {
        this.up_speed = up_speed;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSync() {
        return sync;
    }

    public void setSync(String sync) {
        this.sync = sync;
    }
}
