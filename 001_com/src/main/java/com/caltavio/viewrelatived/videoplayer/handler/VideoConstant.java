/*
 * Shared constants for the video player: resolution thresholds as pixel counts, default skip
 * lengths in milliseconds, two overlay identifiers, a default duration, and integer codes for
 * UI-update and handler messages. The VIDEO_* and HANDLER_MSG_* codes (0–9 and 11–14) are all
 * distinct from one another, so they can share one switch. DEBUG is a compile-time flag.
 */
package com.caltavio.viewrelatived.videoplayer.handler;

/**
 * Every member is public static final, so the class only serves its constants. Products such as
 * 1920 * 1080 = 2073600 are evaluated in int and then widened to long. Both fit well inside int
 * range.
 */
public class VideoConstant {


    //视频分辨率类型_480P
    public static final long RESOLUTON_480P = 720 * 480;
    //视频分辨率类型_720P
    public static final long RESOLUTON_720P = 1280 * 720;
    //视频分辨率类型_1080P
    public static final long RESOLUTON_1080P = 1920 * 1080;

    //视频后退的默认时长
    public static final long BACKWARD_DEAFAULT_TIME = 10 * 1000;
    //视频快进的默认时长
    public static final long RECORD_DEAFAULT_TIME = 5 * 1000;


    /**
     * The overlay identifiers 0 and 1 have the same values as VIDEO_PLAY and VIDEO_PAUSE, so they
     * must be kept apart from the UI-update codes in any switch.
     */
    public static final int OVERLAY_CONTROL = 0;
    public static final int OVERLAY_TOPTOOLBAR = 1;

    //播放默认duration值 unit :millisecond
    public static final int BAIDU_DURETION = 1000;


    /*********************************Video更新UI状态************************************/

    //视频快进
    public static final int VIDEO_FORWARD = 3;
    //视频后退
    public static final int VIDEO_BACKWARD = 2;
    //视频播放完成
    public static final int VIDEO_PLAY_COMPLETION = 4;
    //视频播放错误
    public static final int VIDEO_PLAY_ERROR = 5;
    //随机播放
    public static final int VIDEO_RAMDOM = 13;
    //视频播放
    public static final int VIDEO_PLAY = 0;
    //视频暂停
    public static final int VIDEO_PAUSE = 1;
    //播放下一段
    public static final int VIDEO_NEXT = 6;
    //播放上一段
    public static final int VIDEO_PREVIOUS = 7;
    //指定快进(播放进度条)的视频进度
    public static final int VIDEO_SHOW_LOADING_PROGRESS = 8;
    //显示VideoNetworkError的Loading控件
    public static final int VIDEO_SHOW_LOADING_VIEW = 9;
    //Video延迟隐藏
    public static final int VIDEO_DELAY_HIDE_BUFFER_CIRCLE = 14;


    //在handler对应的message中动态显示当前的播放时间
    public static final int HANDLER_MSG_DISPLAY_CURRENT_PLAY_TIME = 11;
    //为了及时更新UI,在handler中使用
    public static final int HANDLER_MSG_SOFT_UPDATE_UI = 12;

    //是否为debug版本 :true 打印日志  false :不打印日志
    public static final boolean DEBUG = false;
}
