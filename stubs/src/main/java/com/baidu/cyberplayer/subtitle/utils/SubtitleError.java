// Stand-in for the Baidu cyberplayer SDK's subtitle error (served by no registry).
package com.baidu.cyberplayer.subtitle.utils;

public class SubtitleError {
    public int errorCode;
    public String errorMsg;

    public SubtitleError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
