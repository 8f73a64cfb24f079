// Stand-in for the Baidu cyberplayer SDK's SubtitleManager (served by no registry): loads a subtitle file of
// this machine, or downloads one from an http address, into the save path.
package com.baidu.cyberplayer.subtitle;

import com.baidu.cyberplayer.subtitle.utils.DownFinishCallback;
import com.baidu.cyberplayer.subtitle.utils.SubtitleError;
import com.baidu.cyberplayer.subtitle.utils.SubtitleErrorCallback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class SubtitleManager {
    private final SubtitleErrorCallback errorCallback;
    private boolean show = true;
    private String current;

    public SubtitleManager(SubtitleErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    /** Copies the subtitle source to savePath and reports the result; a missing source is an error. */
    public void startSubtitle(String source, String savePath, int positionMs, DownFinishCallback callback) {
        boolean ok = false;
        File from = new File(source == null ? "" : source);
        if (source != null && source.startsWith("http") && savePath != null) {
            try (InputStream in = new URL(source).openStream()) {
                File to = new File(savePath);
                if (to.getParentFile() != null) to.getParentFile().mkdirs();
                Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
                current = savePath;
                ok = true;
            } catch (IOException e) {
                ok = false;
            }
        } else if (from.isFile() && savePath != null) {
            try {
                File to = new File(savePath);
                if (to.getParentFile() != null) to.getParentFile().mkdirs();
                if (!from.getCanonicalPath().equals(to.getCanonicalPath())) {
                    Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                current = savePath;
                ok = true;
            } catch (IOException e) {
                ok = false;
            }
        }
        if (!ok && errorCallback != null) {
            errorCallback.onSubtitleError(new SubtitleError(1, "subtitle not found: " + source));
        }
        if (callback != null) callback.onDownFinished(ok, savePath);
    }

    public void setIsShowSubtitle(boolean isShow) {
        show = isShow;
    }
}
