/*
 * Full-screen video player built on a BVideoView: onCreate resolves the source path from the
 * intent data or from the chosen entry of the queried media list, loads a saved resume point and
 * starts a background HandlerThread. onResume either resumes a paused player or posts EVENT_PLAY,
 * and that thread sets the path, seeks and starts playback. Player callbacks move mPlayerStatus
 * between idle, preparing and prepared, and they wake the play thread through the SYNC_Playing
 * monitor; onPrepared starts a once-a-second progress refresh. Vertical drags on the right change
 * stream volume and on the left change window brightness, while horizontal drags build a seek
 * offset that is applied when the finger lifts. The player reports seconds, which are scaled to
 * milliseconds for the seek bar, the seek helpers and the bookmark store that onStop and the exit
 * path update or clear.
 */
package com.caltavio.viewrelatived.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.cyberplayer.core.BVideoView;
import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.dbmanage.dbhdobject.MediaDataOpt;
import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.viewrelatived.videoplayer.database.BookmarkService;
import com.caltavio.viewrelatived.videoplayer.handler.WeakHandler;
import com.caltavio.viewrelatived.videoplayer.view.VideoPushFileDialog;
import com.caltavio.viewrelatived.videoplayer.volumnobserver.SettingsContentObserver;
import com.caltavio.viewrelatived.widget.BatteryView;
import com.caltavio.viewrelatived.widget.VideoToast;
import com.caltavio.viewrelatived.widget.VideoVolumnWidget;

import java.util.ArrayList;

/**
 * 视频播放主界面
 */
public class VideoViewPlayingActivity extends Activity implements BVideoView.OnPreparedListener,
	BVideoView.OnCompletionListener, BVideoView.OnErrorListener, BVideoView.OnInfoListener,
	BVideoView.OnPlayingBufferCacheListener, BVideoView.OnCompletionWithParamListener {
	private final String TAG = "VideoViewPlayingActivity";

	/**
	 * 当前播放的视频在列表的Id
	 */
	public static String CURRENT_INDEX = "currentindex";

	/** 播放url后缀 */
	private static final String VIDEO_PLAYE_PATH_SUFFIX = "?key=newkey";

	// ////////////////////////////////////////
	//
	// 页面UI组件
	//
	// ////////////////////////////////////////
	private Context context;
	/**
	 * 视频播放控制器
	 */
	private View bottomView;
	/**
	 * 视频播放界面头
	 */
	private View topView;
	/**
	 * 音量控制条
	 */
	private View sound_linearlayout;
	private ImageView mBackBtn;
	private TextView mVideoName;
	/**
	 * 播放暂停
	 */
	private ImageButton mPlayBtn;
	/**
	 * 快进
	 */
	private ImageButton mNextBtn;
	/**
	 * 快退
	 */
	private ImageButton mPreviousBtn;
	/**
	 * 字幕
	 */
	private Button mSubtitleBtn;
	/**
	 * 推送视频
	 */
	private ImageButton mPushBtn;
	/**
	 * 推送视频对话框
	 */
	private Dialog mPushVideoDialog;
	/**
	 * 声音控制条
	 */
	private ImageButton mSoundBtn;

	/**
	 * 声音调节，屏幕亮度调节button图片设置
	 */
	private View mVolumeBrightnessLayout;
	private ImageView mOperationBg;
	private ImageView mOperationPercent;
	private BatteryView videoCurrentPower;
	private TextView videoCurrentSystemTime;
	private TextView mNetworkSpeed;
	private RelativeLayout mRoot;
	private RelativeLayout mViewHolder;
	/**
	 * 滑动手势Toast
	 */
	private VideoToast mSizeToast;
	/** 左右滑屏幕时分钟时间 */
	private TextView forwordTv = null;
	/** 左右滑屏幕时手势显示 */
	private TextView forward_gestrue = null;

	// //////////////////////
	//
	// 其他对象声明
	//
	// //////////////////////
	/**
	 * 音量调节实现
	 */
	private VideoVolumnWidget videoVolumnWidget;
	/**
	 * 播放进度条
	 */
	private SeekBar mSeekbar;
	/**
	 * 播放进度
	 */
	private TextView mTime;
	/**
	 * 播放时长
	 */
	private TextView mLength;

	/** 百度云视频播放控件 */
	private BVideoView mVV = null;
	/** 播放的视频在原视频列表的索引 */
	private int mCurrPlayIndex = 0;
	/** 当前列表的视频数据 */
	public ArrayList<FileNode> fileNodes;
	/**
	 * 视频链接地址
	 */
	private String mVideoSourcePath = null;
	/**
	 * 系统资源管理对象
	 */
	private Resources mResources;
	/**内容观察器对象，用来监听音量变量，然后将值传递UI层显示**/
	private SettingsContentObserver mSettingsContentObserver = null;

	/**
	 * 音量
	 */
	private int mMaxVolume;
	/**
	 * -1 means the next volume slide must re-read the stream volume as its base; endGesture sets
	 * it back to -1, while onCreate and processSystemVolumn store the current level here.
	 */
	private int mCurrentVolume = -1;

	/**
	 * Brightness base for the current slide gesture; a value below zero makes onBrightnessSlide
	 * read it again from the window attributes.
	 */
	private float mBrightness = -1f;

	private AudioManager mAudioManager = null;
	/** 是否使用硬解 */
	private boolean mIsHwDecode = false;

	// //////////////////////////////////
	//
	// 消息处理对象
	//
	// //////////////////////////////////
	/** 界面UI更新逻辑处理类 */
	private Handler mUIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UI_EVENT_UPDATE_CURRPOSITION:
				// 每秒刷新一次播放进度
				updateCurrentPosition();
				// Re-posts itself, so after onPrepared sends the first message the seek bar and
				// time labels refresh every 1000 ms.
				mUIHandler.sendEmptyMessageDelayed(UI_EVENT_UPDATE_CURRPOSITION, 1000);
				break;
			default:
				break;
			}
		}
	};

	private final int UI_EVENT_UPDATE_CURRPOSITION = 1;

	/** 快照信息发送 */
	private static final int UI_EVENT_TAKESNAPSHOT = 2;

	/**
	 * 视频控制事件处理类
	 */
	class EventHandler extends Handler {
		public EventHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case EVENT_PLAY: {
				// 如果已经播放了，等待上一次播放结束
				if (mPlayerStatus != PLAYER_STATUS.PLAYER_IDLE) {
					// Blocks this background thread, not the UI thread, until onError or
					// onCompletion notifies the same monitor and sets the player back to idle.
					synchronized (SYNC_Playing) {
						try {
							SYNC_Playing.wait();
							LogSH.writeMsg(this, LogSH.MODE_VIDEO, "wait player status to idle");
						} catch (InterruptedException e) {
							LogSH.writeMsg(e);
						}
					}
				}

				// onCreate set mVideoSourcePath before this thread was started.
				mVV.setVideoPath(mVideoSourcePath);
				// mLastPos is in player seconds; clearing it makes the resume seek happen only on
				// the first play.
				if (mLastPos > 0) {
					mVV.seekTo(mLastPos);
					mLastPos = 0;
				}
				mVV.showCacheInfo(true);
				mVV.start();
				// Only PREPARING here; onPrepared later sets PREPARED, and onError or onCompletion
				// set IDLE.
				mPlayerStatus = PLAYER_STATUS.PLAYER_PREPARING;
			}
				break;
			default:
				break;
			}
		}
	}

	/** 事件Looper */
	private EventHandler mEventHandler;
	/**
	 * Owns the looper EventHandler runs on; onDestroy quits it.
	 */
	private HandlerThread mHandlerThread;
	/**
	 * Monitor shared by the play thread, which waits on it while a previous playback is still
	 * active, and by onError and onCompletion, which notify it.
	 */
	private final Object SYNC_Playing = new Object();

	/**
	 * The only message code EventHandler acts on; any other code falls to its default branch.
	 */
	private final int EVENT_PLAY = 0; // 开始播放

	/**
	 * Acquired in onResume and released in onPause, so the screen is kept on only while the
	 * activity is in front.
	 */
	private PowerManager.WakeLock mWakeLock = null;
	private static final String POWER_LOCK = "VideoViewPlayingActivity";

	/**
	 * 播放器状态
	 */
	private enum PLAYER_STATUS {
		PLAYER_IDLE, PLAYER_PREPARING, PLAYER_PREPARED,
	}

	/**
	 * Set from the play thread and the player callbacks; the lifecycle methods read it to choose
	 * between resume, stop and a new EVENT_PLAY.
	 */
	private PLAYER_STATUS mPlayerStatus = PLAYER_STATUS.PLAYER_IDLE;

	/**
	 * Resume point in player seconds: loaded from the bookmark in onCreate, refreshed in onPause,
	 * used once by EVENT_PLAY.
	 */
	private int mLastPos = 0;
	/**
	 * Duration in player seconds, captured in onPause only when the read position is above zero;
	 * onStop multiplies both values by 1000 before recording.
	 */
	private int mLengthTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.controllerplaying);

		// 保持屏幕常亮
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// The lock is only created here; onResume acquires it.
		mWakeLock = pm.newWakeLock(
				PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, POWER_LOCK);

		// 获取系统资源
		mResources = getResources();
		context = this;

		mIsHwDecode = getIntent().getBooleanExtra("isHW", false);

		Uri uriPath = getIntent().getData();
		// With a scheme the whole URI string becomes the source, otherwise only its path;
		// takeOverIntentData replaces it when list extras are present.
		if (null != uriPath) {
			String schem = uriPath.getScheme();
			if (null != schem) {
				// 文件地址
				mVideoSourcePath = uriPath.toString();
			} else {
				mVideoSourcePath = uriPath.getPath();
			}
		}

		// Must run before takeOverIntentData and showSoundVolumnImg, because they write into
		// mVideoName and mSoundBtn, which this call looks up.
		initUI();

		// 视频播放控制处理
		playerHandler = new VideoPlayerHandler(VideoViewPlayingActivity.this);
		// 音量调节侦听器
		soundHandler = new SoundHandler(this);

		mGestureDetector = new GestureDetector(this, new MyGestureListener());

		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// 最大音量
		mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// 得到当前音量
		mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Level as a percent of the maximum, e.g. level 5 of 15 gives 500 / 15 = 33, which selects
		// the videoplayer_sound2_btn image.
		showSoundVolumnImg(((mCurrentVolume * 100) / mMaxVolume));
		//注册系统设置内容观察者
		mSettingsContentObserver = new SettingsContentObserver(this, soundHandler);
		// soundHandler has to exist already because the observer is given it; the observer is
		// registered for the system settings URI and its descendants.
		getContentResolver().registerContentObserver(Settings.System.CONTENT_URI,
				true, mSettingsContentObserver);
		// 注册播放器电池状态广播接收器
		registerBatteryBroadcast();

		// 如果当前音量为0，则把音量设为3
		if (mCurrentVolume == 0) {
			// The icon was set from the old level above, so it keeps the muted image until a later
			// volume update.
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
		}
		// 视频播放数据
		takeOverIntentData();
		// 断点信息存储对象
		mBookmarkService = new BookmarkService(this);
		// Bookmarks are kept in milliseconds under mVideoSourcePath, so takeOverIntentData must
		// run first; dividing by 1000 gives the seconds this class passes to mVV.seekTo, e.g.
		// 125000 becomes 125.
		mLastPos = getBookmark() / 1000;
		// Shows the saved point only when it is above zero.
		showRecordToast(mLastPos);

		// 播放器事件处理线程
		mHandlerThread = new HandlerThread("event handler thread",
				android.os.Process.THREAD_PRIORITY_BACKGROUND);
		// The thread must be started before its looper is read; mEventHandler exists only after
		// this, so the first EVENT_PLAY is posted from onResume.
		mHandlerThread.start();
		mEventHandler = new EventHandler(mHandlerThread.getLooper());
	}

	/**初始化播放UI界面**/
	private void initUI() {
		mViewHolder = (RelativeLayout) findViewById(R.id.view_holder);

		// The key pair is set statically before the BVideoView is constructed.
		BVideoView.setAKSK(getResources().getString(R.string.videoplayer_ak), getResources()
				.getString(R.string.videoplayer_sk));
		// The player view is built in code and added to the holder layout rather than inflated.
		mVV = new BVideoView(this);
		mViewHolder.addView(mVV);
		// 滑动控制条设置监听事件
		mSeekbar = (SeekBar) findViewById(R.id.player_overlay_seekbar);
		mSeekbar.setOnSeekBarChangeListener(onSeekbarChangeListener);
		mTime = (TextView) findViewById(R.id.player_overlay_playtime);

		// 显示视频总时长
		mLength = (TextView) findViewById(R.id.player_overlay_length);
		// 显视频名称
		mVideoName = (TextView) findViewById(R.id.player_overlay_videoname);
		mVideoName.setSelected(true);

		// 显示网络速度
		mNetworkSpeed = (TextView) findViewById(R.id.video_current_network_speed);
		videoCurrentSystemTime = (TextView) findViewById(R.id.video_current_time);
		// 初始化当前系统时间
		setCurrentSystemTime();
		videoCurrentPower = (BatteryView) findViewById(R.id.video_current_power);
		// 视频播放控制区域和头区域
		bottomView = findViewById(R.id.play_control_container);
		topView = findViewById(R.id.player_overlay_toptoolbar);
		sound_linearlayout = findViewById(R.id.sound_linearlayout);
		mBackBtn = (ImageView) findViewById(R.id.video_push_overlay_back);
		// The back icon exits through killCurrentVideoPlayProcess directly, without the
		// super.onBackPressed call that the back key makes first.
		mBackBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				killCurrentVideoPlayProcess(context);
			}
		});

		// 视频播放，暂停按键监听事件
		mPlayBtn = (ImageButton) findViewById(R.id.player_overlay_play);
		mPlayBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The button image shows the action the next tap will take: play while paused,
				// pause while playing.
				if (mVV.isPlaying()) {
					mVV.pause();
					mPlayBtn.setBackgroundResource(R.drawable.videoplayer_play_btn);
				} else {
					mVV.resume();
					mPlayBtn.setBackgroundResource(R.drawable.videoplayer_pause_btn);
				}
			}
		});

		// 快进10秒按键
		mNextBtn = (ImageButton) findViewById(R.id.player_overlay_next);
		mNextBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Jumps 10 seconds ahead, clamped to the duration.
				moveSeekForward();
			}
		});

		// 快退10秒按键
		mPreviousBtn = (ImageButton) findViewById(R.id.player_overlay_rewind);
		mPreviousBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// Jumps 10 seconds back, clamped to zero.
				moveSeekBackward();
			}
		});

		// 是否显示字幕
		mSubtitleBtn = (Button) findViewById(R.id.player_overlay_subtitle);
		mSubtitleBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
			}
		});

		// 推送视频到其他设备
		mPushBtn = (ImageButton) findViewById(R.id.player_overlay_push);
		mPushBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The push handler is made once and reused; a new dialog is built on each tap with
				// the current source path and formatted duration, and playback stays paused until
				// message 255 resumes it.
				if (pushVideoHandler == null) {
					pushVideoHandler = new PushVideoHandler(VideoViewPlayingActivity.this);
				}
				if (mPushVideoDialog != null) {
					mPushVideoDialog = null;
				}
				mPushVideoDialog = new VideoPushFileDialog(context, pushVideoHandler, mVideoSourcePath,
						UtilTools.timeToStr(getDuration()));
				mPushVideoDialog.show();
				mVV.pause();
			}
		});

		// 音量调节按键
		mSoundBtn = (ImageButton) findViewById(R.id.player_overlay_sound);
		mSoundBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Built on the first tap, then shown anchored to the bottom control bar.
				if (videoVolumnWidget == null) {
					videoVolumnWidget = new VideoVolumnWidget(context, soundHandler);
				}
				videoVolumnWidget.showSharePopupWindow(bottomView, sound_linearlayout,
						R.drawable.video_sounds_background);
			}
		});

		// 音量背景图片，亮度图片，音量控制进度条设置
		mVolumeBrightnessLayout = findViewById(R.id.operation_volume_brightness);
		mOperationBg = (ImageView) findViewById(R.id.operation_bg);
		mOperationPercent = (ImageView) findViewById(R.id.operation_percent);

		// 左右划时显示对话框时间显示
		mSizeToast = new VideoToast(this);
		// The toast's own layout supplies the two labels that showSlideGestureView fills during a
		// horizontal drag.
		forwordTv = (TextView) mSizeToast.getView().findViewById(R.id.message_time);
		forward_gestrue = (TextView) mSizeToast.getView().findViewById(R.id.forward_gestrue);

		// This activity receives the player's prepared, completion, error and info callbacks.
		mVV.setOnPreparedListener(this);
		mVV.setOnCompletionListener(this);
		mVV.setOnCompletionWithParamListener(this);
		mVV.setOnErrorListener(this);
		mVV.setOnInfoListener(this);
		// 保留最后一帧画面
		mVV.setRetainLastFrame(true);

		mVV.setDecodeMode(2);
	}

	/**
	 * 接受传递过来的参数
	 */
	private void takeOverIntentData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// 获取当前点击视频在视频列表在的位置
			mCurrPlayIndex = bundle.getInt(CURRENT_INDEX);

			// 当前列表的视频数据
			fileNodes = (ArrayList<FileNode>) (new MediaDataOpt("mediavideo").queryMediaFileNode());
			bundle.clear();
		}
		// fileNodes is only filled when the intent carries extras; without them the path from the
		// data URI is kept.
		if (fileNodes != null) {
			// mCurrPlayIndex from the extras must be a valid position in the queried list, or get
			// throws.
			mVideoSourcePath = takePlayVideoUrl(mCurrPlayIndex);
		}
	}

	/**
	 * Marks the chosen node selected, builds the stream URL by appending VIDEO_PLAYE_PATH_SUFFIX
	 * to its file path, and shows a display name derived from that URL; mVideoName must already be
	 * bound.
	 */
	private String takePlayVideoUrl(int currentIndex) {
		fileNodes.get(currentIndex).setFileIsSelected(true);
		String url = fileNodes.get(currentIndex).getFilePath() + VIDEO_PLAYE_PATH_SUFFIX;// 拼凑播放url
		// 设置视频名称，此时已经转换UTF8，解码后进行处理
		mVideoName.setText(UtilTools.getPrefixFromName(UtilTools.getSpecialFromName(UtilTools.getUTF8CodeInfoFromURL(url))));
		return url;
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.v(TAG, "onResume");

		// Paired with the release in onPause.
		if (null != mWakeLock && !mWakeLock.isHeld()) {
			mWakeLock.acquire();
		}
		WindowManager.LayoutParams a = getWindow().getAttributes();
		// Each resume resets window brightness to 0.8, which also becomes the base for the next
		// brightness slide.
		a.screenBrightness = 0.8f;
		getWindow().setAttributes(a);

		// A player that left idle but is not playing (paused in onPause) is resumed; otherwise a
		// new EVENT_PLAY goes to the play thread, which first waits while the status is not idle.
		if ((mVV.isPlaying() == false) && mPlayerStatus != PLAYER_STATUS.PLAYER_IDLE) {
			mVV.resume();
		} else {
			mEventHandler.sendEmptyMessage(EVENT_PLAY);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.v(TAG, "onPause");

		if (null != mWakeLock && mWakeLock.isHeld()) {
			mWakeLock.release();
		}

		// 按home，暂停
		if (mVV.isPlaying() && mPlayerStatus != PLAYER_STATUS.PLAYER_IDLE) {
			// Position and duration are captured in player seconds, and only while actually
			// playing, for onStop to store.
			mLastPos = mVV.getCurrentPosition();
			if (mLastPos > 0) {
				mLengthTime = mVV.getDuration();
			}
			mVV.pause();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		killCurrentVideoPlayProcess(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.v(TAG, "onStop");

		// Only a player that has left idle is stopped.
		if (mPlayerStatus != PLAYER_STATUS.PLAYER_IDLE) {
			mVV.stopPlayback();
		}
		// 释放Toast
		if (toast != null) {
			toast.cancel();
		}
		// Turns the saved seconds back into milliseconds, e.g. 125 s of 600 s becomes 125000 of
		// 600000, which recordBookmark keeps as a bookmark.
		recordBookmark(mLastPos * 1000, mLengthTime * 1000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 释放Toast
		if (toast != null) {
			toast.cancel();
		}
		// Stops the looper that EventHandler runs on.
		mHandlerThread.quit();
		Log.v(TAG, "onDestroy");
	}

	// 缓冲中的toast
	private Toast toast;

	@Override
	public boolean onInfo(int what, int extra) {
		// Both buffering codes are only logged; every other code is ignored.
		switch (what) {
		case 701: // 开始缓冲
			Log.i(TAG, "caching start,now playing url : " + mVV.getCurrentPlayingUrl());
			break;
		case 702: // 缓冲结束
			Log.i(TAG, "caching start,now playing url : " + mVV.getCurrentPlayingUrl());
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public void onPlayingBufferCache(int percent) {
	}

	@Override
	public boolean onError(int what, int extra) {
		Log.v(TAG, "onError");

		// Wakes a play thread that is waiting for the previous playback to end, then marks the
		// player idle.
		synchronized (SYNC_Playing) {
			SYNC_Playing.notify();
		}
		mPlayerStatus = PLAYER_STATUS.PLAYER_IDLE;

		return true;
	}

	@Override
	public void onCompletion() {
		Log.v(TAG, "onCompletion");

		// Same hand-off as onError: a waiting EVENT_PLAY may now load its path.
		synchronized (SYNC_Playing) {
			SYNC_Playing.notify();
		}
		mPlayerStatus = PLAYER_STATUS.PLAYER_IDLE;
	}

	@Override
	public void onPrepared() {
		Log.v(TAG, "onPrepared");
		// Prepared status makes onResume and onPause treat the player as active; the message to
		// mUIHandler starts the one-second progress loop.
		mPlayerStatus = PLAYER_STATUS.PLAYER_PREPARED;
		// 更新UI线程
		mUIHandler.sendEmptyMessage(UI_EVENT_UPDATE_CURRPOSITION);
		// 解码的更新进入控制线程处理
		playerHandler.sendEmptyMessage(0);
	}

	@Override
	public void OnCompletionWithParam(int param) {
		Log.v(TAG, "OnCompletionWithParam=" + param);
	}

	/**
	 * 手势处理类MyGestureListener
	 */
	private GestureDetector mGestureDetector;
	/**
	 * 记录屏幕滑动的次数
	 */
	private int mSlideNumber = 0;
	/**
	 * 0为不进行处理，1为是滑动音量，2为是滑动亮度，3为是滑动视频
	 */
	private int mSlideFlag = 0;
	/**
	 * 延迟滑动时间因子
	 */
	private long mSlideSpeed = 0;

	/**
	 * 视频可用于手势操作的开始和结束时间
	 */
	private long mVideo_start_length = -1;

	/**
	 * 是否同步系统音量变化
	 */
	private boolean isChangeCurrentVolumn = true;

	private PushVideoHandler pushVideoHandler = null;
	private VideoPlayerHandler playerHandler = null;
	/**
	 * Handles volume-icon, re-sync and system-volume messages; built in onCreate before the
	 * settings observer and volume widget that receive it.
	 */
	private Handler soundHandler = null;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches go to MyGestureListener first; only when the detector does not consume the event
		// does ACTION_UP end the gesture, apply any pending seek and schedule the overlay to hide.
		boolean result = mGestureDetector.onTouchEvent(event);

		if (!result) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				break;
			case MotionEvent.ACTION_UP:
				endGesture();
				break;
			default:
				break;
			}
			result = super.onTouchEvent(event);
		}
		return result;
	}

	// 手势结束
	private void endGesture() {
		// Resetting the bases to -1 makes the next slide re-read volume and brightness instead of
		// adding to old values.
		mCurrentVolume = -1;
		mBrightness = -1f;
		// 初始化滑动参数
		mSlideNumber = 0;
		mSlideFlag = 0;
		mSlideSpeed = 0;
		// Any pending hide is replaced, so the overlay hides 100 ms after the last finger lift.
		mDismissHandler.removeMessages(0);
		mDismissHandler.sendEmptyMessageDelayed(0, BRIGHTNESS_VOLUME_OVERLAY_HIDE_TIME);

		// A horizontal drag leaves its target here in milliseconds; the seek happens only on lift,
		// never during the drag.
		if (mVideo_start_length != -1) {
			seekTo((int) mVideo_start_length);
			// 初始化视频可用播放时间长度
			mVideo_start_length = -1;
		}
	}

	/**
	 * 隐藏亮度和音量浮层的handler
	 */
	@SuppressLint("HandlerLeak")
	private Handler mDismissHandler = new Handler() {
		public void handleMessage(android.os.Message message) {
			// After hiding, system volume sync is switched back on 2000 ms later through
			// DELAY_PROCESS_SYSTEM_VOLUMN, so observer updates cannot overwrite a slide that just
			// ended.
			mVolumeBrightnessLayout.setVisibility(View.GONE);
			soundHandler.sendEmptyMessageDelayed(DELAY_PROCESS_SYSTEM_VOLUMN, 2000);
		};
	};
	/**
	 * 滑动快进/快退的单步时间
	 */
	public final static int FORWARD_BACKWARD_TIME = 500;
	/**
	 * 亮度和音量图片隐藏时间
	 */
	public final static int BRIGHTNESS_VOLUME_OVERLAY_HIDE_TIME = 100;

	/**
	 * Turns one scroll event of a horizontal drag into a 500 ms step of a signed running offset
	 * and previews the target. distanceX above zero (finger moving left) steps back and below zero
	 * steps forward; after four leftward events at 30000 ms, mSlideSpeed is -4, the offset -2000
	 * ms and the target 28000 ms, shown with the rewind label.
	 */
	private void onVideoSpeed(float deltaX) {
		// 总播放时间
		long mVideo_total_length = getDuration();
		// 指定时间截取的字符串
		UtilTools.lengthTime(mVideo_total_length, 3);
		// 滑动的提示说明
		String mSlideGestureStr = "";
		// 当前时间
		long mVideo_current_length = getCurrentPosition();

		long progressTime = 0;
		if (deltaX > 0) {
			// 快退
			if (progressTime > 0) {
				mSlideSpeed = 0;
			}
			mSlideSpeed -= 1;
			progressTime = mSlideSpeed * FORWARD_BACKWARD_TIME;
			mSlideGestureStr = MyApplication.getInstance().getString(R.string.VideoPlayer_Fast_Rewind);
		} else if (deltaX < 0) {
			// 快进
			if (progressTime < 0) {
				mSlideSpeed = 0;
			}
			mSlideSpeed += 1;
			progressTime = mSlideSpeed * FORWARD_BACKWARD_TIME;
			mSlideGestureStr = MyApplication.getInstance().getString(R.string.VideoPlayer_Fast_Forward);

		}
		// The live position is re-read on each event, so the target is offset from where playback
		// is now, not from where the drag began.
		mVideo_start_length = mVideo_current_length + progressTime;
		// 控制上下限
		if (mVideo_start_length >= mVideo_total_length) {
			// 已经到达需要播放的视频末尾/可播放的起始位置
			// 现在暂时设置停住不做为
			mVideo_start_length = mVideo_total_length;
			// Clamped at the end: the target becomes the duration and the preview offset becomes
			// the time left.
			progressTime = mVideo_total_length - mVideo_current_length;
		} else if (mVideo_start_length <= 0) {
			// 已经到达播放的视频的起始位置/停住不做为
			mVideo_start_length = 0;
			// At or before the start the target is 0 and the offset 0, so no preview is shown for
			// this event.
			progressTime = 0;
		}

		// The sign picks the prefix and only the absolute value is formatted.
		if (progressTime != 0) {
			// 指定时间截取的字符串
			String start_length = UtilTools.lengthTime(Math.abs(progressTime), 2);

			// 指定控件显示当前滑动的相对时间和快进行为
			showSlideGestureView("[ " + (progressTime > 0 ? "+" + start_length : "-" + start_length)
					+ "s ]", mSlideGestureStr);
		}

	}

	/**
	 * 处理音量变量的滑动
	 * 
	 * @param percent
	 */
	private void onVolumeSlide(float percent) {
		// Stops system-volume sync until mDismissHandler switches it back on, so the base read
		// below is not overwritten during the gesture.
		isChangeCurrentVolumn = false;
		mOperationBg.setImageResource(R.drawable.video_volumn_bg);
		mVolumeBrightnessLayout.setVisibility(View.VISIBLE);
		// The base is read once per gesture; percent measures the whole drag from touch-down, so
		// the new level is base plus drag, not a running sum.
		if (mCurrentVolume == -1) {
			mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

			if (mCurrentVolume < 0) {
				mCurrentVolume = 0;
			}
		}

		// With max 15, base 5 and an upward drag of a fifth of the screen height, index is 3 + 5 =
		// 8; a full-height downward drag gives -10 and is clamped to 0.
		int index = (int) (percent * mMaxVolume) + mCurrentVolume;

		if (index > mMaxVolume) {
			index = mMaxVolume;
		} else if (index < 0) {
			index = 0;
		}

		// 变更声音
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
		// 变更进度条
		ViewGroup.LayoutParams lp = mOperationPercent.getLayoutParams();
		// Scales the full-bar width by the level with integer division, e.g. 200 * 8 / 15 = 106
		// px.
		lp.width = findViewById(R.id.operation_full).getLayoutParams().width * index / mMaxVolume;
		mOperationPercent.setLayoutParams(lp);
		// Level 8 of 15 gives 53 percent, which selects videoplayer_sound2_btn.
		showSoundVolumnImg(((index * 100) / mMaxVolume));
	}

	/**
	 * 处理亮度变化
	 * 
	 * @param percent
	 */
	private void onBrightnessSlide(float percent) {
		mOperationBg.setImageResource(R.drawable.video_brightness_bg);
		// 显示亮度布局
		mVolumeBrightnessLayout.setVisibility(View.VISIBLE);
		// The base is read once per gesture; a window value at or below zero, which means no
		// override is set, starts from 0.5.
		if (mBrightness < 0) {
			mBrightness = getWindow().getAttributes().screenBrightness;
			if (mBrightness <= 0.00f) {
				mBrightness = 0.50f;
			}
			if (mBrightness < 0.01f) {
				mBrightness = 0.01f;
			}
		}
		WindowManager.LayoutParams lpa = getWindow().getAttributes();
		// Adds the drag fraction directly: base 0.8 plus an upward drag of a quarter of the screen
		// gives 1.05, clamped to 1.0; the lower limit is 0.01.
		lpa.screenBrightness = mBrightness + (percent);
		if (lpa.screenBrightness > 1.0f) {
			lpa.screenBrightness = 1.0f;
		} else if (lpa.screenBrightness < 0.01f) {
			lpa.screenBrightness = 0.01f;
		}
		getWindow().setAttributes(lpa);
		ViewGroup.LayoutParams lp = mOperationPercent.getLayoutParams();
		// The bar width is the full-bar width times the brightness fraction.
		lp.width = (int) (findViewById(R.id.operation_full).getLayoutParams().width * lpa.screenBrightness);
		mOperationPercent.setLayoutParams(lp);
	}

	/**
	 * Picks a drag mode on the first scroll event of a gesture and keeps it until endGesture
	 * resets mSlideNumber and mSlideFlag.
	 */
	private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDoubleTap(MotionEvent e) {

			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// e1 is the touch-down event, so the vertical fraction covers the whole drag from
			// where it began, and an upward drag gives a positive value.
			float mOldX = e1.getX(), mOldY = e1.getY();
			int y = (int) e2.getRawY();
			Display disp = getWindowManager().getDefaultDisplay();
			int windowWidth = disp.getWidth();
			int windowHeight = disp.getHeight();

			// From the second event on, the chosen mode is applied; a vertical drag in the middle
			// fifth leaves mSlideFlag at 0 and does nothing.
			if (mSlideNumber != 0) {
				if (mSlideFlag == 1) {
					onVolumeSlide((mOldY - y) / windowHeight);
				} else if (mSlideFlag == 2) {
					onBrightnessSlide((mOldY - y) / windowHeight);
				} else if (mSlideFlag == 3) {
					// 快进或快退
					onVideoSpeed(distanceX);
				}
			} else {
				// A vertical drag that starts in the right 2/5 selects volume; on a 1080 px wide
				// screen that means x above 648.
				if (mOldX > windowWidth * 3.0 / 5 && (Math.abs(distanceY) > Math.abs(distanceX))) {// 右边滑动
					// 屏幕右边只能改变音量，屏幕左边只能改变亮度
					hideSlideGestureView();
					mSlideFlag = 1;
				} else if (mOldX < windowWidth * 2.0 / 5 && (Math.abs(distanceY) > Math.abs(distanceX))) {
					// 左边滑动
					hideSlideGestureView();
					// The left 2/5 (x below 432 on 1080 px) selects brightness; a mostly
					// horizontal first move anywhere selects seeking.
					mSlideFlag = 2;
				} else if ((Math.abs(distanceX) > Math.abs(distanceY))
						&& (Math.abs(distanceX) > Math.abs(distanceY))) {
					// 横屏滑动
					mSlideFlag = 3;
				}
			}
			// Counted on every event, so only the first one picks the mode.
			mSlideNumber += 1;
			return super.onScroll(e1, e2, distanceX, distanceY);
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// 切换控制栏的显示和隐藏
			if (bottomView.getVisibility() == View.GONE) {
				// One tap toggles both bars together, keyed off the bottom bar's visibility.
				bottomView.setVisibility(View.VISIBLE);
				topView.setVisibility(View.VISIBLE);
			} else {
				bottomView.setVisibility(View.GONE);
				topView.setVisibility(View.GONE);
			}
			return super.onSingleTapUp(e);
		}
	}

	/**
	 * 显示左右滑动手势谈话框和提示信息
	 * 
	 * @param timeTv
	 * @param gestureTv
	 */
	private void showSlideGestureView(String timeTv, String gestureTv) {
		if (mSizeToast != null) {
			forward_gestrue.setText(gestureTv);
			forwordTv.setText(timeTv);
			mSizeToast.onShow();
		}
	}

	/**
	 * 隐藏手势对话框
	 */
	private void hideSlideGestureView() {
		if (mSizeToast != null) {
			mSizeToast.onHide();
		}
	}

	/**
	 * 显示音量图标
	 */
	private void showSoundVolumnImg(int volumn) {
		// Percent ranges: exactly 0, then 1 to 30, then 31 to 70; anything else, above 70 or
		// negative, gets the loudest icon.
		if (volumn == 0) {
			mSoundBtn.setBackgroundResource(R.drawable.videoplayer_sound0_btn);
		} else if ((volumn > 0) && (volumn <= 30)) {
			mSoundBtn.setBackgroundResource(R.drawable.videoplayer_sound1_btn);
		} else if ((volumn > 30) && (volumn <= 70)) {
			mSoundBtn.setBackgroundResource(R.drawable.videoplayer_sound2_btn);
		} else {
			mSoundBtn.setBackgroundResource(R.drawable.videoplayer_sound3_btn);
		}
	}

	/**
	 * 处理系统调节音量出现的逻辑
	 */
	private void processSystemVolumn() {
		// Ignored during a slide and its 2000 ms cool-down; otherwise takes the level from the
		// settings observer and updates the icon.
		if (isChangeCurrentVolumn) {
			mCurrentVolume = mSettingsContentObserver.getCurrentVolume();
			showSoundVolumnImg(((mCurrentVolume * 100) / mMaxVolume));
		}
	}

	/**
	 * 更新显示播放位置和播放进度
	 */
	private void updateCurrentPosition() {
		// Max and progress are both in milliseconds, so a dragged value goes to seekTo in the same
		// unit; e.g. 65 s of 600 s sets progress 65000 of 600000.
		if (mVV != null) {
			// 当前播放的进度
			int Position = (int) getCurrentPosition();
			// 当前视频总长度
			int duration = (int) getDuration();
			// 设置进度条总长度
			mSeekbar.setMax(duration);
			// 设置播放进度
			mSeekbar.setProgress(Position);
			// 显示播放当前时间
			mTime.setText(UtilTools.timeToStr(Position));
			// 显示播放总时间
			mLength.setText(UtilTools.timeToStr(duration));

		}
	}

	/**
	 * 获取视频时长
	 * 
	 * @return 时长
	 */
	public long getDuration() {
		// The player reports seconds; multiplying by 1000 gives milliseconds, and 0 is returned
		// when there is no view.
		return mVV != null ? mVV.getDuration() * 1000 : 0;
	}

	/**
	 * 获取当前播放时间
	 * 
	 * @return 当前播放时间
	 */
	public long getCurrentPosition() {
		// Same seconds-to-milliseconds scaling as getDuration.
		return mVV != null ? mVV.getCurrentPosition() * 1000 : 0;
	}

	/**
	 * 设置播放时间
	 * 
	 * @param seekPosition
	 *            播放时间
	 */
	private void seekTo(int seekPosition) {
		if (mVV != null) {
			// Integer division drops the sub-second part: 65999 ms seeks to 65 s.
			int truePosition = seekPosition / 1000;
			mVV.seekTo(truePosition);
		}
	}

	/**
	 * Seek 向后退.
	 * 
	 * @return the boolean
	 */
	public boolean moveSeekBackward() {
		// At 7000 ms the target would be -3000, so it is clamped to 0.
		long movePosition = getCurrentPosition() - 10 * 1000;
		movePosition = movePosition < 0 ? 0 : movePosition;
		seekTo((int) movePosition);
		// Code 2 makes VideoPlayerHandler repaint the bar and labels at once instead of at the
		// next one-second tick.
		playerHandler.sendEmptyMessage(2);
		return false;
	}

	/**
	 * Seek 向前进.
	 * 
	 * @return the boolean
	 */
	public boolean moveSeekForward() {
		long movePosition = getCurrentPosition() + 10 * 1000;
		// Clamped to the duration; code 3 below triggers the same immediate repaint.
		movePosition = movePosition > getDuration() ? getDuration() : movePosition;
		seekTo((int) movePosition);
		playerHandler.sendEmptyMessage(3);
		return false;
	}

	/** 上一部按键监听 */
	private View.OnClickListener mPreListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Log.v(TAG, "pre btn clicked");
			// Stops any active playback and replaces any queued play request with one new
			// EVENT_PLAY for the same source path.
			if (mPlayerStatus != PLAYER_STATUS.PLAYER_IDLE) {
				mVV.stopPlayback();
			}
			if (mEventHandler.hasMessages(EVENT_PLAY)) {
				mEventHandler.removeMessages(EVENT_PLAY);
			}
			mEventHandler.sendEmptyMessage(EVENT_PLAY);
		}
	};

	/** 下一部按键监听 */
	private View.OnClickListener mNextListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Log.v(TAG, "next btn clicked");
		}
	};

	/** 快照按键监听 */
	private View.OnClickListener mSnapshotListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mEventHandler.sendEmptyMessage(UI_EVENT_TAKESNAPSHOT);
			Log.v(TAG, "Snapshot clicked");
		}
	};

	/** 拖动时的播放进度 */
	protected int videoProgress = 0;

	/** seek bar 拖动监听 */
	private SeekBar.OnSeekBarChangeListener onSeekbarChangeListener = new SeekBar.OnSeekBarChangeListener() {

		/**
		 * 拖动条停止拖动
		 */
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// Seeks to the last dragged value in milliseconds and repaints the labels at once.
			seekTo(videoProgress);
			updateCurrentPosition();
		}

		/**
		 * 开始拖动
		 */
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		/**
		 * 拖动中
		 */
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Only user drags are stored, so the progress refresh every second does not change
			// videoProgress; the time label previews the drag position.
			if (fromUser) {
				videoProgress = progress;
				mTime.setText(UtilTools.timeToStr(progress));
			}
		}
	};

	/**
	 * Posted with a delay by mDismissHandler and handled by SoundHandler, which switches volume
	 * sync back on.
	 */
	private static final int DELAY_PROCESS_SYSTEM_VOLUMN = 0x02;

	/**
	 * Given to VideoPushFileDialog: code 254 dismisses and drops the dialog, and code 255 resumes
	 * the playback that was paused when it opened.
	 */
	private class PushVideoHandler extends WeakHandler<VideoViewPlayingActivity> {
		public PushVideoHandler(VideoViewPlayingActivity owner) {
			super(owner);
		}

		@Override
		public void handleMessage(Message msg) {
			VideoViewPlayingActivity activity = getOwner();
			// A null owner means the activity is gone, and the message is dropped.
			if (activity != null) {
				switch (msg.what) {
				case 254: // 关闭推送对话框
					if (mPushVideoDialog != null) {
						mPushVideoDialog.dismiss();
						mPushVideoDialog = null;
					}
					break;
				case 255: // 继续播放
					mVV.resume();
					break;
				}
			}
		}
	};

	// 快进/快退后更新播放进度
	private class VideoPlayerHandler extends WeakHandler<VideoViewPlayingActivity> {
		public VideoPlayerHandler(VideoViewPlayingActivity owner) {
			super(owner);
		}

		@Override
		public void handleMessage(Message msg) {
			VideoViewPlayingActivity activity = getOwner();
			// Also skips the repaint while the activity is finishing.
			if (activity != null && !activity.isFinishing()) {
				switch (msg.what) {
				case 2:
				case 3:
					updateCurrentPosition();
					break;
				}
			}
		}
	};

	// 音量图标和系统音量变化处理
	private class SoundHandler extends WeakHandler<VideoViewPlayingActivity> {
		public SoundHandler(VideoViewPlayingActivity owner) {
			super(owner);
		}

		@Override
		public void handleMessage(Message msg) {
			VideoViewPlayingActivity activity = getOwner();
			// Code 1 sets the icon from a percent in arg1, DELAY_PROCESS_SYSTEM_VOLUMN switches
			// sync back on, and 10 applies the observer's level through processSystemVolumn.
			if (activity != null) {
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
	};

	/** 用来存储文件浏览断点的信息 */
	private BookmarkService mBookmarkService;

	/**
	 * 视频断点记录代码 获取视频文件的断点
	 * 
	 */
	private int getBookmark() {
		LogSH.writeMsg(this, LogSH.MODE_VIDEO, "mVideoSourcePath : " + mVideoSourcePath);
		// The key is the exact source path, list URL suffix included, so the same file opened by
		// URI and from the list is stored under different keys.
		return mBookmarkService != null ? mBookmarkService.findByPath(mVideoSourcePath) : 0;
	}

	/**
	 * 删除设置断点
	 * 
	 * @return
	 */
	private boolean deleteBookmark() {
		return mBookmarkService != null ? mBookmarkService.delete(mVideoSourcePath) : false;
	}

	/**
	 * 设置播放文件的断点
	 */
	private void setBookmark(int bookmark) {
		// Needs a non-null source path.
		if (!mVideoSourcePath.equals("") && mBookmarkService != null) {
			LogSH.writeMsg(this, LogSH.MODE_VIDEO, "mVideoSourcePath :" + mVideoSourcePath
					+ ",,,,,,,bookmark ： " + bookmark);
			// A stored 0 counts as no record and a new row is saved; otherwise the existing row is
			// updated.
			if (mBookmarkService.findByPath(mVideoSourcePath) != 0) {
				mBookmarkService.update(mVideoSourcePath, bookmark);
			} else {
				mBookmarkService.save(mVideoSourcePath, bookmark);
			}
		}
	}

	/**
	 * 视频文件的播放时间信息存储，如果只播放了5秒之内或者只剩下5秒的话，则删除断点记录
	 */
	private void recordBookmark(int lastPos, int duration) {
		LogSH.writeMsg(this, LogSH.MODE_VIDEO, "记录播放时间 , 播放的时间 ： " + lastPos + ",  视频的总时间   ： "
				+ duration);
		// Both arguments are in milliseconds. Under 5000 ms watched or under 5000 ms left drops
		// the record: 3000 of 600000 deletes, 595000 of 600000 deletes, and 125000 of 600000
		// saves; when both are 0 the stored record is left as it is.
		if (lastPos < 5000 || ((duration - lastPos) < 5000)) {
			if (lastPos != 0 || duration != 0) {
				LogSH.writeMsg(this, LogSH.MODE_VIDEO, "删除播放记录");
				deleteBookmark();
			}

		} else {
			// 更新时间
			setBookmark(lastPos);
			LogSH.writeMsg(this, LogSH.MODE_VIDEO, "record time : " + lastPos);
			LogSH.writeMsg(this, LogSH.MODE_VIDEO, "成功记录了播放记录");
		}
		// The bookmark service is closed after every record call.
		closeBookmark();

	}

	private void closeBookmark() {
		if (mBookmarkService != null) {
			mBookmarkService.close();
		}
	}

	private BatteryBroacastReceiver batteryReceiver;

	private void setCurrentSystemTime() {
		// The clock label is set only here, which runs once in initUI and again on each battery
		// broadcast.
		videoCurrentSystemTime.setText(UtilTools.getCurrentSystemTime());
	}

	/** 注册播放器电池状态广播接收器 */
	private void registerBatteryBroadcast() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("CaltavioDeviceStatusChangeNotify");
		intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);

		// Registered once in onCreate and unregistered only in killCurrentVideoPlayProcess.
		batteryReceiver = new BatteryBroacastReceiver();
		registerReceiver(batteryReceiver, intentFilter);
	}

	private void unregisterBatteryBroadcast() {
		// unregisterReceiver throws if batteryReceiver is not registered, so this must follow
		// registerBatteryBroadcast and run at most once.
		unregisterReceiver(batteryReceiver);
	}

	/** 自定义视频播放器电池电量和系统时间的广播接收器 */
	class BatteryBroacastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context ctx, Intent intent) {
			// Broadcasts that arrive while the activity is finishing are ignored.
			if (isFinishing()) {

			} else {
				String action = intent.getAction();
				if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
					// 接收广播收集电池参数
					int level = intent.getIntExtra("level", 0);
					intent.getIntExtra("scale", 100);
					// 电池状态参数传递
					if (videoCurrentPower != null) {
						// The level extra is passed on without scaling.
						videoCurrentPower.setPower(level);
					}
					setCurrentSystemTime();
				}
			}
		}
	}

	/**
	 * length is in seconds; e.g. 3725 gives 62 minutes, so hour 1, minute 2, second 5, and the
	 * form with hours is used; under an hour only minutes and seconds appear, and nothing is shown
	 * when mLastPos is 0.
	 */
	private void showRecordToast(int length) {
		if (mLastPos > 0) {
			String str = "";
			int time = length;
			int minute = time / 60;
			int hour = minute / 60;
			int second = time % 60;
			minute = minute % 60;
			if (hour != 0) {
				str = mResources.getString(R.string.Videoplayer_Last_Play_To) + hour
						+ mResources.getString(R.string.Videoplayer_Hours) + minute
						+ mResources.getString(R.string.Videoplayer_Minutes) + second
						+ mResources.getString(R.string.Videoplayer_Upcoming_Play);
			} else {
				str = mResources.getString(R.string.Videoplayer_Last_Play_To) + minute
						+ mResources.getString(R.string.Videoplayer_Minutes) + second
						+ mResources.getString(R.string.Videoplayer_Upcoming_Play);
			}
			MyApplication.getInstance().showToast(str);
		}
	}

	/**
	 * 记录断点后结束播放器进程
	 */
	private void killCurrentVideoPlayProcess(Context context) {
		// 关闭电池状态广播接收器
		unregisterBatteryBroadcast();
		// 存储播放断点信息
		mLastPos = (int) getCurrentPosition();
		// Here position and duration are read in milliseconds from the helpers and passed straight
		// to recordBookmark, while onStop scales stored seconds.
		mLengthTime = (int) getDuration();
		recordBookmark(mLastPos, mLengthTime);

		// 播放器进程
		String currentPlayProcess = "com.caltavio.application:player";

		// 查看后台进程
		ActivityManager mActivityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Kills each running process whose name matches the player process name exactly.
		for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
				.getRunningAppProcesses()) {
			String processName = appProcess.processName;
			if (processName.equals(currentPlayProcess)) {
				android.os.Process.killProcess(appProcess.pid);
			}
		}

	}

}
