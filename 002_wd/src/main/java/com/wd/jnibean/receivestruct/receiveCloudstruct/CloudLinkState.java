/*
 * Holds two integer flags, sync and link, each with its own getter and setter. Both are zero until
 * they are set.
 */
package com.wd.jnibean.receivestruct.receiveCloudstruct;

/**
 * 开发者Cloud账号绑定状态类
 */

public class CloudLinkState {

    private int sync;
    private int link;

    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }

    public int getLink() {
        return link;
    }

    public void setLink(int link) {
        this.link = link;
    }
}
