// Stand-in for the Baidu cyberplayer SDK's subtitle load callback (served by no registry).
package com.baidu.cyberplayer.subtitle.utils;

public interface DownFinishCallback {
    void onDownFinished(boolean isSuccess, String filePath);
}
