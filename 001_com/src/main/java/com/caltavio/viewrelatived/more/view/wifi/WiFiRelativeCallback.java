/*
 * Callback pair receiving an int code when an operation succeeds or fails.
 */
package com.caltavio.viewrelatived.more.view.wifi;

public interface WiFiRelativeCallback {
    //操作成功的回调
    void success(int msg_what);

    //操作失败的回调
    void failed(int msg_what);
}
