/*
 * Callbacks that the update dialog calls when the user ignores an update, starts a download or
 * cancels one.
 */
package com.caltavio.viewrelatived.updata;

public interface UpdataClientListener {
    public void ignorClient();

    public void startDowning();

    public void cancelDowning();
}
