/*
 * Plays videos from a shared static list of FileNode entries full screen, with sliding toolbars, a
 * playlist, subtitle and push dialogs, and touch gestures for volume, brightness and seeking. The
 * activity opens a video through a VideoHandler. VideoPlayerHandler reacts to its numbered
 * messages: it updates progress, handles buffering and errors, and auto-advances at the end of a
 * video, with mCurrPlayIndex choosing the entry and wrapping around the list. Two flags steer
 * playback: isAutoPlayNextVideo is cleared on pause or on a manual switch, so the next onResume
 * reopens the current video, and iVideoPlayComplete blocks auto-advance while a button switch is
 * loading. A broadcast receiver feeds in the battery level, clock refreshes and device status
 * changes; offline handling stops playback and remembers the position and index, and online
 * handling reopens them. The overlays hide after VIDEO_CONTROLBAR_HIDE_TIME, through either a
 * Timer or a delayed message to hideOverlayHandler.
 */
package com.caltavio.viewrelatived.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.cyberplayer.core.BVideoView;
import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.SmartPreferences;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.behavior.BehaviorManager;
import com.caltavio.handlerelatived.dbmanage.dbhdobject.MediaDataOpt;
import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.viewrelatived.guide.AutoConnectHddWiFi;
import com.caltavio.viewrelatived.guide.ConnectHddCallback;
import com.caltavio.viewrelatived.videoplayer.handler.BaiduVideoHandler;
import com.caltavio.viewrelatived.videoplayer.handler.VideoHandler;
import com.caltavio.viewrelatived.videoplayer.handler.WeakHandler;
import com.caltavio.viewrelatived.videoplayer.view.VideoListAdapter;
import com.caltavio.viewrelatived.videoplayer.view.VideoPushFileDialog;
import com.caltavio.viewrelatived.videoplayer.volumnobserver.SettingsContentObserver;
import com.caltavio.viewrelatived.widget.BatteryView;
import com.caltavio.viewrelatived.widget.VideoSubtitleWidget;
import com.caltavio.viewrelatived.widget.VideoToast;
import com.caltavio.viewrelatived.widget.VideoVolumnWidget;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Besides the hooks it overrides from BasePlayerActivity, such as disPlayOverlay, the activity
 * gets Wi-Fi device scan results through ConnectHddCallback.onDevice from the scanner made in
 * startScanWifi.
 */
public class VideoPlayerActivity extends BasePlayerActivity implements ConnectHddCallback  {

    /**
     * Extras key that takeOverIntentData reads for the index of the first video to play in
     * fileNodes.
     */
    public static String CURRENT_INDEX = "currentindex";

    /**
     * Milliseconds the overlays stay up after the last interaction; both startTimer and
     * delay4sHideOverlay use it.
     */
    public static final int VIDEO_CONTROLBAR_HIDE_TIME = 5000; // 显示操作控制区域的时间

    public static final int VIDEO_KEEP_CACHING_lONG_TIME = 15000; // 视频视频缓冲时间

    /**
     * Milliseconds added or removed per scroll event during a horizontal seek gesture; six events
     * to the right give 6 * 500 = 3000 ms ahead.
     */
    public static final int FORWARD_BACKWARD_TIME = 500; // 快进。，快退

    /**
     * Tag given to the screen wake lock created in takePowerWakeLock.
     */
    private static final String POWER_LOCK = "VideoViewPlayingActivity";

    /**
     * Delay in milliseconds before mDismissHandler hides the volume/brightness level overlay after
     * a gesture ends.
     */
    public static final int BRIGHTNESS_VOLUME_OVERLAY_HIDE_TIME = 100;

    /**
     * Preference key under which the control guide is stored as already seen; see isShowGuide.
     */
    private static final String FIRST_VIEW_GUIDER = "firstGuider";

    /**
     * Removed from a play URL before the video name is taken from it for the top toolbar.
     */
    private static final String VIDEO_PLAYE_PATH_SUFFIX = "?key=newkey";

    public static final int FADEOUT_FADEIN_TIME = 150; // 控制和标题栏隐藏和显示，动画显示的时间

    /**
     * Message code on volumnHandler that turns system volume processing back on; the two-second
     * wait itself is the 2000 ms passed in mDismissHandler.
     */
    private static final int DELAY_PROCESS_SYSTEM_VOLUMN = 2; // 延迟两秒处理接收到的系统音量广播

    /**
     * Static, so it outlives a single activity instance: loaded in takeOverIntentData or
     * resumeVideo, indexed by mCurrPlayIndex, and cleared and nulled in clearProperMemory.
     */
    public static ArrayList<FileNode> fileNodes;

    public static String TAG = "VideoPlayerActivity";

    /**
     * Index of the playing entry in fileNodes. It is static, so a new instance started without
     * intent extras keeps the last index; playNextVideo wraps it around the list.
     */
    private static int mCurrPlayIndex = 0;

    private BatteryBroacastReceiver batteryReceiver;

    private TextView videoCurrentSystemTime;// 当前系统时间

    private BatteryView videoCurrentPower; // 当前的电量

    private ImageView mOperationBg;

    private ImageView mOperationPercent;

    private Dialog mPushVideoDialog;

    private ImageButton player_overlay_push;

    private TextView player_loading_percent; // 缓冲百分比

    private TextView player_loading_network_speed;

    private View mVolumeBrightnessLayout;

    private View mPlayerListView; // 播放列表View

    private View videoPlayerGuideView; // 视频第一次播放引导在控制界面上的View

    private ListView fileListView; // 播放界面上的文件列表View

    private View offlineHintView; // 视频界面上的Offline提示

    private AutoConnectHddWiFi autoConnectWifiDevice;

    // 视频播放界面顶部工具栏相关属性
    private View mPlayerOverlayToptoolbar;

    private TextView mTopToolBarVideoName;

    private TextView mCurrentNetworkSpeed;// 当前网速显示

    // 视频列表界面相关
    private VideoListAdapter videoListAdapter;

    // 缓冲播放加载布局
    private RelativeLayout player_loading_overall;

    // 视频底部控制相关
    private View mPlayControlContainer;

    private SeekBar mSeekbar;

    private TextView mTime;

    private TextView mLength;

    private ImageButton mSoundVolumn;

    // BaiduVideoHandler
    private VideoHandler videoHandler = null;

    // 播放的远程视频的URL地址
    private String playUrl = "";

    private TextView hint_view_tv;

    private GestureDetector mGestureDetector;

    private Timer mTimer;

    /**
     * Cleared when playback is interrupted or switched by hand: pause, list click, decode change,
     * back or closing from disPlayOverlay. While it is false, end-of-video message 4 does not
     * advance, and the next resumeVideo reopens the current entry and sets it true again.
     */
    private boolean isAutoPlayNextVideo = true;

    /**
     * ButtonComplete while a previous/next switch or a resume reopen is loading; NormalComplete
     * once eventPlayVideo reports that playback started. Message 4 advances only on
     * NormalComplete.
     */
    private IsVideoPlayComplete iVideoPlayComplete = IsVideoPlayComplete.NormalComplete;

    /**
     * Screen wake lock, acquired in setScreenBrightness on each resume and released in pasueVideo.
     */
    private PowerManager.WakeLock mWakeLock = null;

    /**
     * Read once from SmartPreferences in onCreate. When true, each resume of this instance forces
     * window brightness to 0.8, and initVolumeVarialbe raises a muted music stream to step 3.
     */
    private boolean isFirstPlay = true;

    /**
     * 设置Seekbar的监听
     */
    private final SeekBar.OnSeekBarChangeListener onVideoSeekListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeks only when the drag ends, to the last value stored by onProgressChanged, then
            // redraws the bar and the times from the handler's position.
            videoHandler.seekTo(videoProgress);
            updateOverlayProgress();
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Calls to setProgress from updateOverlayProgress arrive with fromUser false and are
            // ignored, so only drags change videoProgress and the time label; startTimer restarts
            // the hide countdown on each drag step.
            if (fromUser) {
                videoProgress = progress;
                mTime.setText(UtilTools.timeToStr(progress));
                startTimer();
            }
        }
    };

    // 视频播放拖动进度
    protected int videoProgress = 0;

    private View mSubtitle;

    private View mPlayPause;

    private View mPrevious;

    private View mNext;

    /**
     * Set in pasueVideo and cleared in resumeVideo. While it is true the broadcast receiver drops
     * events and deviceOnLineProcess does nothing.
     */
    private boolean thisActivityIsPause = false;

    /**
     * Position in milliseconds saved on pause or when the device goes offline. eventPlayVideo
     * seeks back to it once playback starts and then resets it to 0, so 0 means there is nothing
     * to restore.
     */
    private long currentPlayeTime = 0;

    private VideoToast mSizeToast;

    // 系统音量改变的处理
    private Handler volumnHandler = null;

    private LinearLayout sound_linearlayout;

    /**
     * False during a volume swipe and until mDismissHandler's delayed message sets it back, so
     * volume changes reported by the observer (message 10) do not overwrite mCurrentVolume in the
     * middle of a gesture.
     */
    private boolean isChangeCurrentVolumn = true;

    private VideoVolumnWidget videoVolumnWidget;// 视频音量调整

    private Handler subtitleHandler = null; // 字幕选择，字幕切换，推送

    private Handler mVideoPlayerHandler = null;

    private Animation.AnimationListener mTopToolBarAnimationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {

            // fadeIn and fadeOut share this listener, and visibility flips only when the animation
            // ends. A slide-in therefore leaves the toolbar VISIBLE only if it was INVISIBLE when
            // the slide started; hide/showOverlayAnimation keep this true by starting only from
            // the opposite state.
            if (mPlayerOverlayToptoolbar.getVisibility() == View.INVISIBLE) {
                mPlayerOverlayToptoolbar.setVisibility(View.VISIBLE);
            } else {
                mPlayerOverlayToptoolbar.setVisibility(View.INVISIBLE);
            }
        }
    };

    private Animation.AnimationListener mControlAnimationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Same end-of-animation flip for the bottom control bar, which is always animated
            // together with the top toolbar.
            if (mPlayControlContainer.getVisibility() == View.INVISIBLE) {
                mPlayControlContainer.setVisibility(View.VISIBLE);
            } else {
                mPlayControlContainer.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * Base brightness for the current swipe. -1 means it has not been captured yet, and endGesture
     * resets it so each gesture starts from the window's current value.
     */
    private float mBrightness = -1f;

    private TextView forwordTv = null;

    private TextView forward_gestrue = null;

    /**
     * Gets message 0 on the main thread, from startTimer's Timer thread or from
     * delay4sHideOverlay. It dismisses the first-run guide, stores it as seen and hides the
     * overlays.
     */
    private Handler hideOverlayHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            if (videoPlayerGuideView != null && videoPlayerGuideView.getVisibility() == View.VISIBLE) {
                videoPlayerGuideView.setVisibility(View.GONE);
                setShowGuide(FIRST_VIEW_GUIDER, true);
            }
            hideOverlayAnimation();
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler mDismissHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // After the level overlay hides, volumnHandler gets DELAY_PROCESS_SYSTEM_VOLUMN two
            // seconds later, and that message sets isChangeCurrentVolumn back to true.
            mVolumeBrightnessLayout.setVisibility(View.GONE);
            volumnHandler.sendEmptyMessageDelayed(DELAY_PROCESS_SYSTEM_VOLUMN, 2000);
        }
    };

    private AudioManager mAudioManager = null;

    private SettingsContentObserver mSettingsContentObserver = null;

    private int mMaxVolume;

    /**
     * -1 means the value is read again from AudioManager on the next volume swipe; endGesture sets
     * it so each swipe starts from the real stream volume.
     */
    private int mCurrentVolume = -1;

    /**
     * Count of scroll events in the current gesture; while it is 0, the next onScroll only
     * classifies the gesture.
     */
    int mSlideNumber = 0;

    /**
     * Gesture kind chosen on the first scroll event: 1 volume, 2 brightness, 3 seek, 0 none.
     * endGesture resets it.
     */
    int mSlideFlag = 0;

    /**
     * Seek steps summed over the current horizontal gesture, negative for rewind; each step is
     * FORWARD_BACKWARD_TIME ms.
     */
    long mSlideSpeed = 0;

    /**
     * Seek target in milliseconds, computed by onVideoSpeed and applied by endGesture; -1 means no
     * seek is pending.
     */
    long mVideo_start_length = -1;

    private BehaviorManager behaviorManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates the wake lock and reads isFirstPlay before initVolumeVarialbe needs the flag;
        // the lock is acquired only later, in onResume.
        takePowerWakeLock();
        Log.i(TAG, "----播放子类");
        // Order matters: the intent data must set fileNodes and mCurrPlayIndex before
        // initializationRelatedVariable opens the video. initControlUI must create volumnHandler
        // and mVideoPlayerHandler before the observer and the video handler receive them.
        takeOverIntentData();
        setContentView(R.layout.activity_videoplayer);
        initControlUI();
        registerBatteryBroadcast();
        initializationRelatedVariable();
        initBehavior();
    }

    private void initBehavior() {
        behaviorManager = BehaviorManager.getInstance();
        // Starts the behavior record for the first video; recordVideoInfo saves it later, and
        // playNextVideo starts a new record for each video.
        behaviorManager.startRecoedVideo();
    }

    private void takePowerWakeLock() {
        // FULL_WAKE_LOCK keeps the screen on while the lock is held, and ON_AFTER_RELEASE keeps it
        // lit a little longer after release.
        mWakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(
                PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, POWER_LOCK);
        isFirstPlay = SmartPreferences.isVideoFirstPlay();
    }

    @SuppressLint("Wakelock")
    private void setScreenBrightness() {
        // mWakeLock.acquire();就可以恒亮
        if (mWakeLock != null && !mWakeLock.isHeld()) {
            mWakeLock.acquire();
        }
        // isFirstPlay stays true for this instance, so every resume during the very first playback
        // session sets brightness to 0.8, while the stored flag is already false for later
        // launches.
        if (isFirstPlay) {
            SmartPreferences.rememberVideoFirstPlay(false);
            android.view.WindowManager.LayoutParams lpa = getWindow().getAttributes();
            lpa.screenBrightness = 0.8f;
            getWindow().setAttributes(lpa);
        }
    }

    private void takeOverIntentData() {
        // Without extras, the static fileNodes and mCurrPlayIndex keep whatever an earlier
        // instance left in them.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mCurrPlayIndex = bundle.getInt(VideoPlayerActivity.CURRENT_INDEX);
            // Reloads the whole video list from the media table named mediavideo; the index from
            // the extras has to point into this list.
            fileNodes = (ArrayList<FileNode>) new MediaDataOpt("mediavideo").queryMediaFileNode();
            bundle.clear();
        }
    }

    private void initControlUI() {
        setupUIView();
        setUIListener();
        setUIProperty();
    }

    private void setupUIView() {
        player_loading_overall = (RelativeLayout) findViewById(R.id.video_player_loading_view);
        player_loading_percent = (TextView) findViewById(R.id.player_loading_percent);
        player_loading_network_speed = (TextView) findViewById(R.id.player_loading_network_speed);
        mPlayerOverlayToptoolbar = findViewById(R.id.player_overlay_toptoolbar);
        mTopToolBarVideoName = (TextView) findViewById(R.id.player_overlay_videoname);
        mTopToolBarVideoName.setSelected(true);
        mCurrentNetworkSpeed = (TextView) findViewById(R.id.video_current_network_speed);
        videoCurrentSystemTime = (TextView) findViewById(R.id.video_current_time);
        videoCurrentPower = (BatteryView) findViewById(R.id.video_current_power);
        /**
         * 底部控制Btn
         */
        mPlayControlContainer = findViewById(R.id.play_control_container);
        mSeekbar = (SeekBar) findViewById(R.id.player_overlay_seekbar);
        mTime = (TextView) findViewById(R.id.player_overlay_playtime);
        mLength = (TextView) findViewById(R.id.player_overlay_length);
        mSubtitle = findViewById(R.id.player_overlay_subtitle);
        mPrevious = findViewById(R.id.player_overlay_rewind);
        mPlayPause = findViewById(R.id.player_overlay_play);
        mNext = findViewById(R.id.player_overlay_next);
        player_overlay_push = (ImageButton) findViewById(R.id.player_overlay_push);
        sound_linearlayout = (LinearLayout) findViewById(R.id.sound_linearlayout);
        mSoundVolumn = (ImageButton) findViewById(R.id.player_overlay_sound);
        mVolumeBrightnessLayout = findViewById(R.id.operation_volume_brightness);
        mOperationBg = (ImageView) findViewById(R.id.operation_bg);
        mOperationPercent = (ImageView) findViewById(R.id.operation_percent);

        // 播放列表视图
        mPlayerListView = findViewById(R.id.player_overlay_filelist);
        fileListView = (ListView) findViewById(R.id.video_file_listview);
        // 视频播放的引导界面
        videoPlayerGuideView = findViewById(R.id.video_player_control_guide);

        offlineHintView = findViewById(R.id.offline_hint_view);
        hint_view_tv = (TextView) findViewById(R.id.hint_view_tv);

        // 视频左右滑动快进/
        mSizeToast = new VideoToast(this);
        // The seek readout is drawn inside the custom toast's own view, so showSlideGestureView
        // updates these two labels before onShow.
        forwordTv = (TextView) mSizeToast.getView().findViewById(R.id.message_time);
        forward_gestrue = (TextView) mSizeToast.getView().findViewById(R.id.forward_gestrue);
    }

    private void setUIListener() {
        mSeekbar.setOnSeekBarChangeListener(onVideoSeekListener);
    }

    private void setUIProperty() {
        setGuideViewProperty();
        // The playback handler has to exist before onCreate's initVideoHandler passes it to the
        // video handler, and volumnHandler before initVolumeVarialbe hands it to the settings
        // observer.
        mVideoPlayerHandler = new VideoPlayerHandler(this);
        volumnHandler = new VolumnHandler(this);
    }

    private void setGuideViewProperty() {
        // The guide is shown only while its preference flag is still false, that is, until it has
        // been dismissed once.
        if (isShowGuide(FIRST_VIEW_GUIDER) == false) {
            videoPlayerGuideView.setVisibility(View.VISIBLE);
        }
    }

    public void topToolBackMethod(View view) {
        // Cleared before finish so that no end-of-video message advances while the activity
        // closes; behavior info for the current entry is saved first.
        isAutoPlayNextVideo = false;
        recordVideoInfo();
        finish();
    }

    public void leftSidePopFileListMethod(View view) {
        // Toggles the list. The adapter and click listener are built once, on first open, around
        // the shared fileNodes, so later changes to the selection only need notifyDataSetChanged.
        fileListView.setVisibility(fileListView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        if (fileListView.getVisibility() == View.VISIBLE) {
            if (videoListAdapter == null) {
                videoListAdapter = new VideoListAdapter(this, fileNodes);
                fileListView.setAdapter(videoListAdapter);
                fileListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Clears the progress display, marks only the clicked entry and turns
                        // auto-advance off before asking the handler to play that position;
                        // auto-advance stays off until message 13 plays a chosen entry.
                        showLoadingProgressView(true);
                        completebeforeInitTime();
                        FileNode mFileNode = (FileNode) parent.getItemAtPosition(position);
                        setUnSelected();
                        setTopBarVideoName(mFileNode.getFileName());
                        mFileNode.setFileIsSelected(true);
                        videoListAdapter.notifyDataSetChanged();
                        isAutoPlayNextVideo = false;
                        videoHandler.ramdom(position);
                    }
                });
            }
        } else {
            // Closing the list restarts the hide countdown, because hideOverlayAnimation does not
            // hide anything while the list is visible.
            startTimer();
        }
    }

    public void changeVideoDecodeMode(VideoHandler.DecodeMode decodeMode) {
        // Applies the new decode mode, then replays the current index through the same path as a
        // list click, with auto-advance turned off.
        videoHandler.setDecodeMode(decodeMode);
        showLoadingProgressView(true);
        this.isAutoPlayNextVideo = false;
        videoHandler.ramdom(mCurrPlayIndex);
    }

    /**
     * 字幕加载
     * 
     * @param view
     */
    public void subtitleChoiceMethod(View view) {

        // Needs the list to look up the current entry's device path, decoded from URL form, for
        // the subtitle popup. The subtitle handler is created once and shared with the push
        // dialog.
        if (VideoPlayerActivity.fileNodes != null) {

            if (subtitleHandler == null) {
                subtitleHandler = new SubtitleHandler(this);
            }
            VideoSubtitleWidget videoSubtitleWidget = new VideoSubtitleWidget(this, subtitleHandler);
            videoSubtitleWidget.showSubtitlePopupWindow(mSubtitle, R.drawable.video_subtitle_bg,
                    UtilTools.getUTF8CodeInfoFromURL(VideoPlayerActivity.fileNodes.get(mCurrPlayIndex).getFileDevPath()),
                    videoHandler.getSubTitleName());

        }
    }

    /**
     * 推送视频到电视
     * 
     * @param view
     */
    public void pushVideoToTv(View view) {

        // The file's device path and its formatted duration go to the dialog, and playback pauses
        // behind it; SubtitleHandler messages 254 and 255 later close the dialog and resume
        // playback.
        FileNode fileNode = VideoPlayerActivity.fileNodes.get(mCurrPlayIndex);
        Log.i("video", "进入推送界面");
        if (subtitleHandler == null) {
            subtitleHandler = new SubtitleHandler(this);
        }

        mPushVideoDialog = null;

        mPushVideoDialog = new VideoPushFileDialog(this, subtitleHandler, fileNode.getFileDevPath(),
                UtilTools.timeToStr(videoHandler.getDuration()));
        mPushVideoDialog.show();
        videoHandler.pause();
    }

    /**
     * 获取帮助
     * 
     * @param view
     */
    public void help(View view) {
        Intent intent = new Intent(this, MoreHelpActivity.class);
        startActivity(intent);
    }

    private void setUnSelected() {
        // Clears the selected flag on every entry, so only the entry the caller marks next stays
        // selected.
        for (FileNode node : fileNodes) {
            node.setFileIsSelected(false);
        }
    }

    public void rewindMethod(View view) {
        if (videoHandler != null) {
            videoHandler.moveSeekBackward();
        }
    }

    public void forwardMethod(View view) {
        if (videoHandler != null) {
            videoHandler.moveSeekForward();
        }
    }

    public void lastOneMovieMethod(View view) {
        if (videoHandler != null) {
            // Disables previous/next until eventPlayVideo turns them back on, and marks the switch
            // as button-driven so that a completion message meanwhile does not advance a second
            // time.
            videoHandler.previous();
            setOperateBtnEnable(false);
            iVideoPlayComplete = IsVideoPlayComplete.ButtonComplete;
        }
    }

    public void nextOneMovieMethod(View view) {
        if (videoHandler != null) {
            videoHandler.next();
            setOperateBtnEnable(false);
            iVideoPlayComplete = IsVideoPlayComplete.ButtonComplete;
        }
    }

    /**
     * 播放/暂停切换
     * 
     * @param view
     */
    public void playPauseMethod(View view) {
        if (videoHandler.canPause()) {
            videoHandler.pause();
        } else {
            videoHandler.play();
        }
    }

    /**
     * 视频播放控制对照
     * 
     * @param view
     */
    public void controlGuideMethod(View view) {
        // Dismissing the guide by hand stores the seen flag and schedules the overlays to hide
        // VIDEO_CONTROLBAR_HIDE_TIME later.
        if (isShowGuide(FIRST_VIEW_GUIDER) == false) {
            setShowGuide(FIRST_VIEW_GUIDER, true);
            videoPlayerGuideView.setVisibility(View.GONE);
            delay4sHideOverlay();
        }
    }

    private void delay4sHideOverlay() {
        // Any pending message is removed first, so repeated calls push the hide back instead of
        // stacking several hides.
        hideOverlayHandler.removeMessages(0);
        hideOverlayHandler.sendEmptyMessageDelayed(0, VIDEO_CONTROLBAR_HIDE_TIME);
    }

    /**
     * 查看是否需要显示引导图片
     * 
     * @param extras
     */
    public boolean isShowGuide(String extras) {
        // Guide flags live in the subtitleswitch preferences; a missing key reads as false, so a
        // new install shows the guide.
        SharedPreferences sPreferences = MyApplication.getInstance().getSharedPreferences("subtitleswitch", 0);
        boolean isShow = sPreferences.getBoolean(extras, false);
        return isShow;
    }

    /**
     * 是否显示该引导图片
     * 
     * @param extras
     * @param isShowGuide
     */
    public void setShowGuide(String extras, boolean isShowGuide) {
        SharedPreferences sPreferences = MyApplication.getInstance().getSharedPreferences("subtitleswitch", 0);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putBoolean(extras, isShowGuide);
        // commit writes synchronously, so the flag is already stored when isShowGuide next reads
        // it.
        editor.commit();
    }

    public void adjustVolumnMethod(View view) {
        // Created once and reused; its popup is anchored to the control bar and the sound button
        // area.
        if (videoVolumnWidget == null) {
            videoVolumnWidget = new VideoVolumnWidget(this, volumnHandler);
        }
        videoVolumnWidget.showSharePopupWindow(mPlayControlContainer, sound_linearlayout,
                R.drawable.video_sounds_background);

    }

    private boolean isVideoVolumnVisible() {
        // While the volume popup is visible, the overlays neither hide nor animate in.
        return videoVolumnWidget != null ? videoVolumnWidget.isVisible() : false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity as the current context for device auto-registration on every
        // resume.
        MainFrameHandleInstance.getInstance().setmCurrentContext(this);
        MainFrameHandleInstance.getInstance().beginAutoRegisterDeviceHandle();
        // While the push dialog is open, the handler's toasts are turned off, and
        // showPushPauseVideo pauses playback again after resumeVideo.
        if (mPushVideoDialog != null && mPushVideoDialog.isShowing()) {
            videoHandler.setIsShowToast(false);
        }
        resumeVideo();
        showPushPauseVideo();
    }

    private void showPushPauseVideo() {
        if (mPushVideoDialog != null && mPushVideoDialog.isShowing() == true && videoHandler.canPause() == true) {
            videoHandler.pause();
        }
    }

    private void resumeVideo() {
        LogSH.writeMsg(this, LogSH.MODE_VIDEO, "Activity进入onResume的状态");
        thisActivityIsPause = false;
        setScreenBrightness();
        // Runs only after a pause or a manual switch. It reloads fileNodes if a destroy cleared
        // them, reopens the current index and shows the loading view; eventPlayVideo restores the
        // saved currentPlayeTime once playback starts. On the first resume after onCreate the flag
        // is still true, so the video opened in onCreate simply keeps playing.
        if (isAutoPlayNextVideo == false) {
            isAutoPlayNextVideo = true;
            iVideoPlayComplete = IsVideoPlayComplete.ButtonComplete;
            if (VideoPlayerActivity.fileNodes == null) {
                VideoPlayerActivity.fileNodes = (ArrayList<FileNode>) new MediaDataOpt("mediavideo").queryMediaFileNode();
            }
            initVideoHandler();
            showLoadingProgressView(true);
            showLoadingView();
            showOverlayAnimation();
        }
    }

    @Override
    protected void onPause() {
        // pasueVideo runs before super.onPause, while the handler is still in use by this
        // activity.
        pasueVideo();
        super.onPause();
    }

    private void pasueVideo() {
        thisActivityIsPause = true;
        if (videoHandler.canPause()) {
            videoHandler.pause();
        }
        // Clearing the flag makes the next resumeVideo reopen the video and keeps completion from
        // advancing while the activity is in the background.
        this.isAutoPlayNextVideo = false;
        ((ImageView) mPlayPause).setBackgroundResource(R.drawable.videoplayer_play_btn);
        // Saved so that eventPlayVideo can seek back to it after resume; the handler's bookmark is
        // written as well.
        currentPlayeTime = videoHandler.getCurrentPosition();
        LogSH.writeMsg(this, LogSH.MODE_VIDEO, "Activity暂停的方法onPause，开始记录");
        videoHandler.recordBookmark();
        // 离开界面时释放常亮锁，onResume时重新获取
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver and observer and clears the shared list before super. The video
        // handler is destroyed last and set to null.
        clearProperMemory();
        super.onDestroy();
        if (videoHandler != null) {
            videoHandler.destory();
            videoHandler = null;
        }
    }

    private void initializationRelatedVariable() {
        initTopToolbarCurrentSystemTime();
        initVolumeVarialbe();
        initGestureDetector();
        // The first video opens last, after the clock, the volume state and the gesture detector
        // are ready.
        initVideoHandler();
    }

    private void initVolumeVarialbe() {
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // 最大音量值
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Music-stream volume in device steps, not percent; for example, 7 of 15 gives 7 * 100 /
        // 15 = 46 for the icon.
        mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        showSoundVolumnImg(mCurrentVolume * 100 / mMaxVolume);

        mSettingsContentObserver = new SettingsContentObserver(this, volumnHandler);
        // Registered with notifyForDescendants true on all system settings, so volume changes made
        // outside the activity reach volumnHandler.
        this.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, mSettingsContentObserver);
        // On the very first playback a muted music stream is raised to step 3; flags 0 means no
        // system volume UI is shown.
        if (isFirstPlay && mCurrentVolume == 0) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        }
    }

    private void initGestureDetector() {
        mGestureDetector = new GestureDetector(this, new MyGestureListener());
    }

    private void showSoundVolumnImg(int volumn) {
        // Maps a 0–100 percent onto four icons: 0, 1–30, 31–70 and above 70. The value 46 picks
        // the third icon and 100 the loudest.
        if (volumn == 0) {
            mSoundVolumn.setBackgroundResource(R.drawable.videoplayer_sound0_btn);
        } else if (volumn > 0 && volumn <= 30) {
            mSoundVolumn.setBackgroundResource(R.drawable.videoplayer_sound1_btn);
        } else if (volumn > 30 && volumn <= 70) {
            mSoundVolumn.setBackgroundResource(R.drawable.videoplayer_sound2_btn);
        } else {
            mSoundVolumn.setBackgroundResource(R.drawable.videoplayer_sound3_btn);
        }
    }

    private void initTopToolbarCurrentSystemTime() {
        // Refreshed only here and on each battery broadcast, so the toolbar clock changes only as
        // often as battery events arrive.
        videoCurrentSystemTime.setText(UtilTools.getCurrentSystemTime());
    }

    private void initVideoHandler() {
        /**
         * PlayUrl为远程url地址
         */
        playUrl = takePlayVideoUrl(mCurrPlayIndex);
        setTopBarVideoName(playUrl);

        // The handler is created once, with the video view and the playback message handler, and
        // reused for every later openVideo.
        if (videoHandler == null) {
            videoHandler = new BaiduVideoHandler(this, (BVideoView) findViewById(R.id.video_player_view),
                    mVideoPlayerHandler);
        }
        videoHandler.openVideo(playUrl);
        // Push stays disabled until eventPlayVideo reports that playback started.
        player_overlay_push.setEnabled(false);
    }

    private String takePlayVideoUrl(int index) {
        setUnSelected();
        // Precondition: index must lie within fileNodes, or get throws.
        fileNodes.get(index).setFileIsSelected(true);
        if (videoListAdapter != null) {
            videoListAdapter.notifyDataSetChanged();
        }
        return fileNodes.get(index).getFilePath();
    }

    /**
     * 切换文件时，禁用按钮
     * 
     * @param enable
     */
    private void setOperateBtnEnable(boolean enable) {
        mNext.setEnabled(enable);
        mPrevious.setEnabled(enable);
    }

    private void processSystemVolumn() {
        // Ignored while a volume swipe controls the volume; otherwise the observer's step value
        // becomes a percent for the icon.
        if (isChangeCurrentVolumn) {
            mCurrentVolume = mSettingsContentObserver.getCurrentVolume();
            showSoundVolumnImg(mCurrentVolume * 100 / mMaxVolume);
        }
    }

    private void eventPlayVideo() {
        ((ImageView) mPlayPause).setBackgroundResource(R.drawable.videoplayer_pause_btn);
        // A nonzero position saved on pause or offline is restored once and then cleared, so the
        // next start is not moved.
        if (currentPlayeTime != 0) {
            videoHandler.seekTo((int) currentPlayeTime);
            currentPlayeTime = 0;
        }
        showLoadingProgressView(false);
        // Turns previous/next back on, hides the overlays after VIDEO_CONTROLBAR_HIDE_TIME and
        // marks the next completion as normal, so message 4 may auto-advance.
        setOperateBtnEnable(true);
        delay4sHideOverlay();
        iVideoPlayComplete = IsVideoPlayComplete.NormalComplete;
        player_overlay_push.setEnabled(true);
    }

    /**
     * 更新当前播放时间，网速等
     * 
     * @return
     */
    private int updateOverlayProgress() {
        // Runs on every progress tick, so an open push dialog keeps playback paused.
        showPushPauseVideo();
        int time = 0;
        if (videoHandler != null) {
            loadingCurrentNetworkSpeed();
            updateCurrentNetworkSpeed(videoHandler.getCurrentNetworkSpeed());

            time = (int) videoHandler.getCurrentPosition();
            int length = (int) videoHandler.getDuration();
            // The bar's range is the duration and its progress the current position, both in the
            // handler's units, so a drag passes bar values straight to seekTo.
            mSeekbar.setMax(length);
            mSeekbar.setProgress(time);
            mTime.setText(UtilTools.timeToStr(time));
            mLength.setText(UtilTools.timeToStr(length));
            // Any progress update means playback is live again, so a visible offline hint is taken
            // down.
            if (offlineHintView.getVisibility() == View.VISIBLE) {
                showOfflineHintView(false);
            }
        }
        // Returns the position that was read, or 0 when there is no handler.
        return time;
    }

    private void updateCurrentNetworkSpeed(String netWorkSpeed) {
        if (videoHandler != null) {
            mCurrentNetworkSpeed.setText(netWorkSpeed
                    + MyApplication.getInstance().getIdString(R.string.Videoplayer_Network_Speed_Uint));
        }
    }

    private void loadingCurrentNetworkSpeed() {
        if (videoHandler != null) {
            // A buffer percentage of 0 hides the percent and the speed and shows 0 in the toolbar.
            // A value of 42 shows 42% and appends the speed unless the speed is the string 0. At
            // 100 the whole loading view is hidden.
            int bufferPercentage = videoHandler.getBufferPercentage();
            if (bufferPercentage != 0) {
                player_loading_percent.setText(videoHandler.getBufferPercentage() + "%");
                player_loading_percent.setVisibility(View.VISIBLE);
                String currentNetworkSpeed = videoHandler.getCurrentNetworkSpeed();
                if (currentNetworkSpeed.equals("0") == false) {
                    setLoadingNetworkSpeedTv(" " + currentNetworkSpeed
                            + MyApplication.getInstance().getIdString(R.string.Videoplayer_Network_Speed_Uint));
                } else {
                    setLoadingNetworkSpeedTv("");
                }
            } else {
                player_loading_percent.setVisibility(View.INVISIBLE);
                setLoadingNetworkSpeedTv("");
                updateCurrentNetworkSpeed("0");
            }
            if (bufferPercentage == 100) {
                player_loading_overall.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 开始显示加载Loading
     */
    private void showLoadingView() {
        // Starts the loading state with only the caching label; the percent stays hidden until
        // buffering reports a value.
        setLoadingNetworkSpeedTv("");
        player_loading_network_speed.setVisibility(View.VISIBLE);
        player_loading_percent.setVisibility(View.INVISIBLE);
    }

    private void setLoadingNetworkSpeedTv(String speed) {
        player_loading_network_speed.setText(MyApplication.getInstance().getIdString(R.string.VideoPlayer_Caching) + speed);
    }

    private void completebeforeInitTime() {
        // Resets the times and the bar before a new video loads, and brings the overlays back if
        // they were hidden.
        mTime.setText(R.string.Videoplayer_Default_Time);
        mLength.setText(R.string.Videoplayer_Default_Time);
        mSeekbar.setProgress(0);
        if (mPlayerOverlayToptoolbar != null && mPlayerOverlayToptoolbar.getVisibility() == View.INVISIBLE) {
            showOverlayAnimation();
        }
    }

    private void showErrorToast() {
        // Skipped while finishing. It records the failing index for deviceOnLineProcess, then
        // shows either the offline hint or the same hint view with the playback error text.
        if (!isFinishing()) {
            MyApplication.getInstance().showToast(R.string.VideoPlayer_Play_Err);
            ((ImageView) mPlayPause).setBackgroundResource(R.drawable.videoplayer_play_btn);

            showOverlayAnimation();
            errorCurrentIndex = mCurrPlayIndex;
            // A device status other than 1 goes through showOfflineHintView; status 1 reuses the
            // hint view for the error text and hides the loading view.
            if (RegistDeviceUserInfoInStance.getInstance().getDeviceStatus() != 1) {
                showOfflineHintView(true);
            } else {
                mCurrentNetworkSpeed.setText(R.string.Videoplayer_Zero_Kbs);
                offlineHintView.setVisibility(View.VISIBLE);
                player_loading_overall.setVisibility(View.GONE);
                hint_view_tv.setText(R.string.VideoPlayer_Play_Err);
            }
        }

    }

    private void showLoadingProgressView(boolean isVisible) {
        if (player_loading_overall != null) {
            player_loading_overall.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    private void playNextVideo(PlayOrder playOrder, int ramdomIndex) {
        // Does nothing without a list. Behavior info is saved for the old index before the index
        // moves, and a new record then starts.
        if (VideoPlayerActivity.fileNodes != null) {
            showLoadingProgressView(true);
            completebeforeInitTime();
            recordNextBehaviorVideo();
            if (playOrder == PlayOrder.NextVideo) {
                // Wraps at both ends: with 5 entries, Next from 4 goes to 0 and Pre from 0 goes to
                // 4. Random takes ramdomIndex unchanged.
                mCurrPlayIndex++;
                if (mCurrPlayIndex > VideoPlayerActivity.fileNodes.size() - 1) {
                    mCurrPlayIndex = 0;
                }
            } else if (playOrder == PlayOrder.PreVideo) {// PreVideo
                mCurrPlayIndex--;
                if (mCurrPlayIndex < 0) {
                    mCurrPlayIndex = VideoPlayerActivity.fileNodes.size() - 1;
                }
            } else if (playOrder == PlayOrder.RandomVideo) { // Random
                mCurrPlayIndex = ramdomIndex;
            }
            playUrl = takePlayVideoUrl(mCurrPlayIndex);
            setTopBarVideoName(playUrl);
            // No new video is opened once the activity is finishing.
            if (!isFinishing()) {
                videoHandler.openVideo(playUrl);
                videoHandler.play();
            }
        }
    }

    private void recordNextBehaviorVideo() {
        recordVideoInfo();
        behaviorManager.startRecoedVideo();
    }

    /**
     * 隐藏头部和底部
     */
    private void hideOverlayAnimation() {
        // Hides only when the toolbar is not already INVISIBLE, the volume popup is closed and the
        // file list is hidden. The top bar slides up by its own height and the control bar slides
        // down by its own height.
        if (mPlayerOverlayToptoolbar != null && mPlayerOverlayToptoolbar.getVisibility() != View.INVISIBLE
                && isVideoVolumnVisible() == false && fileListView.getVisibility() != View.VISIBLE) {
            mPlayerListView.setVisibility(View.GONE);
            fadeOutAnimation(mPlayerOverlayToptoolbar, -mPlayerOverlayToptoolbar.getMeasuredHeight(), 1);
            fadeOutAnimation(mPlayControlContainer, mPlayControlContainer.getMeasuredHeight(), 0);
        }
    }

    /**
     * 出现头部和底部
     */
    private void showOverlayAnimation() {
        // Shows only when the toolbar is not VISIBLE and the volume popup is closed; both bars
        // slide from off-screen back into place.
        if (mPlayerOverlayToptoolbar != null && mPlayerOverlayToptoolbar.getVisibility() != View.VISIBLE
                && isVideoVolumnVisible() == false) {
            mPlayerListView.setVisibility(View.VISIBLE);
            fadeInAnimation(mPlayerOverlayToptoolbar, -mPlayerOverlayToptoolbar.getMeasuredHeight(), 1);
            fadeInAnimation(mPlayControlContainer, mPlayControlContainer.getMeasuredHeight(), 0);
        }
    }

    /**
     * height is the end Y offset, negative to move up and positive to move down. what picks the
     * listener that flips visibility at the end: 0 the control bar, 1 the top toolbar, any other
     * value none.
     */
    private void fadeOutAnimation(View view, float height, int what) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        TranslateAnimation controlTranslateAnimation = new TranslateAnimation(0, 0, 0, height);
        controlTranslateAnimation.setDuration(FADEOUT_FADEIN_TIME);
        if (what == 0) { // 控制条
            controlTranslateAnimation.setAnimationListener(mControlAnimationListener);
        } else if (what == 1) { // 顶部工具栏
            controlTranslateAnimation.setAnimationListener(mTopToolBarAnimationListener);
        }
        view.startAnimation(controlTranslateAnimation);

    }

    /**
     * Mirror of fadeOutAnimation: starts at the height offset and ends at 0.
     */
    private void fadeInAnimation(View view, float height, int what) {

        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        TranslateAnimation controlTranslateAnimation = new TranslateAnimation(0, 0, height, 0);
        controlTranslateAnimation.setDuration(FADEOUT_FADEIN_TIME);
        if (what == 0) { // 控制条
            controlTranslateAnimation.setAnimationListener(mControlAnimationListener);
        } else if (what == 1) { // 顶部工具栏
            controlTranslateAnimation.setAnimationListener(mTopToolBarAnimationListener);
        }
        view.startAnimation(controlTranslateAnimation);
    }

    private void showSlideGestureView(String timeTv, String gestureTv) {
        if (mSizeToast != null) {
            forward_gestrue.setText(gestureTv);
            forwordTv.setText(timeTv);
            mSizeToast.onShow();
        }
    }

    private void hideSlideGestureView() {
        if (mSizeToast != null) {
            mSizeToast.onHide();
        }
    }

    /**
     * 启动定时器来控制隐藏显示和栏
     */
    private void startTimer() {

        // Each call cancels the pending countdown, so the overlays hide VIDEO_CONTROLBAR_HIDE_TIME
        // after the last call.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // Runs on the Timer thread and only posts to hideOverlayHandler, which changes the
                // views on the main thread.
                hideOverlayHandler.sendEmptyMessage(0);
                mTimer.cancel();
                mTimer = null;
            }
        }, VIDEO_CONTROLBAR_HIDE_TIME);
    }

    private void showControlView() {
        if (mPlayerOverlayToptoolbar != null) {
            // The toggle depends only on the top toolbar's state, not on the bottom bar's.
            if (mPlayerOverlayToptoolbar.getVisibility() == View.INVISIBLE) {
                showOverlayAnimation();
            } else {
                hideOverlayAnimation();
            }
        }
    }

    /**
     * 滑动改变音量大小
     * 
     * @param percent
     */
    private void onVolumeSlide(float percent) {
        // Blocks observer-driven volume updates while this gesture lasts.
        isChangeCurrentVolumn = false;
        mOperationBg.setImageResource(R.drawable.video_volumn_bg);
        mVolumeBrightnessLayout.setVisibility(View.VISIBLE);

        // The base volume is read once per gesture, and percent is the whole swipe since touch
        // down, so the volume is set in absolute terms. With max 15 and base 7, a swipe up by a
        // quarter of the screen gives (int)(15 * 0.25) + 7 = 10, clamped to 0..mMaxVolume.
        if (mCurrentVolume == -1) {
            mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (mCurrentVolume < 0)
                mCurrentVolume = 0;
        }

        // 变更声音
        int index = (int) (mMaxVolume * percent) + mCurrentVolume;
        if (index > mMaxVolume) {
            index = mMaxVolume;
        } else if (index < 0) {
            index = 0;
        }

        // 变更进度条
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);

        ViewGroup.LayoutParams lp = mOperationPercent.getLayoutParams();
        // The level bar's width is a share of the full bar's width: 200 * 10 / 15 = 133.
        lp.width = findViewById(R.id.operation_full).getLayoutParams().width * index / mMaxVolume;
        mOperationPercent.setLayoutParams(lp);
        showSoundVolumnImg(index * 100 / mMaxVolume);
    }

    /**
     * 滑动改变亮度大小
     * 
     * @param percent
     */
    private void onBrightnessSlide(float percent) {
        mOperationBg.setImageResource(R.drawable.video_brightness_bg);
        mVolumeBrightnessLayout.setVisibility(View.VISIBLE);
        // Base brightness is taken once per gesture. A window value of 0 or less, where a negative
        // value means the system default, starts from 0.5.
        if (mBrightness < 0) {
            mBrightness = getWindow().getAttributes().screenBrightness;
            if (mBrightness <= 0) {
                mBrightness = 0.50f;
            }
            if (mBrightness < 0.01f) {
                mBrightness = 0.01f;
            }
        }
        WindowManager.LayoutParams lpa = getWindow().getAttributes();
        // percent is again the whole swipe, so from a base of 0.5 a swipe up by a quarter of the
        // screen gives 0.75; the result is clamped to 0.01..1.0 and the bar width scales with it.
        lpa.screenBrightness = mBrightness + percent;
        if (lpa.screenBrightness > 1.0f) {
            lpa.screenBrightness = 1.0f;
        } else if (lpa.screenBrightness < 0.01f) {
            lpa.screenBrightness = 0.01f;
        }
        getWindow().setAttributes(lpa);

        ViewGroup.LayoutParams lp = mOperationPercent.getLayoutParams();
        lp.width = (int) (findViewById(R.id.operation_full).getLayoutParams().width * lpa.screenBrightness);
        mOperationPercent.setLayoutParams(lp);
    }

    /**
     * Builds the seek preview for a horizontal swipe. distanceX is the previous X minus the
     * current X, so a positive value means a move to the left and a rewind step.
     */
    private void onVideoSpeed(float distanceX) {
        long mVideo_total_length = videoHandler.getDuration();

        UtilTools.lengthTime(mVideo_total_length, 3);

        String mSlideGestureStr = "";

        long mVideo_current_length = videoHandler.getCurrentPosition();
        long progressTime = 0;

        if (distanceX > 0) {
            if (progressTime > 0) {
                mSlideSpeed = 0;
            }
            // Each scroll event adds one step of FORWARD_BACKWARD_TIME, counted from the position
            // at this call. mSlideSpeed carries over between events until endGesture; six events
            // to the right give +3000 ms.
            mSlideSpeed -= 1;
            progressTime = mSlideSpeed * FORWARD_BACKWARD_TIME;
            mSlideGestureStr = MyApplication.getInstance().getString(R.string.VideoPlayer_Fast_Rewind);
        } else if (distanceX < 0) { // 向右滑动向前播放
            if (progressTime < 0) {
                mSlideSpeed = 0;
            }
            mSlideSpeed += 1;
            progressTime = mSlideSpeed * FORWARD_BACKWARD_TIME;
            mSlideGestureStr = MyApplication.getInstance().getString(R.string.VideoPlayer_Fast_Forward);
        }

        // The target is clamped to 0..duration. At the end, the shown offset becomes the remaining
        // time: position 58000 of 60000 with +3000 gives target 60000 and +2000. At the start the
        // offset becomes 0, and no preview is shown.
        mVideo_start_length = mVideo_current_length + progressTime;
        if (mVideo_start_length >= mVideo_total_length) {
            mVideo_start_length = mVideo_total_length;
            progressTime = mVideo_total_length - mVideo_current_length;
        } else if (mVideo_start_length <= 0) {
            mVideo_start_length = 0;
            progressTime = 0;
        }

        // Only a nonzero offset is shown, as [ +x s ] or [ -x s ] next to the direction label.
        if (progressTime != 0) {
            String start_length = UtilTools.lengthTime(Math.abs(progressTime), 2);
            showSlideGestureView("[ " + (progressTime > 0 ? "+" + start_length : "-" + start_length) + "s ]",
                    mSlideGestureStr);
        }
    }

    /**
     * 添加速度手势
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the detector consumes return at once; only ACTION_UP events it does not consume
        // end the gesture.
        if (mGestureDetector.onTouchEvent(event))
            return true;
        // 处理手势结束
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_UP:
            endGesture();
            break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 手势结束
     */
    private void endGesture() {
        // Resets every per-gesture value, so the next swipe reads volume and brightness again and
        // is classified afresh.
        mCurrentVolume = -1;
        mBrightness = -1f;
        mSlideNumber = 0;
        mSlideFlag = 0;
        mSlideSpeed = 0;

        mDismissHandler.removeMessages(0);
        // Hides the level overlay 100 ms later; that handler then turns system volume processing
        // back on two seconds after that.
        mDismissHandler.sendEmptyMessageDelayed(0, BRIGHTNESS_VOLUME_OVERLAY_HIDE_TIME);

        // The seek chosen by onVideoSpeed is applied only when the finger lifts.
        if (mVideo_start_length != -1) {
            videoHandler.seekTo((int) mVideo_start_length);
            mVideo_start_length = -1;
        }

    }

    /**
     * 设备重新上线后延迟处理的Handler
     */
    private Handler mTimerHandler = new Handler();

    private void deviceOnLineProcess() {
        // Cancels any pending device rescan first.
        mTimerHandler.removeCallbacks(deviceProcessRunnable);
        LogSH.writeMsg(this, LogSH.MODE_VIDEO, "--deviceOnLineProcess : " + thisActivityIsPause);
        // Acts only in the foreground and only while the hint view is not GONE. Reopening relies
        // on currentPlayeTime, which eventPlayVideo seeks to, and runnable sets
        // isAutoPlayNextVideo to true five seconds later.
        if (thisActivityIsPause == false && offlineHintView.getVisibility() != View.GONE) {
            LogSH.writeMsg(this, LogSH.MODE_VIDEO, "设备上线登陆成功之后发送广播重新开始播放视频");
            showOfflineHintView(false);
            // Resumes the item that was playing when the device went offline, as saved when the
            // hint was shown.
            VideoPlayerActivity.mCurrPlayIndex = errorCurrentIndex;
            initVideoHandler();
            showOverlayAnimation();
            mTimerHandler.postDelayed(runnable, 5000);
        }
    }

    /**
     * 播放位置有效时，向后跳转1秒钟
     */
    private void delayHideBufferCircle() {
        // Skips one second ahead only when the position is positive and at least five seconds
        // remain: at 20000 of 30000 it seeks to 21000, at 26000 it does nothing.
        if (videoHandler != null && videoHandler.getCurrentPosition() > 0
                && (videoHandler.getCurrentPosition() + 5000 <= videoHandler.getDuration())) {
            videoHandler.seekTo((int) (videoHandler.getCurrentPosition() + 1000));
        }
    }

    /**
     * 设备离线处理
     */
    private void deviceOfflineProcess() {
        showNODeviceView();
    }

    private void startScanWifi() {
        // The scanner is created once, with this activity as its callback, and its results arrive
        // in onDevice.
        if (autoConnectWifiDevice == null) {
            autoConnectWifiDevice = new AutoConnectHddWiFi(this, this, true);
        }
        autoConnectWifiDevice.startScan(true);
    }

    /**
     * Posted five seconds after the device comes back online, to allow auto-advance again.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            isAutoPlayNextVideo = true;
        }
    };

    /**
     * Compared with the scanned names in connectTargetSSID.
     */
    private String currentPlaySSID = "";

    private void showNODeviceView() {
        LogSH.writeMsg(
                this,
                LogSH.MODE_VIDEO,
                "掉线处理,记录当前的视频播放时间，当前的播放索引 :" + mCurrPlayIndex + ", 当前播放时间:" + videoHandler.getCurrentPosition()
                        + ",视频总时间:" + videoHandler.getDuration());
        // The position is saved and bookmarked only when both duration and position are nonzero,
        // so going offline before playback starts leaves currentPlayeTime as it was.
        if (videoHandler.getDuration() != 0 && videoHandler.getCurrentPosition() != 0) {
            currentPlayeTime = videoHandler.getCurrentPosition();
            videoHandler.recordBookmark();
        }
        showOfflineHintView(true);
        // Playback stops after the hint is shown; the index is kept so that deviceOnLineProcess
        // can reopen it.
        videoHandler.stop();
        errorCurrentIndex = mCurrPlayIndex;
    }

    private void registerBatteryBroadcast() {
        // One receiver handles both the device-status broadcast and battery changes, and it stays
        // registered until clearProperMemory.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("CaltavioDeviceStatusChangeNotify");
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        batteryReceiver = new BatteryBroacastReceiver();
        registerReceiver(batteryReceiver, intentFilter);
    }

    private void unregisterBatteryBroadcast() {
        unregisterReceiver(batteryReceiver);
    }

    private void showOfflineHintView(boolean isVisible) {
        // Here the offline hint and the loading view are mutually exclusive; either way the speed
        // shows zero and the overlays are brought up.
        offlineHintView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mCurrentNetworkSpeed.setText(R.string.Videoplayer_Zero_Kbs);
        player_loading_overall.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        showOverlayAnimation();
    }

    private Runnable deviceProcessRunnable = new Runnable() {

        @Override
        public void run() {
            // Rescans for the device only if its status is still not 1 when the runnable runs.
            if (RegistDeviceUserInfoInStance.getInstance().getDeviceStatus() != 1) {
                startScanWifi();
            }
        }

    };

    private int errorCurrentIndex = 0;

    private void clearProperMemory() {
        if (autoConnectWifiDevice != null) {
            autoConnectWifiDevice.onDestory();
        }
        unregisterVolumnObserver();
        unregisterBatteryBroadcast();
        // Clears the shared static list, so a later instance reloads it in takeOverIntentData or
        // resumeVideo.
        if (fileNodes != null) {
            fileNodes.clear();
            fileNodes = null;
        }
        if (mSizeToast != null) {
            mSizeToast.onHide();
        }
        // Once these fields are null, showOverlayAnimation and hideOverlayAnimation do nothing.
        if (mPlayerOverlayToptoolbar != null) {
            mPlayerOverlayToptoolbar.setBackgroundDrawable(null);
            mPlayerOverlayToptoolbar = null;
        }
        if (mPlayControlContainer != null) {
            mPlayControlContainer.setBackgroundDrawable(null);
            mPlayControlContainer = null;
        }
        currentPlayeTime = 0;
        // Removes any pending rescan so that it cannot run after destroy.
        mTimerHandler.removeCallbacks(deviceProcessRunnable);
    }

    /**
     * 播放界面的手势监听
     */
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Double taps are reported as handled and have no effect of their own.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // e1 is the touch-down event, so the offsets below are totals since the gesture began,
            // measured to the raw Y of the current event.
            float mOldX = e1.getX(), mOldY = e1.getY();
            int y = (int) e2.getRawY();
            Display disp = getWindowManager().getDefaultDisplay();
            int windowWidth = disp.getWidth();
            int windowHeight = disp.getHeight();

            // After the first event, each scroll goes to the chosen kind; volume and brightness
            // get the upward swipe as a fraction of the screen height.
            if (mSlideNumber != 0) {
                if (mSlideFlag == 1) {
                    onVolumeSlide((mOldY - y) / windowHeight);
                } else if (mSlideFlag == 2) {
                    onBrightnessSlide((mOldY - y) / windowHeight);
                } else if (mSlideFlag == 3) {
                    onVideoSpeed(distanceX);
                }
            } else {
                // The first event classifies the gesture. A mostly vertical swipe that starts in
                // the right two fifths of the width sets volume, one in the left two fifths sets
                // brightness, and a mostly horizontal swipe whose current Y is above the control
                // bar seeks. On a 1920 px wide screen, x above 1152 means volume and x below 768
                // means brightness. Otherwise the flag stays 0 and the gesture does nothing.
                if (mOldX > windowWidth * 3.0 / 5.0 && Math.abs(distanceY) > Math.abs(distanceX)) {// 右边滑动
                    hideSlideGestureView();
                    mSlideFlag = 1;
                } else if (mOldX < windowWidth * 2.0 / 5.0 && Math.abs(distanceY) > Math.abs(distanceX)) {// 左边滑动
                    hideSlideGestureView();
                    mSlideFlag = 2;
                } else if (Math.abs(distanceX) > Math.abs(distanceY) && Math.abs(distanceX) > Math.abs(distanceY)
                        && Math.abs(y) <= (windowHeight - mPlayControlContainer.getHeight())) {
                    mSlideFlag = 3;
                }
            }
            // Counted for every event, the classifying one included, so each gesture is classified
            // only once.
            mSlideNumber++;
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap closes the file list and the volume popup, toggles the overlays and restarts
            // the hide countdown.
            if (hideOverlayHandler != null) {
                hideOverlayHandler.removeMessages(0);
                if (fileListView != null) {
                    fileListView.setVisibility(View.GONE);
                }
                if (videoVolumnWidget != null) {
                    videoVolumnWidget.setPopDismiss();
                }
                showControlView();
                startTimer();
            }
            return super.onSingleTapUp(e);
        }

    }

    /**
     * 注销系统音量监听
     */
    public void unregisterVolumnObserver() {
        this.getContentResolver().unregisterContentObserver(mSettingsContentObserver);
    }

    @Override
    protected void disPlayOverlay() {
        super.disPlayOverlay();
        // In the foreground, hidden overlays are brought back; if the overlays are already shown,
        // behavior info is saved and the player closes with auto-advance off.
        if (thisActivityIsPause == false) {
            if (mPlayerOverlayToptoolbar.getVisibility() == View.INVISIBLE) {
                showOverlayAnimation();
            } else {
                isAutoPlayNextVideo = false;
                recordVideoInfo();
                finish();
            }
        }
    }

    @Override
    public void onDevice(int result, Object obj) {
        // Scan results: 0 is handled as no device, while 1 and 2 carry a list of names to match
        // against currentPlaySSID.
        switch (result) {
        case 0:
            showNODeviceView();
            break;
        case 1:
        case 2:
            connectTargetSSID((ArrayList<String>) obj);
            break;
        }

    }

    private void connectTargetSSID(ArrayList<String> list) {
        // Connects on the first name equal to currentPlaySSID; with no match the offline view is
        // shown.
        for (int i = 0; i < list.size(); i++) {
            if (currentPlaySSID.equals(list.get(i))) {
                autoConnectWifiDevice.connectDevice(currentPlaySSID);
                return;
            }
        }
        showNODeviceView();
    }

    private void setTopBarVideoName(String videoUrl) {
        this.mTopToolBarVideoName.setText(UtilTools.getVideoNameFromUrl(videoUrl.replace(VIDEO_PLAYE_PATH_SUFFIX, "")));
    }

    @Override
    public void onBackPressed() {
        // Behavior info is saved before the activity leaves, both on back and on exits the user
        // starts with onUserLeaveHint.
        recordVideoInfo();
        super.onBackPressed();
    }

    @Override
    protected void onUserLeaveHint() {
        recordVideoInfo();
        super.onUserLeaveHint();
    }

    private void recordVideoInfo() {
        // Needs a non-null list and handler; it saves the current entry together with its
        // formatted duration and resolution.
        behaviorManager.saveVideoInfo(VideoPlayerActivity.fileNodes.get(VideoPlayerActivity.mCurrPlayIndex),
                UtilTools.timeToStr(videoHandler.getDuration()), videoHandler.getResolution());
    }

    class BatteryBroacastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Events are dropped while finishing or paused, so a device status change during a
            // pause is not acted on.
            if (isFinishing() == false && thisActivityIsPause == false) {
                String action = intent.getAction();
                if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                    // The raw level extra goes to the battery view, defaulting to 0.
                    int level = intent.getIntExtra("level", 0);
                    int scale = intent.getIntExtra("scale", 100);
                    if (videoCurrentPower != null) {
                        videoCurrentPower.setPower(level);
                    }
                    initTopToolbarCurrentSystemTime();
                } else if ("CaltavioDeviceStatusChangeNotify".equals(action)) {
                    // Status 1 takes the online path; any other value, including a missing extra
                    // read as 0, takes the offline path.
                    int status = intent.getIntExtra("CaltavioDeviceStatus", 0);
                    LogSH.writeMsg(this, LogSH.MODE_VIDEO, "接收到了来自登陆模块发送的广播  : " + status);
                    if (status == 1) {
                        deviceOnLineProcess();
                    } else {
                        deviceOfflineProcess();
                    }
                }
            }
        }
    }

    /**
     * 播放顺序
     * 
     */
    private enum PlayOrder {
        NextVideo, PreVideo, RandomVideo;
    }

    /**
     * 视频播放是完成还是直接点击按钮完成的
     * 
     */
    private enum IsVideoPlayComplete {
        ButtonComplete, NormalComplete
    }

    /**
     * 播放器事件handler
     * 
     */
    private class VideoPlayerHandler extends WeakHandler<VideoPlayerActivity> {

        public VideoPlayerHandler(VideoPlayerActivity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoPlayerActivity videoPlayerActivity = getOwner();
            // Messages are ignored once the owner is gone or finishing.
            if (videoPlayerActivity != null && !videoPlayerActivity.isFinishing()) {
                switch (msg.what) {
                // 0 runs the playback-started handling, 1 shows the play icon, and 2, 3 and 11
                // refresh progress.
                case 0:
                    eventPlayVideo();
                    break;
                case 1:
                    ((ImageView) mPlayPause).setBackgroundResource(R.drawable.videoplayer_play_btn);
                    break;
                case 2:
                    updateOverlayProgress();
                    break;
                case 3:
                    updateOverlayProgress();
                    break;
                // 4 auto-advances only when auto-advance is on and the last start was a normal
                // one, not a button switch.
                case 4:
                    LogSH.writeMsg(this, LogSH.MODE_VIDEO, isAutoPlayNextVideo ? "视频播放完成之后，能播放下一个视频" : "视频播放完成之后，不能播放下一个视频哦哦");
                    if (isAutoPlayNextVideo) {
                        completebeforeInitTime();
                        if (iVideoPlayComplete == IsVideoPlayComplete.NormalComplete) {
                            LogSH.writeMsg(this, LogSH.MODE_VIDEO, "视频播放完成之后，继续播放下一个视频哦");
                            playNextVideo(PlayOrder.NextVideo, 0);
                        }
                    }
                    break;
                case 5:
                    showErrorToast();
                    break;
                case 6:
                    // 6 and 7 move to the next or previous entry, wrapping around the list.
                    playNextVideo(PlayOrder.NextVideo, 0);
                    break;
                case 7:
                    playNextVideo(PlayOrder.PreVideo, 0);
                    break;
                case 8:
                    loadingCurrentNetworkSpeed();
                    updateCurrentNetworkSpeed(videoHandler.getCurrentNetworkSpeed());
                    break;
                case 9:
                    // 9 carries a MediaPlayer info code in arg2. On buffering start it shows
                    // loading and, unless caching was started by hand, asks the handler to compare
                    // resolutions; on buffering end it hides loading and clears the manual flag.
                    if (msg.arg2 == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        LogSH.writeMsg(this, LogSH.MODE_VIDEO, "started cached");
                        showLoadingProgressView(true);
                        if (!videoHandler.isManulCache()) {
                            videoHandler.compareResolution();
                        }
                    } else if (msg.arg2 == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                        LogSH.writeMsg(this, LogSH.MODE_VIDEO, "ended cached");
                        showLoadingProgressView(false);
                        if (videoHandler.isManulCache()) {
                            videoHandler.setManulCache(false);
                        }
                    }
                    break;
                case 11:
                    updateOverlayProgress();
                    break;
                case 13:
                    // 13 plays the index in arg2 and turns back on the auto-advance that list
                    // clicks and decode changes turned off.
                    playNextVideo(PlayOrder.RandomVideo, msg.arg2);
                    isAutoPlayNextVideo = true;
                    break;
                case 14:
                    delayHideBufferCircle();
                    break;
                default:
                    break;
                }
            }
        }
    }

    /**
     * 系统音量调整handler
     */
    private class VolumnHandler extends WeakHandler<VideoPlayerActivity> {
        public VolumnHandler(VideoPlayerActivity owner) {
            super(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoPlayerActivity videoPlayerActivity = getOwner();
            if (videoPlayerActivity != null) {
                // 1 sets the icon from arg1 as a percent, and 10 reads the observer's volume again
                // when allowed.
                switch (msg.what) {
                case 1:
                    showSoundVolumnImg(msg.arg1);
                    break;
                case DELAY_PROCESS_SYSTEM_VOLUMN:
                    isChangeCurrentVolumn = true;
                    break;
                case 10:
                    processSystemVolumn();
                    break;
                default:
                    break;
                }
            }
        }
    }

    /**
     * 字幕选择界面操作handler
     */
    private class SubtitleHandler extends WeakHandler<VideoPlayerActivity> {
        /**
         * Start position, in milliseconds, for playback after the push dialog closes; it is kept
         * between messages because this handler is reused.
         */
        private int pushPlayTime = 0;

        public SubtitleHandler(VideoPlayerActivity owner) {
            super(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoPlayerActivity videoPlayerActivity = getOwner();
            if (videoPlayerActivity != null) {
                switch (msg.what) {
                case 1000:
                    videoHandler.isShowSubtitle();
                    break;
                case 1001:
                    videoHandler.setSubTitleFilePath((String) msg.obj);
                    break;
                case 255:
                    videoHandler.play();
                    // Seeks only when the position is at least 10 s and at least 10 s remain:
                    // 90000 of 95000 leaves 5000 and is skipped, while 30000 of 95000 seeks.
                    if ((pushPlayTime != 0) && ((videoHandler.getDuration() - pushPlayTime) >= 10000) && pushPlayTime >= 10000) {
                        videoHandler.seekTo(pushPlayTime);
                    }
                    break;
                case 254:
                    // arg1 is in seconds, so 90 becomes 90000 ms; the dialog is then dismissed and
                    // released.
                    pushPlayTime = msg.arg1 * 1000;
                    if (mPushVideoDialog != null) {
                        mPushVideoDialog.dismiss();
                        mPushVideoDialog = null;
                    }
                    break;
                }
            }
        }
    }

}
