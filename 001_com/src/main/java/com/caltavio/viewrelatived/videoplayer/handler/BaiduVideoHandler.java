/*
 * Drives a BVideoView player behind the VideoHandler interface and reports everything back to the
 * owner as numbered messages on the handler passed to the constructor. A call to start or
 * openVideo stops any current playback, reads the saved bookmark, and posts EVENT_PLAY to a
 * background HandlerThread. There it waits on SYNC_Playing until onError or onCompletion has put
 * mPlayerStatus back to idle, then sets the path, seeks and starts. Player callbacks update the
 * shared status, buffer and speed fields and forward codes to the owner. Stall counts feed
 * one-time resolution hint toasts, and subtitles and bookmarks are loaded per video.
 */
package com.caltavio.viewrelatived.videoplayer.handler;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.widget.Toast;

import com.baidu.cyberplayer.core.BVideoView;
import com.baidu.cyberplayer.subtitle.SubtitleManager;
import com.baidu.cyberplayer.subtitle.utils.DownFinishCallback;
import com.baidu.cyberplayer.subtitle.utils.SubtitleError;
import com.baidu.cyberplayer.subtitle.utils.SubtitleErrorCallback;
import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.AppPathInfo;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.viewrelatived.videoplayer.database.BookmarkService;
import com.caltavio.viewrelatived.videoplayer.database.SaveVideoDecodeValue;
import com.caltavio.viewrelatived.widget.VideoSubtitleWidget;

import java.text.DecimalFormat;

/**
 * The instance registers itself as every listener in initVideoCore, so all player callbacks arrive
 * at the methods below.
 */
public class BaiduVideoHandler implements BVideoView.OnPreparedListener,
		BVideoView.OnCompletionListener, BVideoView.OnErrorListener, BVideoView.OnInfoListener,
		BVideoView.OnPlayingBufferCacheListener, BVideoView.OnNetworkSpeedListener, VideoHandler,
		BVideoView.OnCompletionWithParamListener {
	/**
	 * Period in milliseconds of the position-refresh loop run by mUIHandler.
	 */
	private static final int DEFAULT_SEND_UI_INTERVAL_TIME = 1000;
	private String mVideoSourcePath = "";
	private boolean isPlaying = false;
	private int bufferCache = 0;

	/**
	 * Resume point in the player's own units, which is the bookmark divided by 1000. EVENT_PLAY
	 * consumes it once and then clears it to 0.
	 */
	private int mLastPosition = 0;

	// 播放器的当前状态
	private enum PLAYER_STATUS {
		PLAYER_IDLE, PLAYER_PREPARING, PLAYER_PREPARED
	};

	/**
	 * Goes to PREPARING when EVENT_PLAY starts the view and to PREPARED in onPrepared. It returns
	 * to IDLE in onError, onCompletion and destory, and EVENT_PLAY waits for that IDLE value.
	 */
	private PLAYER_STATUS mPlayerStatus = PLAYER_STATUS.PLAYER_IDLE;

	private BVideoView baiduVideoView = null;
	/**
	 * Monitor shared by the play thread, which waits on it, and by onError and onCompletion, which
	 * notify it once the status is idle.
	 */
	private final Object SYNC_Playing = new Object();

	private final int EVENT_PLAY = 0;

	private final int UI_EVENT_UPDATE_CURRPOSITION = 1;

	private HandlerThread mHandlerThread;
	private EventHandler mEventHandler;
	private Handler mVideoPlayerHandler;
	private SubtitleManager mSubtitleManager;

	/**
	 * Each UI_EVENT_UPDATE_CURRPOSITION message sends code 11 to the owner and requeues itself
	 * after one second. onPrepared starts this loop and destory removes the pending message to
	 * stop it.
	 */
	private Handler mUIHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case UI_EVENT_UPDATE_CURRPOSITION:
				updateCurrentPosition();
				mUIHandler.sendEmptyMessageDelayed(
						UI_EVENT_UPDATE_CURRPOSITION,
						DEFAULT_SEND_UI_INTERVAL_TIME);
				break;
			}
		};
	};

	/**
	 * Runs on mHandlerThread's looper, so the blocking wait below never holds up the caller of
	 * start or seekIndexVideo.
	 */
	class EventHandler extends Handler {

		public EventHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case EVENT_PLAY:
				// 等待异步stop播放器等待完毕
				if (mPlayerStatus != PLAYER_STATUS.PLAYER_IDLE) {
					synchronized (SYNC_Playing) {
						try {
							// Loops rather than waiting once, so a wake-up that leaves the status
							// non-idle waits again. An interrupt is only logged and playback goes
							// ahead anyway.
							while (mPlayerStatus != PLAYER_STATUS.PLAYER_IDLE) {
								SYNC_Playing.wait();
							}
							LogSH.writeMsg(this, LogSH.MODE_VIDEO, "wait player status to idle");
						} catch (InterruptedException e) {
							LogSH.writeMsg(e);
						}
					}
				}

				if (baiduVideoView != null) {
					baiduVideoView.setVideoPath(mVideoSourcePath);

					// The seek is issued before start so the video resumes at the bookmark.
					if (mLastPosition > 0) {
						baiduVideoView.seekTo(mLastPosition);
						mLastPosition = 0;
					}
					baiduVideoView.showCacheInfo(false);

					// Sends the same code 8 that onPlayingBufferCache uses, here with arg1 left at
					// 0.
					mVideoPlayerHandler
							.sendEmptyMessage(8);
					baiduVideoView.start();
					// Set after start so the next start or stop sees a non-idle player and calls
					// stopPlayback.
					mPlayerStatus = PLAYER_STATUS.PLAYER_PREPARING;

				}
				break;
			}
		}

	}

	private String currentSubtitleFileName;
	private BookmarkService mBookmarkService;
	private static final int PERIOD_TIME = 50000;

	public BaiduVideoHandler(Context context, BVideoView baiduVideoView,
			Handler videoPlayerHandler) {
		this.mContext = context;
		this.baiduVideoView = baiduVideoView;
		mVideoPlayerHandler = videoPlayerHandler;
		initVideoCore();
	}

	private void initVideoCore() {
		// Credentials are read from two string resources and handed to the static setAKSK before
		// any listener is attached.
		BVideoView.setAKSK(baiduVideoView.getContext().getResources().getString(R.string.videoplayer_ak), baiduVideoView
				.getContext().getResources().getString(R.string.videoplayer_sk));
		baiduVideoView.setOnPlayingBufferCacheListener(this);
		baiduVideoView.setOnPreparedListener(this);
		baiduVideoView.setOnCompletionListener(this);
		baiduVideoView.setOnErrorListener(this);
		baiduVideoView.setOnInfoListener(this);
		baiduVideoView.setOnNetworkSpeedListener(this);

		baiduVideoView.setVideoScalingMode(2);

		baiduVideoView.setLogLevel(0);
		baiduVideoView.setRetainLastFrame(true);
		baiduVideoView.setUserAgent("Asio Http Client Class");
		// The persisted decode choice is applied at creation: MHW gives 2 and any other value
		// gives 1.
		baiduVideoView.setDecodeMode(getDecodeMode() == DecodeMode.MHW ? 2 : 1);

		// Background priority thread whose looper hosts mEventHandler. destory quits it.
		mHandlerThread = new HandlerThread("event handler thread",
				Process.THREAD_PRIORITY_BACKGROUND);
		mHandlerThread.start();

		mEventHandler = new EventHandler(mHandlerThread.getLooper());
	}

	@Override
	public String getResolution() {
		// Builds a string such as "1280x720" from the view's current size.
		String resolution = null;
		int width = baiduVideoView.getVideoWidth();
		int height = baiduVideoView.getVideoHeight();
		resolution = String.valueOf(width) + "x" + String.valueOf(height);
		return resolution;
	}

	@Override
	public int getVideoResolution() {
		// Pixel count, for example 1920*1080 = 2073600, or 0 when there is no view.
		return baiduVideoView != null ? baiduVideoView.getVideoWidth()
				* baiduVideoView.getVideoHeight() : 0;
	}

	private void updateCurrentPosition() {
		if (mVideoPlayerHandler != null) {
			mVideoPlayerHandler
					.sendEmptyMessage(11);
		}
	}

	/** 当前网速单位kb/s */
	private String currentNetworkSpeed = "0";

	@Override
	public String getCurrentNetworkSpeed() {
		return currentNetworkSpeed;
	}

	@Override
	public void onNetworkSpeedUpdate(int speed) {
		// 网速
		currentNetworkSpeed = convertNetworkSpeedToStr(speed);
	}

	/**
	 * Divides by 1024 and formats with two decimals, so 2048 becomes "2.00". A zero speed returns
	 * "0" straight away and is not logged.
	 */
	private String convertNetworkSpeedToStr(int speed) {
		String currentSpeed;
		if (speed == 0) {
			currentSpeed = "0";
			return currentSpeed;
		}
		float networkSpeed = speed / 1024f;
		DecimalFormat df = new DecimalFormat("0.00");
		currentSpeed = df.format(networkSpeed);

		LogSH.writeMsg(this, LogSH.MODE_VIDEO, "网速 ： " + currentSpeed + "kb/s");

		return currentSpeed;
	}

	private enum Resoluton {
		R480P, R720P, RInternetInter, HighVideo,
	}

	/**
	 * Buckets by pixel count. Above 921600 (1280*720) counts as high and is handled at any time.
	 * At or below 345600 (720*480) counts as 480P. Anything in between, including exactly
	 * 1280x720, is 720P, or interference when the hotspot count is 10 or more. The lower buckets
	 * only act within PERIOD_TIME (50 s) of the first call, which sets periodTime.
	 */
	@Override
	public void compareResolution() {
		long resolution = getVideoResolution();
		if (periodTime == 0) {
			periodTime = System.currentTimeMillis();
		}

		if (resolution > 1280 * 720) {
			showToast(Resoluton.HighVideo);
		} else if (resolution <= 720 * 480) {
			if (System.currentTimeMillis() - periodTime <= PERIOD_TIME) {
				showToast(Resoluton.R480P);
			}
		} else {
			if (System.currentTimeMillis() - periodTime <= PERIOD_TIME) {
				if (UtilTools.getUpCurrentWiFiHotSpotStrengthCount() >= 10) {
					showToast(Resoluton.RInternetInter);
				} else {
					showToast(Resoluton.R720P);
				}
			}
		}
	}

	/**
	 * catonTimes == -1 marks that a hint was already shown, so each bucket shows at most one toast
	 * until start or destory resets the count. High and interference hints appear at once, while
	 * 480P and 720P wait for at least two completed stalls.
	 */
	private void showToast(Resoluton resoluton) {
		if (resoluton == Resoluton.HighVideo) {
			if (catonTimes != -1) {
				MyApplication.getInstance().showToast(R.string.Videoplayer_High_Video_Cache);
			    catonTimes = -1;
			}
		} else if (resoluton == Resoluton.RInternetInter) {
			if (catonTimes != -1) {
				MyApplication.getInstance().showToast(R.string.Videoplayer_Network_Interference);
			   catonTimes = -1;
			}
		} else if (resoluton == Resoluton.R720P || resoluton == Resoluton.R480P) {
			if (catonTimes >= 2) {

				if (resoluton == Resoluton.R480P) {
					MyApplication.getInstance().showToast(R.string.Videoplayer_Closed_Disk);
				} else if (resoluton == Resoluton.R720P) {
					MyApplication.getInstance().showToast(R.string.Videoplayer_Closed_Disk);
				}
				catonTimes = -1;

			}

		}
	}

	@Override
	public void getWiFiHotSpot() {

	}

	/** 是否手动调整属性 */
	private boolean isMaunlCache = false;
	/**
	 * Stalls counted in onInfo since the last start; -1 latches after a hint toast.
	 */
	private int catonTimes = 0;
	/**
	 * Timestamp of the first compareResolution call. Only destory clears it, start does not.
	 */
	private long periodTime = 0L;

	@Override
	public boolean isManulCache() {

		return isMaunlCache;
	}

	@Override
	public void setManulCache(boolean isManualCache) {
		this.isMaunlCache = isManualCache;
	}

	/**
	 * Any queued code 9 message is removed first, so the owner only sees the latest buffering
	 * state. Case 701 is logged as cache start and arms the 15 s fallback. Case 702 is logged as
	 * cache end, cancels that fallback, and counts a stall unless a manual seek set the manual
	 * flag. Every value returns true.
	 */
	@Override
	public boolean onInfo(int what, int extra) {
		mVideoPlayerHandler.removeMessages(9);
		Message msg = mVideoPlayerHandler
				.obtainMessage(9);
		switch (what) {
		case 701:
			msg.arg2 = 701;
			mVideoPlayerHandler.sendMessage(msg);
			LogSH.writeMsg(this, LogSH.MODE_VIDEO, "-----------start cache--------------");
			createHideRunnable();
			break;
		case 702:
			removeHideRunnable();
			msg.arg2 = 702;
			mVideoPlayerHandler.sendMessage(msg);
			LogSH.writeMsg(this, LogSH.MODE_VIDEO, "-----------end cache--------------");
			if (!isManulCache()) {
				if (catonTimes != -1) {
					catonTimes++;
				}
			}
			break;
		default:
			break;
		}
		return true;
	}

	private void removeHideRunnable() {
		mVideoPlayerHandler.removeCallbacks(delayHideBufferCircleRunnable);
	}

	/**
	 * Re-arms rather than stacks: any earlier runnable is removed, so code 14 goes out only if
	 * buffering lasts 15000 ms with no end event.
	 */
	private void createHideRunnable() {
		removeHideRunnable();
		mVideoPlayerHandler.postDelayed(delayHideBufferCircleRunnable, 15000L);
	}

	private Runnable delayHideBufferCircleRunnable = new Runnable() {

		@Override
		public void run() {
			mVideoPlayerHandler.sendEmptyMessage(14);
		}
	};

	/**
	 * Stores the percent for getBufferPercentage and forwards it to the owner as arg1 of code 8.
	 */
	@Override
	public void onPlayingBufferCache(int percent) {
		System.out.println("-----------percent--------------" + percent);
		bufferCache = percent;
		Message msg = mVideoPlayerHandler
				.obtainMessage(8);
		msg.arg1 = percent;
		mVideoPlayerHandler.sendMessage(msg);
	}

	/**
	 * Marks the player idle under the monitor, which releases a play request waiting on the event
	 * thread. It then reports code 5 and returns true to consume the error.
	 */
	@Override
	public boolean onError(int what, int extra) {

		LogSH.writeMsg(this, LogSH.MODE_VIDEO, "video handler, onError" + extra
				+ "总时间 ： " + getDuration() + ", 播放时间 ：" + getCurrentPosition());

		synchronized (SYNC_Playing) {
			mPlayerStatus = PLAYER_STATUS.PLAYER_IDLE;
			SYNC_Playing.notify();
		}
		UtilTools.handlerMsgToUI(mVideoPlayerHandler,
				5);

		isPlaying = false;
		return true;
	}

	/**
	 * Same idle handoff as onError, then reports code 4 to the owner.
	 */
	@Override
	public void onCompletion() {
		LogSH.writeMsg(this, LogSH.MODE_VIDEO, "onCompletion");
		synchronized (SYNC_Playing) {
			mPlayerStatus = PLAYER_STATUS.PLAYER_IDLE;
			SYNC_Playing.notify();
		}

		isPlaying = false;

		UtilTools.handlerMsgToUI(mVideoPlayerHandler,
				4);
	}

	/**
	 * Reports code 0 and starts the once-per-second position loop.
	 */
	@Override
	public void onPrepared() {
		LogSH.writeMsg(this, LogSH.MODE_VIDEO, "onPrepared");
		mPlayerStatus = PLAYER_STATUS.PLAYER_PREPARED;
		UtilTools.handlerMsgToUI(mVideoPlayerHandler,
				0);
		mUIHandler.sendEmptyMessage(UI_EVENT_UPDATE_CURRPOSITION);
	}

	/**
	 * 开始播放视频
	 */
	@Override
	public void start() {
		LogSH.writeMsg(this, LogSH.MODE_VIDEO, "start");
		if (mPlayerStatus != PLAYER_STATUS.PLAYER_IDLE) {
			baiduVideoView.stopPlayback();
		}

		if (mEventHandler.hasMessages(EVENT_PLAY)) {
			mEventHandler.removeMessages(EVENT_PLAY);
		}
		// 初始化播放书签
		initBookmark();
		mEventHandler.sendEmptyMessage(EVENT_PLAY);
		isPlaying = true;

		// 初始化字幕设置
		initSubtitleSetting();

		catonTimes = 0;
	}

	@Override
	public void pause() {
		LogSH.writeMsg(this, LogSH.MODE_VIDEO, "pause");
		// Pauses and reports code 1. Unlike play, this does not check for a null view.
		baiduVideoView.pause();

		UtilTools.handlerMsgToUI(mVideoPlayerHandler,
				1);
	}

	@Override
	public void play() {
		LogSH.writeMsg(this, LogSH.MODE_VIDEO, "play");
		if (baiduVideoView != null) {
			baiduVideoView.resume();

			UtilTools.handlerMsgToUI(mVideoPlayerHandler,
					0);
		}
	}

	@Override
	public void stop() {
		LogSH.writeMsg(this, LogSH.MODE_VIDEO, "stop");
		if (baiduVideoView != null && mPlayerStatus != PLAYER_STATUS.PLAYER_IDLE) {
			baiduVideoView.stopPlayback();
		}
	}

	/**
	 * Stops the current video and asks the owner, through code 6 after 500 ms, to move on.
	 * Previous does the same with code 7.
	 */
	@Override
	public void next() {
		LogSH.writeMsg(this, LogSH.MODE_VIDEO, "next btn clicked");

		if (mPlayerStatus != PLAYER_STATUS.PLAYER_IDLE) {
			baiduVideoView.stopPlayback();
		}

		UtilTools.handlerMsgToUI(mVideoPlayerHandler,
				6, 500L);
	}

	@Override
	public void previous() {
		LogSH.writeMsg(this, LogSH.MODE_VIDEO, "previous btn clicked");

		if (mPlayerStatus != PLAYER_STATUS.PLAYER_IDLE) {
			baiduVideoView.stopPlayback();
		}

		UtilTools.handlerMsgToUI(mVideoPlayerHandler,
				7, 500L);

	}

	@Override
	public void ramdom(int ramdomIndex) {
		LogSH.writeMsg(this, LogSH.MODE_VIDEO, "previous btn clicked");

		if (mPlayerStatus != PLAYER_STATUS.PLAYER_IDLE) {
			baiduVideoView.stopPlayback();
		}
		sendPlayeRamdomVideo(ramdomIndex);
	}

	/**
	 * Only one random request stays queued: code 13 carries the index in arg2 and is sent after
	 * 1500 ms.
	 */
	private void sendPlayeRamdomVideo(int ramdomIndex) {
		mVideoPlayerHandler.removeMessages(13);
		Message msg = mVideoPlayerHandler.obtainMessage(13);
		msg.arg2 = ramdomIndex;
		mVideoPlayerHandler.sendMessageDelayed(msg, 1500);
	}

	/**
	 * Scales the view's value by 1000, the unit that seekTo and the bookmark code use. For
	 * example, 90 becomes 90000.
	 */
	@Override
	public long getDuration() {
		return baiduVideoView != null ? baiduVideoView.getDuration()*1000 : 0;
	}

	@Override
	public long getCurrentPosition() {
		return baiduVideoView != null ? baiduVideoView.getCurrentPosition()*1000 : 0;
	}

	@Override
	public void seekTo(int pos) {
		if (baiduVideoView != null) {
			setManulCache(true);
			baiduVideoView.seekTo(pos/1000);
		}
	}

	/**
	 * Steps back 10000 units, clamped at 0. A position of 7000 gives -3000, which becomes 0, and
	 * then code 2 is reported. It always returns false.
	 */
	@Override
	public boolean moveSeekBackward() {
		setManulCache(true);
		int movePosition = (int) (getCurrentPosition() - 10 * 1000);
		if (movePosition < 0) {
			movePosition = 0;
		}
		seekTo(movePosition);

		UtilTools.handlerMsgToUI(mVideoPlayerHandler,
				2);
		return false;
	}

	/**
	 * Steps forward 10000 units, clamped to getDuration, then reports code 3. It always returns
	 * false.
	 */
	@Override
	public boolean moveSeekForward() {
		setManulCache(true);
		int movePosition = (int) (getCurrentPosition() + 10 * 1000);
		if (movePosition > getDuration()) {
			movePosition = (int) getDuration();
		}
		seekTo(movePosition);

		UtilTools.handlerMsgToUI(mVideoPlayerHandler,
				3);
		return false;
	}

	/**
	 * Restarts through the play thread with a new path. Unlike start, it skips the bookmark, the
	 * subtitles, the stall reset and the isPlaying flag.
	 */
	public void seekIndexVideo(String url) {
		mVideoSourcePath = url;
		// stop the current playing one and start the index one by playing event
		// handler
		if (mPlayerStatus != PLAYER_STATUS.PLAYER_IDLE) {
			baiduVideoView.stopPlayback();
		}

		if (mEventHandler.hasMessages(EVENT_PLAY)) {
			mEventHandler.removeMessages(EVENT_PLAY);
		}
		mEventHandler.sendEmptyMessage(EVENT_PLAY);
	}

	@Override
	public void openVideo(String url) {
		mVideoSourcePath = url;
		LogSH.writeMsg(this, LogSH.MODE_VIDEO, "video play url : " + url);
		start();
	}

	@Override
	public boolean isPlaying() {
		return isPlaying;
	}

	@Override
	public int getBufferPercentage() {
		return bufferCache;
	}

	/**
	 * Queries the view live, whereas isPlaying returns the flag kept by start, onError and
	 * onCompletion.
	 */
	@Override
	public boolean canPause() {
		boolean flag = false;
		if (baiduVideoView != null) {
			flag = baiduVideoView.isPlaying();
		}
		return flag;
	}

	@Override
	public void OnCompletionWithParam(int arg0) {

	}

	/**
	 * Stops playback, closes the bookmark store and quits the play thread, then resets the
	 * counters. Messages posted to mEventHandler after this are not delivered, because the thread
	 * is not recreated.
	 */
	@Override
	public void destory() {
		stop();

		closeBookmark();

		mHandlerThread.quit();

		mUIHandler.removeMessages(UI_EVENT_UPDATE_CURRPOSITION);

		mSubtitleManager = null;
		isPlaying = false;
		bufferCache = 0;
		mLastPosition = 0;
		catonTimes = 0;
		periodTime = 0;
		isMaunlCache = false;
		mPlayerStatus = PLAYER_STATUS.PLAYER_IDLE;

		mContext = null;
	}

	private Context mContext;
	/**
	 * Only logs the error code and message; no code gets special handling.
	 */
	private SubtitleErrorCallback subtitleErrorCallback = new SubtitleErrorCallback() {

		@Override
		public void onSubtitleError(SubtitleError error) {
			LogSH.writeMsg(this, LogSH.MODE_VIDEO,"test_subtitle : errorCode :" + error.errorCode
					+ ", msg: " + error.errorMsg);
			switch (error.errorCode) {
			default:
				break;
			}
		}
	};

	@Override
	public String getSubTitleName() {
		return currentSubtitleFileName != null ? UtilTools
				.getUTF8CodeInfoFromURL(currentSubtitleFileName) : "";
	}

	/**
	 * Creates the subtitle manager once and reuses it afterwards. It asks for the video's base
	 * name plus ".srt", caches the result under the log path, and starts at the current position.
	 */
	private void initSubtitleSetting() {
		// 设置字幕缓存保存路径
		if (mSubtitleManager == null) {
			mSubtitleManager = baiduVideoView
					.getSubtitlePlayManger(subtitleErrorCallback);
		}
		String saveSubtitlePaht;
		String savePrefixPath = AppPathInfo.getLogPath();
		saveSubtitlePaht = savePrefixPath + UtilTools
				.getSpecialFromName(UtilTools.getPrefixFromName(mVideoSourcePath)) + ".srt";
		String currentPlayFileName = UtilTools.getPrefixFromName(mVideoSourcePath) + ".srt";
		LogSH.writeMsg(this, LogSH.MODE_VIDEO, currentPlayFileName);
		mSubtitleManager.startSubtitle(currentPlayFileName, saveSubtitlePaht,
				(int) getCurrentPosition(), downFinishCallback);
	}

	/**
	 * On success it applies the widget's show setting and records the subtitle name that
	 * getSubTitleName reports. A failure is ignored.
	 */
	private DownFinishCallback downFinishCallback = new DownFinishCallback() {

		@Override
		public void onDownFinished(boolean isSuccess, String filePath) {
			if (isSuccess) {
				// 获取字幕名
				mSubtitleManager.setIsShowSubtitle(VideoSubtitleWidget.isShowSubTitle());
				currentSubtitleFileName = UtilTools
						.getSpecialFromName(UtilTools
								.getPrefixFromName(mVideoSourcePath)) + ".srt";
			}
		}
	};

	@Override
	public void isShowSubtitle() {
		if (mSubtitleManager != null) {
			mSubtitleManager.setIsShowSubtitle(VideoSubtitleWidget.isShowSubTitle());	
		}
	}
	
	@Override
	public void setSubTitleFilePath(String subtitleFilePath) {
		currentSubtitleFileName = UtilTools
				.getSpecialFromName(UtilTools
						.getPrefixFromName(subtitleFilePath)) + ".srt";
		String fileDir = AppPathInfo.getLogPath();
		String filePath = fileDir + currentSubtitleFileName;
		mSubtitleManager.startSubtitle(subtitleFilePath, filePath,
				(int) getCurrentPosition(), new DownFinishCallback() {

					@Override
					public void onDownFinished(boolean isSuccess,
							String filePath) {
						if (!isSuccess) {
							Toast.makeText(mContext,
									R.string.Videoplayer_Subtitle_Loaded_Failed, 0)
									.show();
						}
					}
				});
	}

	@Override
	public void setDecodeMode(DecodeMode decodeMode) {
		if(baiduVideoView != null) {
			// MHW maps to decode mode 2, and anything else maps to 1, as in initVideoCore. The
			// choice is also stored so it survives future sessions.
			baiduVideoView.setDecodeMode(
					decodeMode == DecodeMode.MHW ? 2 : 1);
		}
		// The choice is persisted even when there is no view.
		SaveVideoDecodeValue.setDecodeMode(decodeMode);
	}
	
	@Override
	public DecodeMode getDecodeMode() {
		return SaveVideoDecodeValue.getDecodeMode();
	}
	
	/**
	 * Gates only the resume-position toast from initBookmark.
	 */
	private boolean isShowToast = true;
	/**
	 * The store is opened lazily. A saved 125000 sets mLastPosition to 125, and the toast is
	 * shown.
	 */
	private void initBookmark() {
		if (mBookmarkService == null) {
			mBookmarkService = new BookmarkService(mContext);
		}

		int bookmark = getBookmark();
		if (bookmark > 0) {
			LogSH.writeMsg(this, LogSH.MODE_VIDEO, "得到的播放记录的时间 是: " + bookmark);
			mLastPosition = bookmark / 1000;
			LogSH.writeMsg(this, LogSH.MODE_VIDEO, "开始显示的播放记录的时间 是 : " + bookmark);
			showRecordToast(bookmark);
		}
	}

	/**
	 * Splits milliseconds into h/m/s: 3725000 becomes 3725 s, which gives hour 1, minute 62 % 60 =
	 * 2 and second 5. The hour part is omitted when it is zero.
	 */
	private void showRecordToast(int length) {
		length = length / 1000;
		int minute = length / 60;
		int hour = minute / 60;
		int second = length % 60;
		minute = minute % 60;

		String str = "";
		if (hour != 0) {
			str = MyApplication.getInstance().getIdString(R.string.Videoplayer_Last_Play_To) + hour +
					MyApplication.getInstance().getIdString(R.string.Videoplayer_Hours) + minute +
					MyApplication.getInstance().getIdString(R.string.Videoplayer_Minutes) + second +
					MyApplication.getInstance().getIdString(R.string.Videoplayer_Upcoming_Play);
		} else {
			str = MyApplication.getInstance().getIdString(R.string.Videoplayer_Last_Play_To) + minute +
					MyApplication.getInstance().getIdString(R.string.Videoplayer_Minutes) + second +
					MyApplication.getInstance().getIdString(R.string.Videoplayer_Upcoming_Play);
		}

		if(isShowToast) MyApplication.getInstance().showToast(str);
	}

	/**
	 * A result of 0 means there is no bookmark, both here and in setBookmark.
	 */
	private int getBookmark() {
		LogSH.writeMsg(this, LogSH.MODE_VIDEO, "mVideoSourcePath : " + mVideoSourcePath);
		return mBookmarkService != null ? mBookmarkService
				.findByPath(mVideoSourcePath) : 0;
	}

	private boolean deleteBookmark() {
		return mBookmarkService != null ? mBookmarkService.delete(mVideoSourcePath)
				: false;
	}

	/**
	 * An empty path is skipped. A stored 0 cannot be told apart from a missing row, so that case
	 * saves instead of updating.
	 */
	private void setBookmark(int bookmark) {
		if (!mVideoSourcePath.equals("") && mBookmarkService != null) {
			LogSH.writeMsg(this, LogSH.MODE_VIDEO, "mVideoSourcePath :" + mVideoSourcePath
					+ ",,,,,,,bookmark ： " + bookmark);
			if (mBookmarkService.findByPath(mVideoSourcePath) != 0) {
				mBookmarkService.update(mVideoSourcePath, bookmark);
			} else {
				mBookmarkService.save(mVideoSourcePath, bookmark);
			}
		}
	}

	/**
	 * Keeps a bookmark only when at least 5000 into the video and at least 5000 from the end. A
	 * 60000 duration at 57000 leaves 3000, so the bookmark is deleted. When both values are 0,
	 * meaning nothing was loaded, the store is left alone. The store is then closed.
	 */
	@Override
	public void recordBookmark() {
		int mVideoPosition = (int) getCurrentPosition();
		int duration = (int) getDuration();
		LogSH.writeMsg(this, LogSH.MODE_VIDEO, "记录播放时间 , 播放的时间 ： " + mVideoPosition
				+ ",  视频的总时间   ： " + duration);
		if (mVideoPosition >= 5000 && (duration - mVideoPosition) >= 5000) {
			setBookmark(mVideoPosition);
			LogSH.writeMsg(this, LogSH.MODE_VIDEO, "record time : " + mVideoPosition);
		} else if (!(mVideoPosition == 0 && duration == 0)) {
			deleteBookmark();
		}
		closeBookmark();
	}

	private void closeBookmark() {
		if (mBookmarkService != null) {
			mBookmarkService.close();
		}
	}

	@Override
	public void setIsShowToast(boolean isShow) {
		this.isShowToast = isShow;
	}
}
