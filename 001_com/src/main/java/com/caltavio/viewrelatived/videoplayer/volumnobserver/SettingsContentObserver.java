/*
 * Watches for content changes and, on each one, rereads the music stream volume from AudioManager.
 * When the volume differs from the last value seen, it stores the new value and posts message 10
 * to the handler given at construction; the superclass also delivers onChange through that same
 * handler. The baseline is read in the constructor, so the first change is compared against the
 * level at creation time.
 */
package com.caltavio.viewrelatived.videoplayer.volumnobserver;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

/**
 * contentobserver 监听
 * 
 */
public class SettingsContentObserver extends ContentObserver {
    private int previousVolume;
    private Context context;
    /** 画面上显示的音量发生改变  **/
    public static final int HANDLER_SYSTEM_CHANGE_VOLUME = 10 ;
    /** 画面上显示的音量发生改变  **/
    public static final int HANDLER_UI_CHANGE_VOLUME = 11 ;
    private Handler mHandler ;
    public SettingsContentObserver(Context c, Handler handler) {
        super(handler);
        context=c; 
        mHandler =handler ;
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);        
        // Baseline for the first comparison; without it the first onChange would compare against
        // 0.
        previousVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public boolean deliverSelfNotifications() {
        return super.deliverSelfNotifications();
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);

        int delta=previousVolume-currentVolume;

        // A notification that leaves the music volume unchanged, such as one for another setting,
        // sends nothing.
        if(delta!=0){
            previousVolume=currentVolume;
            mHandler.sendEmptyMessage(HANDLER_SYSTEM_CHANGE_VOLUME);
        }
    }

    /**
     * Holds the value read by the latest onChange, or 0 before any change arrives.
     */
    private int currentVolume;

    public int getCurrentVolume() {
        return currentVolume;
    }
}
