// Stand-in for the Baidu cyberplayer SDK's BVideoView (served by no registry): a plain player View that keeps
// its path, plays a fixed-length clip by the clock and fires the listeners as a player does; thumbnails are
// plain bitmaps of the asked size.
package com.baidu.cyberplayer.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.cyberplayer.subtitle.SubtitleManager;
import com.baidu.cyberplayer.subtitle.utils.SubtitleErrorCallback;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class BVideoView extends View {
    /** Length in seconds of every clip the stand-in plays. */
    public static final int DURATION = 100;
    public static final int MEDIA_INFO_BUFFERING_START = 701, MEDIA_INFO_BUFFERING_END = 702;

    public interface OnPreparedListener { void onPrepared(); }
    public interface OnCompletionListener { void onCompletion(); }
    public interface OnCompletionWithParamListener { void OnCompletionWithParam(int param); }
    public interface OnErrorListener { boolean onError(int what, int extra); }
    public interface OnInfoListener { boolean onInfo(int what, int extra); }
    public interface OnPlayingBufferCacheListener { void onPlayingBufferCache(int percent); }
    public interface OnNetworkSpeedListener { void onNetworkSpeedUpdate(int speed); }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnPreparedListener prepared;
    private OnCompletionListener completion;
    private OnCompletionWithParamListener completionWithParam;
    private OnErrorListener error;
    private OnInfoListener info;
    private OnPlayingBufferCacheListener bufferCache;
    private String path;
    private int thumbWidth, thumbHeight;
    /** Whether a clip is loaded (between start and its end or stop), and whether it is running. */
    private boolean active, playing;
    /** Position in ms at startedAt (uptime), or the whole position while paused. */
    private long basePos, startedAt;
    private Bitmap thumb;
    private Runnable opening;
    private final Runnable end = new Runnable() {
        public void run() {
            synchronized (BVideoView.this) {
                if (!active) return;
                basePos = DURATION * 1000L;
                playing = false;
                active = false;
            }
            if (completion != null) completion.onCompletion();
            if (completionWithParam != null) completionWithParam.OnCompletionWithParam(0);
        }
    };

    public BVideoView(Context context) {
        super(context);
    }

    public BVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A view used only for thumbnails of the given size. */
    public BVideoView(Context context, int width, int height, int mode) {
        super(context);
        thumbWidth = width;
        thumbHeight = height;
    }

    public static void setAKSK(String accessKey, String secretKey) {
    }

    public void setOnPreparedListener(OnPreparedListener l) { prepared = l; }
    public void setOnCompletionListener(OnCompletionListener l) { completion = l; }
    public void setOnCompletionWithParamListener(OnCompletionWithParamListener l) { completionWithParam = l; }
    public void setOnErrorListener(OnErrorListener l) { error = l; }
    public void setOnInfoListener(OnInfoListener l) { info = l; }
    public void setOnPlayingBufferCacheListener(OnPlayingBufferCacheListener l) { bufferCache = l; }
    public void setOnNetworkSpeedListener(OnNetworkSpeedListener l) { }
    public void setVideoScalingMode(int mode) { }
    public void setLogLevel(int level) { }
    public void setRetainLastFrame(boolean retain) { }
    public void setUserAgent(String agent) { }
    public void setDecodeMode(int mode) { }
    public void showCacheInfo(boolean show) { }

    public synchronized void setVideoPath(String videoPath) {
        path = videoPath;
        basePos = 0;
    }

    public String getCurrentPlayingUrl() {
        return path;
    }

    public synchronized int getVideoWidth() {
        // A loaded clip is always 1280 wide here, and 720 high below, whatever the file; the real
        // player reports the clip's own size.
        return active ? 1280 : 0;
    }

    public synchronized int getVideoHeight() {
        return active ? 720 : 0;
    }

    /** Opens the path: a missing local file or an address that answers an error reports onError; else it plays. */
    public synchronized void start() {
        final boolean ok = path != null && (path.contains("://") ? found(path) : new File(path).isFile());
        if (opening != null) main.removeCallbacks(opening);
        opening = new Runnable() {
            public void run() {
                synchronized (BVideoView.this) {
                    if (opening != this) return;
                    opening = null;
                }
                if (!ok) {
                    if (error != null) error.onError(1, 0);
                    return;
                }
                if (info != null) info.onInfo(MEDIA_INFO_BUFFERING_START, 0);
                if (bufferCache != null) bufferCache.onPlayingBufferCache(100);
                if (info != null) info.onInfo(MEDIA_INFO_BUFFERING_END, 0);
                synchronized (BVideoView.this) {
                    active = true;
                    setRunning(true);
                }
                if (prepared != null) prepared.onPrepared();
            }
        };
        main.post(opening);
    }

    private static boolean found(String url) {
        if (!url.startsWith("http")) return true;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("HEAD");
            return c.getResponseCode() < 400;
        } catch (IOException e) {
            return false;
        }
    }

    private void setRunning(boolean on) {
        main.removeCallbacks(end);
        if (on) {
            startedAt = SystemClock.uptimeMillis();
            main.postDelayed(end, Math.max(0, DURATION * 1000L - basePos));
        }
        playing = on;
    }

    public synchronized void pause() {
        if (playing) {
            basePos = position();
            setRunning(false);
        }
    }

    public synchronized void resume() {
        if (active && !playing) setRunning(true);
    }

    public synchronized boolean isPlaying() {
        return playing;
    }

    /** Stops the clip, or its opening; the player reports the stop through onCompletion. */
    public synchronized void stopPlayback() {
        boolean was = active || opening != null;
        if (opening != null) main.removeCallbacks(opening);
        opening = null;
        setRunning(false);
        active = false;
        basePos = 0;
        if (was) {
            main.post(new Runnable() {
                public void run() {
                    if (completion != null) completion.onCompletion();
                }
            });
        }
    }

    /** Seeks to a position in seconds; before start it sets where the clip starts. */
    public synchronized void seekTo(int seconds) {
        basePos = Math.max(0, Math.min(DURATION, seconds)) * 1000L;
        if (playing) setRunning(true);
    }

    private long position() {
        return Math.min(DURATION * 1000L, basePos + (playing ? SystemClock.uptimeMillis() - startedAt : 0));
    }

    /** Position in seconds. */
    public synchronized int getCurrentPosition() {
        return active ? (int) (position() / 1000) : 0;
    }

    /** Duration in seconds, 0 until prepared. */
    public synchronized int getDuration() {
        return active ? DURATION : 0;
    }

    public SubtitleManager getSubtitlePlayManger(SubtitleErrorCallback callback) {
        return new SubtitleManager(callback);
    }

    /** 0 when the file can be read, -1 otherwise. */
    public int getMediaInfo(String filePath) {
        return filePath != null && new File(filePath).isFile() ? 0 : -1;
    }

    public Bitmap getBitmap() {
        if (thumb == null && thumbWidth > 0 && thumbHeight > 0) {
            thumb = Bitmap.createBitmap(thumbWidth, thumbHeight, Bitmap.Config.ARGB_8888);
        }
        return thumb;
    }

    public void destroyThumbnail() {
        thumb = null;
    }
}
