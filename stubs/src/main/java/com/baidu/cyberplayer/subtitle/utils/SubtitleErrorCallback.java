// Stand-in for the Baidu cyberplayer SDK's subtitle error callback (served by no registry).
package com.baidu.cyberplayer.subtitle.utils;

public interface SubtitleErrorCallback {
    void onSubtitleError(SubtitleError error);
}
