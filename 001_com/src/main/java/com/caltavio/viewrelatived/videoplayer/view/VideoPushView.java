/*
 * Shows a screen that pushes one video to a DLNA device and remote-controls it: it searches for
 * devices, plays on the chosen one, and drives play, pause, seek and volume through
 * VideoPushLogicLayer. Replies from that layer come back as HANDLER_MESSAGE_* codes on
 * updateUIHandler, which updates the views and unlocks controls. Each control action disables its
 * widget and shows the lock dialog until the matching reply arrives. checkTVDeviceHandler repeats
 * the search every 3 seconds and mTimerHandler polls the play time every second; destroy stops
 * both. The caller's handler gets message 254 on back or when playback reaches the total time.
 */
package com.caltavio.viewrelatived.videoplayer.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.caltavio.application.R;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.viewrelatived.dialog.LockScreenDialog;
import com.caltavio.viewrelatived.videoplayer.handler.VideoPushLogicLayer;
import com.caltavio.viewrelatived.widget.VerticalSeekBar;
import com.wd.jnibean.receivestruct.receiveupnpstruct.UpnpDeviceInfo;
import com.wd.jnibean.receivestruct.receiveupnpstruct.UpnpGetInfo;
import com.wd.jnibean.receivestruct.receiveupnpstruct.UpnpTransportInfo;

import java.util.ArrayList;

/**
 * 视频推送界面视图类
 */
public class VideoPushView extends RelativeLayout implements View.OnClickListener 
{
	public static final int DEVICE_NOT_SUPPORT_DLNA_PUSH = 0x08;							// 该设备不支持dlna推送
	/**
	 * Reply to a volume change; it re-enables the volume bar and closes the lock dialog.
	 */
	public static final int HANDLER_MESSAGE_RECEIVE_SOUND = 0x0a;							// 处理设置声音的问题

	/**
	 * Sent to the device in place of a reported volume of zero or an empty reading, see
	 * receiveTvSoundInfo.
	 */
	private static final int SET_DEFAULT_VOLUMN = 30;										// 设置默认的音量值
	/**
	 * Interval in milliseconds between the play-time polls made by runnable.
	 */
	private static final int TAKE_FROM_DEVICE_TO_SHOW_PLAY_TIME = 1000;								
	private static final int SEARCH_DEVICE_PERIOD_DEFAULT_TIME = 3000;						// 搜索dlna设备的时间周期定位3秒钟
	private static final int START_SEARCH_DEVICED_LIST = 0;									// 开始搜索dlna设备列表的消息

	// 成员对象变量
	private VideoPushLogicLayer dlnaPushLogicLayer;											// dlna 推送UPNP逻辑层
	
	// 成员私有控件变量
	private View contentView;																// video push dialog总视图
	private ImageView backBtn;																// 回退按钮
    private View searchingView;																// 显示搜索中的界面
    private View helpView;																	// 未搜索到dlna设备显示帮助界面
    private Button helpBtn;																	// 帮助按钮
    private View helpDescriptionView;														// 帮助界面说明
    private View searchedDevicesView;														// 搜索到的dlna设备listview布局界面
    private ListView searchedDevicesListView;												// 显示搜索到的dlna设备
    private View leftSideView;																// 左侧列表视图
    /**
     * Collapsible list part of the left panel, shown and hidden by showLeftSideDeviceListViewBtn
     * in onClick.
     */
    private View leftSideTotalView;															// 左侧列表视图总布局
    private ListView leftSidedevicedListView;												// 左侧列表视图的列表
    private ImageView showLeftSideDeviceListViewBtn;										// 展示的按钮
   
    private View controlVideoView;															// 播放控制视图
    private TextView playTime;																// 播放时间
    private TextView totalTime;																// 总播放时间
    private SeekBar playSeekbar;															// 进度条
    private ImageView rewindBtn;															// 快退按钮
    private ImageView playOrPauseBtn;														// 播放、暂停按钮 
    private ImageView fastForwardBtn;														// 快进按钮
    private VerticalSeekBar volumnSeekbar;													// 音量选择控件

    // 成员变量
    private boolean isLocal = false;														// 是否是本地播放，默认为非本地播放
    /**
     * Set once playVideo has started a push and cleared when the help view is shown; finishPlay
     * only sends a stop and drops the logic layer while it is true.
     */
    private boolean isFinishSearch = false;													// 是否搜索完成，默认为false
    
    /**
     * Friendly names in the same order as the logic layer's device list, so one list position
     * indexes both; rebuilt by getSupportDlnaDevices and shared by the list adapter and the
     * left-side adapter.
     */
    private ArrayList<String> supportDlnaDevices = new ArrayList<String>();					// 存储dlna设备的名字的链表
	private ArrayAdapter<String> selectDeviceAdapter;										// 搜索到的dlna设备列表视图的适配器
    private VideoLeftSideAdpater leftSideAdapter;											// 左边设备列表数据的适配器
    
    /**
     * Expected as HH:MM:SS; "00:00:00" means no known length, which disables the seek bar and
     * skips the completion check.
     */
    private String videoTotalTime;															// 视频总时间
    /**
     * Runs runnable; removeCallbacks(runnable) on this handler is how polling is stopped.
     */
    private Handler mTimerHandler = new Handler();											// 定时器执行的handler
    
    private Context mContext;																// 对应的Context
    /**
     * Receives message 254 when the user leaves with the back button or when playback completes.
     */
    private Handler handler;																// Video 传过来的Handler
    private String filePath;																// 视频链接路径
    
	public static final int HANDLER_MESSAGE_RECEIVE_DEVICE_INFO = 0x01;						// 收到设备信息
	public static final int HANDLER_MESSAGE_RECEIVE_VOLUME_INFO = 0x02;						// 收到音量信息
	public static final int HANDLER_MESSAGE_RECEIVE_GET_INFO = 0x03;						// 收到获得视频信息
	public static final int HANDLER_MESSAGE_RECEIVE_TRANSPORT_INFO = 0x04;					// 重置播放状态
	public static final int HANDLER_MESSAGE_RECEIVE_SET_PLAY_URI = 0x05;					// 设置播放路劲
	public static final int HANDLER_MESSAGE_RECEIVE_SET_PLAY = 0x06;						// 获得远端播放传过来的命令
	public static final int HANDLER_MESSAGE_RECEIVE_SET_PAUSE = 0x07;						// 获得远端暂停传过来的命令
	public static final int HANDLER_MESSAGE_RECEIVE_SEEK_TO = 0x09;							// 收到滑动播放时间的操作
	public static final int HANDLER_MESSAGE_RECEIVE_RE_SEARCH = 0x0B;						// 重新搜索的命令

	// 该定时器任务是在dlna获得回调数据之后开始执行，每隔1秒中执行一次
	private Runnable runnable = new Runnable()
	{
		// Posting itself again keeps polling every second until finishPlay or a device switch
		// removes it; polls while paused send nothing because requestVideoTimeInfo checks
		// isPlaying.
		@Override public void run() 
		{
			requestVideoTimeInfo();								// 请求视频的时间信息
			Log.i("video", "请求时间信息");
			mTimerHandler.postDelayed(this, TAKE_FROM_DEVICE_TO_SHOW_PLAY_TIME);	// 递推定时器
			LogSH.writeMsg(this, LogSH.MODE_VIDEO, "定时器定时请求数据哦。。。。。。。。。。。。");
		}
	};
	
	// Handler 接受处理视图界面更新消息处理
	private Handler updateUIHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// finishPlay and destroy set the logic layer to null, so replies that arrive after
			// that are dropped here instead of updating views.
			if (dlnaPushLogicLayer == null)
				return;
			
			switch (msg.what)
			{
				case HANDLER_MESSAGE_RECEIVE_DEVICE_INFO:
				{
					// obj carries the number of devices found, boxed as an Integer.
					receiveTVDevicesListInfo((Integer)msg.obj);
					break;
				}
					
				case HANDLER_MESSAGE_RECEIVE_VOLUME_INFO:
				{
					receiveTvSoundInfo((String)msg.obj);
					break;
				}
				
				case HANDLER_MESSAGE_RECEIVE_GET_INFO:
				{
					receiveVideoInfoToUpdateUI((UpnpGetInfo) msg.obj);
					break;
				}
				
				case HANDLER_MESSAGE_RECEIVE_SET_PLAY_URI:
				{
					// The play URI was accepted by the device, so polling of the play time starts
					// now.
					getVideoInfo();
					break;
				}
				
				case HANDLER_MESSAGE_RECEIVE_SET_PLAY:
				case HANDLER_MESSAGE_RECEIVE_SET_PAUSE:
				{
					// Play and pause replies both just flip isPlaying, since the icon was already
					// changed when the command was sent.
					updateUIPlayOrPause();
					break;
				}
				
				case HANDLER_MESSAGE_RECEIVE_SOUND:
				{
					volumnSeekbar.setEnabled(true);
					dismissLockSreenDialog();
					break;
				}
				
				case HANDLER_MESSAGE_RECEIVE_SEEK_TO:
				{
					rewindBtn.setEnabled(true);
					fastForwardBtn.setEnabled(true);
					playSeekbar.setEnabled(true);
					dismissLockSreenDialog();
					// When paused, the transport state is requested again after the seek
					// completes.
					if(!isPlaying)
						dlnaPushLogicLayer.sendGetProTransportInfo(); 
					break;
				}
				
				case HANDLER_MESSAGE_RECEIVE_RE_SEARCH:
				{
					// arg1 of 0 schedules another search; any other value is handled as if no
					// device was found.
					receiveReSearchHandler(msg.arg1);
					break;
				}
			}
		}
	};
	
	// 搜索dlna设备的handler
	private Handler checkTVDeviceHandler = new Handler()
	{
		public void handleMessage(Message msg) 
		{
			// destroy clears mContext, so a search message still queued after that does nothing
			// and the loop ends.
			if (mContext == null)
				return;
			
			switch (msg.what) 
			{
				// Reposting before sending the search keeps the 3 second loop running even when no
				// reply comes; playVideo and startTimerSearchDeviced remove pending 0 messages to
				// stop or restart it.
				case 0:
				{
					// 开启新一轮搜索，默认3秒钟一轮
					sendEmptyMessageDelayed(0, SEARCH_DEVICE_PERIOD_DEFAULT_TIME);
					// 发送dlna搜索设备命令
					startSearchDeviceListToSendCommand();
					break;
				}
			}
		}
	};
	
	// 处理TV设备的点击事件
	private AdapterView.OnItemClickListener searchedDeviceClickListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id)
		{
			// position indexes the logic layer's device list directly, which holds because
			// supportDlnaDevices was built in that list's order.
			currentSelectDeviceIndex = position;		// 当前选中的设备为第几个
			dlnaPushLogicLayer.setmDevInfo(dlnaPushLogicLayer.getmDevInfoList().getDeviceInfoList().get(position));
			playVideo();
		}
	};
	
	// 左侧视图ListView的点击事件处理
	private AdapterView.OnItemClickListener leftSideItemClickListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id)
		{
			// Tapping the device already in use does nothing, so playback there is not restarted.
			if (currentSelectDeviceIndex == position)	// 如果选中的是当前正在选中的设备，则不用执行任何操作
			{
				return;
			}
			else
			{
				currentSelectDeviceIndex = position;
				leftSideAdapter.setCurrentSelectDeviceIndex(currentSelectDeviceIndex);
				// The old device is stopped and the logic layer kept for the chosen one.
				dlnaPushLogicLayer.sendSetProStop();
				// Polling stays off until the new device accepts the URI and
				// HANDLER_MESSAGE_RECEIVE_SET_PLAY_URI starts it again.
				mTimerHandler.removeCallbacks(runnable);
				leftSideAdapter.notifyDataSetChanged();
				dlnaPushLogicLayer.setmDevInfo(dlnaPushLogicLayer.getmDevInfoList().getDeviceInfoList().get(position));
				playVideo();
			}
		}
	};
	
	// 进度条监听事件对象
	private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener()
	{
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) 
		{
			// mUsedTime already holds the time for the dragged position from onProgressChanged;
			// the bar is snapped to that time, the seek sent, and the bar stays disabled until
			// HANDLER_MESSAGE_RECEIVE_SEEK_TO.
			playTime.setText(mUsedTime);
			playSeekbar.setProgress(dlnaPushLogicLayer.stringToTarget(mUsedTime,videoTotalTime, playSeekbar));
			dlnaPushLogicLayer.sendSetProSeek();
			playSeekbar.setEnabled(false);
			showLockSreenDialog();
			// The drag direction tells receiveVideoInfoToUpdateUI which stale position reports to
			// drop: a forward drag sets 1, a backward drag or no movement sets 0.
			if(seekBar.getProgress()-startPlaySeekBarDragprogress>0)
			{
				isMovingFast = 1;
			}
			else
			{
				isMovingFast = 0;
			}
		}
		
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) 
		{
			startPlaySeekBarDragprogress = seekBar.getProgress();//记录下开始拖动时的位置，便于与结束时的位置进行比较
		}
		
		// 进度发生变化时，同时更新视频的时间
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser)
		{
			// Also runs on programmatic setProgress calls, since fromUser is not checked, so every
			// bar update rewrites mUsedTime and the seek target from the bar position.
			mUsedTime = dlnaPushLogicLayer.stringToTarget(progress,videoTotalTime, playSeekbar);
			dlnaPushLogicLayer.setStrTarget(mUsedTime);
		}
	};
	
	/**
	 * Bar progress when a drag starts, compared with the end position to find the direction.
	 */
	private int startPlaySeekBarDragprogress = 0;
	/**
	 * -1 means no seek is pending, 1 a forward drag and 0 a backward drag still waiting for the
	 * device to reach the target.
	 */
	private int isMovingFast = -1;
	
	// 未开始播放之前记录dlna的根据的默认声音
	private int mCurrentVolume = 0;
	private int mSupportDlnaDeviceCount;			// 当前搜索到的dlna设备个数
	private int currentSelectDeviceIndex = -1;		// 当前播放选中的dlna设备
	private String mUsedTime = "00:00:00";			// 当前播放的时间
	/**
	 * Last volume bar position, sent to the device when the finger lifts.
	 */
	private int remeberProgress = 0;
	// 主音量监听器
    private SeekBar.OnSeekBarChangeListener verticalSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener()
    {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
        	// Only records the value; the volume is sent from the touch listener on ACTION_UP.
        	remeberProgress = progress;
        }
        public void onStartTrackingTouch(SeekBar seekBar){}
        public void onStopTrackingTouch(SeekBar seekBar)
        {
        }
    };
    
    private OnTouchListener listeneOnTouchListener = new OnTouchListener()
	{
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			switch (event.getAction())
			{
			case MotionEvent.ACTION_UP:
				// Sends the volume once per touch, on release, and locks the bar until
				// HANDLER_MESSAGE_RECEIVE_SOUND; returning false lets the seek bar still handle
				// the touch itself.
				showSoundVolumnImg(remeberProgress);
				volumnSeekbar.setEnabled(false);
				showLockSreenDialog();
				break;
			}
			return false;
		}
	};
	
	/**
	 * 构造一个新生成的视频播放视图
	 * @param context
	 */
	public VideoPushView(Context context)
	{
		// Builds no views, logic layer or dialog, so the other methods need the four-argument
		// constructor.
		super(context);
	}
	
	/**
	 * 推送视频界面的便捷构造
	 * @param context
	 * @param handler
	 * @param filePath
	 * @param videoTotalTime
	 */
	public VideoPushView(Context context,Handler handler, String filePath,String videoTotalTime)
	{
		super(context);
		this.mContext = context;
		this.handler = handler;
		this.filePath = filePath;
		this.videoTotalTime = videoTotalTime;
		// Order matters: views must be found before listeners are bound, and the logic layer must
		// exist before the first search; this search is a single request, and repeated searching
		// only starts after a zero result or a re-search reply with arg1 0.
		setContentView();
		buildComponents();
		bindListeners();
		initLogicDataObject();
		startSearchDeviceListToSendCommand();
		// Every control command shows and dismisses this dialog, so it must exist before any
		// control is used.
		lockScreenDialog = LockScreenDialog.createLockScreenDialog(mContext);
	}

	/**
	 * 设置加载视图
	 */
	private void setContentView()
	{
		// Inflated without a parent and then added, so it becomes the single child of this layout.
		contentView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.video_push_dialog, null);
		addView(contentView);
	}
	
	/**
	 * 实例化组件
	 */
	private void buildComponents()
	{
		backBtn = (ImageView) contentView.findViewById(R.id.video_push_overlay_back);
		searchingView = contentView.findViewById(R.id.video_push_search_loading_ll);
		helpView = contentView.findViewById(R.id.video_push_search_failed_ll);
		helpBtn = (Button)contentView.findViewById(R.id.video_push_help_btn);
		helpDescriptionView = contentView.findViewById(R.id.video_push_help_ll);
		searchedDevicesView = contentView.findViewById(R.id.video_push_searched_devices_ll);
		searchedDevicesListView = (ListView)contentView.findViewById(R.id.push_searched_device_list);
		leftSideView = contentView.findViewById(R.id.video_push_leftside_ll);
		leftSideTotalView = contentView.findViewById(R.id.video_push_leftside_lv);
		leftSidedevicedListView = (ListView) contentView.findViewById(R.id.video_push_select_tv_listview);
		showLeftSideDeviceListViewBtn = (ImageView)contentView.findViewById(R.id.video_push_show_list_img);
		controlVideoView = contentView.findViewById(R.id.video_push_control_rl);
		playTime = (TextView)contentView.findViewById(R.id.video_push_playtime);
		totalTime = (TextView)contentView.findViewById(R.id.video_push_totaltime);
		playSeekbar = (SeekBar)contentView.findViewById(R.id.video_push_seekbar);
		rewindBtn = (ImageView)contentView.findViewById(R.id.video_push_rewind);
		playOrPauseBtn = (ImageView)contentView.findViewById(R.id.video_push_playorpause);
		fastForwardBtn = (ImageView)contentView.findViewById(R.id.video_push_fast_forward);
		volumnSeekbar = (VerticalSeekBar)contentView.findViewById(R.id.videoplayer_volumn_seekbar);
	}
	
	/**
	 * 监听器绑定
	 */
	private void bindListeners()
	{
		helpBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		playOrPauseBtn.setOnClickListener(this);
		rewindBtn.setOnClickListener(this);
		fastForwardBtn.setOnClickListener(this);
		playSeekbar.setOnSeekBarChangeListener(onSeekBarChangeListener);
	}
	
	/**
	 * 成员对象初始化
	 */
	private void initLogicDataObject()
	{
		// The logic layer posts its replies to updateUIHandler as the HANDLER_MESSAGE_* codes.
		dlnaPushLogicLayer = new VideoPushLogicLayer(updateUIHandler);
	}
	
	/**
	 * 开始搜索设备同时发送命令
	 */
	public void startSearchDeviceListToSendCommand()
	{
		dlnaPushLogicLayer.sendGetProTvList();
	}
	
	/**
	 * 接收重新搜索命令
	 */
	private void receiveReSearchHandler(int flag)
	{
		if (flag == 0 )
		{
			startTimerSearchDeviced();
		}
		else 
		{
			receiveTVDevicesListInfo(0);
		}
	}
	
	// 定时请求视频信息标示符
	private boolean isCompare = true;
	/**
	 * False after the first time report, so a first report equal to the total time is not taken as
	 * the end of playback.
	 */
	private boolean isFirstGetInfo = true;
	
	/**
	 * 请求视频播放状态的时间信息
	 */
	private void requestVideoTimeInfo()
	{
		if (isPlaying)
		{
			dlnaPushLogicLayer.sendGetRpoInfo();
		}
	}
	
	/**
	 * 开始请求定时器
	 */
	public void getVideoInfo()
	{
		Log.i("video", "开始定时请求时间信息");
		// The first poll runs at once; runnable reschedules itself after that.
		mTimerHandler.post(runnable);
	}
	
	/**
	 * 获得刷新信息
	 * @param videoInfo
	 */
	public void receiveVideoInfoToUpdateUI(UpnpGetInfo videoInfo)
	{
		Log.i("video", "更新时间信息");
		String relTime = videoInfo.getStrRelTime();
		
		// 如果时间的格式为0.000:00:00格式，则修改为00:00:00格式
		if (relTime.contains(".000") && relTime.charAt(1) == '.')
		{
			// For example "0.000:01:23" becomes "0:01:23" and then "00:01:23".
			relTime = relTime.replace(".000", "");
			relTime = "0" + relTime;
		}
		
		// 解决快进，快退发生异常的问题
		if (isMovingFast==1)
		{
			// After a forward drag, reports still earlier than the target are old positions and
			// are dropped; the first report at or past it ends the wait. Example: target 00:10:00,
			// report 00:02:00 is dropped, report 00:10:01 is shown.
			if (transferStrToLong(mUsedTime) > transferStrToLong(relTime))
			{
				return;
			}
			else
				isMovingFast = -1;
		}
		else if(isMovingFast==0)
		{
			// After a backward drag the reverse holds: reports later than the target are dropped
			// until one at or before it arrives.
			if (transferStrToLong(mUsedTime) >= transferStrToLong(relTime))
			{
				isMovingFast = -1;
			}
			else
				return;
		}
		
		mUsedTime = relTime;
		
		Log.i("video", "mUsedTime:" + mUsedTime);
		
		// Until a report under 5 seconds arrives, reports are not displayed, so a position left
		// over from earlier playback is not shown; "00:00:03" gives 3 and ends this check,
		// "00:12:00" gives 720 and is skipped.
		if (isCompare)
		{
			// 如果当前使用的时间格式不对，则返回
			if (mUsedTime.length() < 8)
				return;
			
			// Same HH:MM:SS or H:MM:SS parsing as transferStrToLong; reports shorter than 8
			// characters were already rejected above.
			long usedTime = 0;
			
			// 计算当前播放的时间
			if (mUsedTime.length() == 8)
				usedTime = Long.valueOf(mUsedTime.substring(0,2)) * 3600
						 + Long.valueOf(mUsedTime.substring(3,5)) * 60
						 + Long.valueOf(mUsedTime.substring(6,8)); 
			else
				usedTime = Long.valueOf(mUsedTime.substring(0,1)) * 3600
						 + Long.valueOf(mUsedTime.substring(2,4)) * 60
						 + Long.valueOf(mUsedTime.substring(5,7)); 
			
			if (usedTime >= 5)
				return;
			
			isCompare = false;
		}
		
		playTime.setText(mUsedTime);
		totalTime.setText(videoTotalTime);

		// A total of "00:00:00" means the length is unknown, so only the time texts are updated.
		if (!videoTotalTime.equals("00:00:00"))
		{
			// 对进度条进行设置
			Log.i("video", "设置数据");
			
			if (mUsedTime.equals(videoTotalTime) && !isFirstGetInfo)	// 如果dlna播放完成，则退出本界面,只有不是第一次的请求才算真正的播放完成
			{
				// Reaching exactly the total time counts as completion; the caller gets message
				// 254 with arg1 left at 0.
				handler.sendEmptyMessage(254);
			}
			
			playSeekbar.setEnabled(true);
			playSeekbar.setProgress(dlnaPushLogicLayer.stringToTarget(mUsedTime, videoTotalTime, playSeekbar));
		}
		
		isFirstGetInfo = false;
		Log.i("video", "更新时间信息jieshu。。。。");
	}

	/**
	 * 获得播放状态
	 */
	private void receiveVideoPlayStatus(UpnpTransportInfo upnpTransportInfo)
	{
		System.out.println("播放状态 : " + upnpTransportInfo.getStrCurrentTransportState());
		
		String state = upnpTransportInfo.getStrCurrentTransportState();
		// States other than PLAYING and PAUSED_PLAYBACK leave isPlaying and the icon unchanged.
		if (state.equals("PLAYING"))
		{
			isPlaying = true;
			playOrPauseBtn.setBackgroundResource(R.drawable.push_pause_btn);
		}
		else if(state.equals("PAUSED_PLAYBACK"))
		{
			isPlaying = false;
			playOrPauseBtn.setBackgroundResource(R.drawable.push_play_btn);
		}
	}
	
	/**
	 * 停止播放
	 */
	public void finishPlay()
	{
		// Without a started push there is nothing to stop on the device, and the logic layer is
		// kept.
		if (isFinishSearch) // 如果是没有发送搜索，则不用执行任何操作
		{
			dlnaPushLogicLayer.sendSetProStop();
			// Nulling the logic layer makes updateUIHandler ignore any later replies.
			dlnaPushLogicLayer = null;
		}
		
		// 停止定时器获得时间信息
		if (mTimerHandler != null)
			mTimerHandler.removeCallbacks(runnable);
		
	}
	
	/**
	 * 开始播放：获取音量，设置播放源后发送播放的命令
	 */
	private void startPlayVideo()
	{
		// 获得dlna设备的当前音量的大小
		dlnaPushLogicLayer.sendGetRroValume();
		
		// 设置播放源
		dlnaPushLogicLayer.setStrPath(filePath);
		
		// 设置dlna播放是否为本地播放，默认为否
		dlnaPushLogicLayer.setLocal(isLocal);
		
		// 发送视频播放命令
		dlnaPushLogicLayer.sendSetProPlayUri();
		
		// isPlaying is set before any reply, so the first timer polls already request the play
		// time.
		isPlaying = true;
		// 更新界面信息
		updateUIData();
	}
	
	/**
	 * 更新界面信息
	 */
	private void updateUIData()
	{
		playTime.setText(mUsedTime);
		totalTime.setText(videoTotalTime);

		// With an unknown total no time can be mapped to bar progress, so the bar is disabled at
		// 0.
		if (videoTotalTime.equals("00:00:00"))
		{
			playSeekbar.setEnabled(false);
			playSeekbar.setProgress(0);
		}
		else
		{
			playSeekbar.setEnabled(true);
			playSeekbar.setProgress(dlnaPushLogicLayer.stringToTarget(mUsedTime, videoTotalTime, playSeekbar));
		}
	}
	
	/**
	 * 开始打开定时器，3秒钟之后开始新一轮的dlna设备搜索
	 */
	private void startTimerSearchDeviced()
	{
		// 直接发送延时消息
		checkTVDeviceHandler.removeMessages(0);
		// Removing first keeps a single pending search, so repeated calls do not start parallel
		// loops.
		checkTVDeviceHandler.sendEmptyMessageDelayed(0, SEARCH_DEVICE_PERIOD_DEFAULT_TIME);
	}
	
	/**
	 * 接受搜索到的TV设备信息
	 */
	public void receiveTVDevicesListInfo(int count)
	{
		// Zero devices shows help and keeps searching, one device plays at once, and more than one
		// lets the user choose.
		mSupportDlnaDeviceCount = count;
		if (mSupportDlnaDeviceCount == 0)
		{
			processNoDevice();
		}
		else if (mSupportDlnaDeviceCount == 1)
		{
			processOnlyOneTVDevice();
		}
		else
		{
			processMultipleTVDevices();
		}
	}
	
	/**
	 * 处理没有设备的情况
	 */
	private void processNoDevice()
	{
		showSearchFailedToShowHelpView();
	}
	
	/**
	 * 处理搜索到一个设备的情况
	 */
	private void processOnlyOneTVDevice()
	{
		// The only device is index 0 in both the name list and the logic layer's list.
		currentSelectDeviceIndex = 0;		// 第一个搜索的设备
		playVideo();
	}
	
	/**
	 * 如果搜索到多个设备，则处理界面, 如果源处于播放状态
	 * 则不需要显示到列表界面
	 */
	private void processMultipleTVDevices()
	{
		// While playing, a new multi-device result leaves the control view in place instead of
		// switching to the list.
		if(!isPlaying){
			initSearchedDevice();
		}
	}
	
	/**
	 * 播放
	 */
	private void playVideo()
	{
		// 停止搜索
		checkTVDeviceHandler.removeMessages(0);
		// 获得dlna设备列表
		getSupportDlnaDevices();
		// 推送过程已经开始了
		isFinishSearch = true;
		// 发送播放的消息
		startPlayVideo();
		// 切换视图
		showControlVideoView();
	}
	
	/**
	 * 初始化搜索到的设备，并展示给用户
	 */
	private void initSearchedDevice()
	{
		// 获取支持的DLNA设备
		getSupportDlnaDevices();
		
		// 初始化适配器
		selectDeviceAdapter = new ArrayAdapter<String>(getContext(), R.layout.video_push_select_device_item,R.id.video_push_select_device_item_tv, supportDlnaDevices);
		// Item positions map onto the logic layer's device list through
		// searchedDeviceClickListener.
		searchedDevicesListView.setAdapter(selectDeviceAdapter);
		searchedDevicesListView.setOnItemClickListener(searchedDeviceClickListener);
		// 显示该列表视图
		showSearchedDevicesView();
	}
	
	/**
	 * 获得支持的DLNA设备
	 */
	public void getSupportDlnaDevices()
	{
		// With no logic layer or no device list yet, the previous names are kept rather than
		// cleared.
		if (dlnaPushLogicLayer != null && dlnaPushLogicLayer.getmDevInfoList() != null)
		{
			supportDlnaDevices.clear();
			for (UpnpDeviceInfo deviceInfo : dlnaPushLogicLayer.getmDevInfoList().getDeviceInfoList())
			{
				supportDlnaDevices.add(deviceInfo.getStrFriendlyName());
			}
		}
	}
	
	/**
	 * 接收电视机音量信息
	 * @param info
	 */
	public void receiveTvSoundInfo(String info)
	{
		// An empty reply counts as volume 0; other text must be a decimal integer or parseInt
		// throws NumberFormatException.
		if (info.equals(""))
			mCurrentVolume = 0;
		else
			mCurrentVolume = Integer.parseInt(info);
		
		// 对音量进行设置
		if (mCurrentVolume == 0)
			showSoundVolumnImg(SET_DEFAULT_VOLUMN);
			
		// After a zero reading showSoundVolumnImg has set mCurrentVolume to 30, so the bar shows
		// the default that was sent. Listeners are attached only now, so the bar sends no volume
		// before the device's value is known.
		volumnSeekbar.setProgress(mCurrentVolume);
		volumnSeekbar.setOnSeekBarChangeListener(verticalSeekBarChangeListener);
		volumnSeekbar.setOnTouchListener(listeneOnTouchListener);
	}
	
	/**
	 * 切换到视图：没有搜索到Tv设备，显示搜索失败，推送到电视上看，帮助标识图片
	 */
	private void showSearchFailedToShowHelpView()
	{
		// 如果当前已经显示了帮助界面或帮助文字界面，则直接返回
		if (helpView.getVisibility() == View.VISIBLE || helpDescriptionView.getVisibility() == View.VISIBLE)
			return;
		
		// 设置界面完成标志取消
		isFinishSearch = false;
		
		// The early return above keeps repeated zero results from resetting the view or restarting
		// the search timer while help is on screen.
		helpView.setVisibility(View.VISIBLE);
		searchingView.setVisibility(View.GONE);
		searchedDevicesView.setVisibility(View.GONE);
		controlVideoView.setVisibility(View.GONE);
		leftSideView.setVisibility(View.GONE);
		helpDescriptionView.setVisibility(View.GONE);
		// 搜索Tv设备
		startTimerSearchDeviced();
	}
	
	/**
	 * 显示搜索到的设备列表
	 */
	private void showSearchedDevicesView()
	{
		// Each show method sets every panel's visibility, so the previous screen never stays
		// visible next to the new one.
		helpView.setVisibility(View.GONE);
		searchingView.setVisibility(View.GONE);
		searchedDevicesView.setVisibility(View.VISIBLE);
		controlVideoView.setVisibility(View.GONE);
		leftSideView.setVisibility(View.GONE);
		helpDescriptionView.setVisibility(View.GONE);
	}
	
	/**
	 * 显示帮助文字界面
	 */
	private void showHelpDescriptionView()
	{
		helpView.setVisibility(View.GONE);
		searchingView.setVisibility(View.GONE);
		searchedDevicesView.setVisibility(View.GONE);
		controlVideoView.setVisibility(View.GONE);
		leftSideView.setVisibility(View.GONE);
		helpDescriptionView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 显示控制视频播放的控制界面
	 */
	private void showControlVideoView()
	{
		helpView.setVisibility(View.GONE);
		searchingView.setVisibility(View.GONE);
		searchedDevicesView.setVisibility(View.GONE);
		controlVideoView.setVisibility(View.VISIBLE);
		// 同时显示左侧设备列表界面
		leftSideAdapter = new VideoLeftSideAdpater(getContext(), currentSelectDeviceIndex, supportDlnaDevices);
		leftSidedevicedListView.setAdapter(leftSideAdapter);
		leftSidedevicedListView.setOnItemClickListener(leftSideItemClickListener);
		leftSideView.setVisibility(View.VISIBLE);
		leftSideTotalView.setVisibility(View.GONE);
		showLeftSideDeviceListViewBtn.setVisibility(View.VISIBLE);
		showLeftSideDeviceListViewBtn.setOnClickListener(this);
		helpDescriptionView.setVisibility(View.GONE);
	}
	
	/**
	 * 界面销毁，停止发送信息
	 */
	public void destroy()
	{
		// Clearing the context ends the search loop even if a message is already queued.
		mContext = null;
		if (checkTVDeviceHandler != null)
			checkTVDeviceHandler.removeMessages(0);
		finishPlay();
		// Set to null even when finishPlay kept it, so no replies are handled after destroy.
		dlnaPushLogicLayer = null;
	}
	
	
	/* 
	 * *************************************************************************
	 * 控制播放函数
	 * *************************************************************************
	 */
	
	/**
	 * 播放、暂停方法
	 */
	private boolean isPlaying = false;
	/**
	 * The icon changes at once, but isPlaying only flips when the device confirms through
	 * updateUIPlayOrPause.
	 */
	public void playPauseMethod()
	{
		playOrPauseBtn.setEnabled(false);
		showLockSreenDialog();
		if (isPlaying)
		{
			dlnaPushLogicLayer.sendSetProPause();
			playOrPauseBtn.setBackgroundResource(R.drawable.push_play_btn);
		}
		else
		{
			dlnaPushLogicLayer.sendSetProPlay();
			playOrPauseBtn.setBackgroundResource(R.drawable.push_pause_btn);
		}
		
	}
	
	/**
	 * 在更新界面之中更新界面的时候更新此处的播放状态
	 */
	public void updateUIPlayOrPause()
	{
		playOrPauseBtn.setEnabled(true);
		dismissLockSreenDialog();
		// Toggles rather than reading the reply, so each confirmation must match one play or pause
		// command.
		if (isPlaying)
			isPlaying = false;
		else
			isPlaying = true;
	}
	
	/**
	 * 更换图标
	 */
	private void setPlayOrPauseBtn()
	{
		// 判断当前本地的播放状态(更改播放按钮的背景颜色)
		if (isPlaying)
			playOrPauseBtn.setBackgroundResource(R.drawable.push_pause_btn);
		else
			playOrPauseBtn.setBackgroundResource(R.drawable.push_play_btn);
	}
	
	/**
	 * 快退方法
	 */
	public void rewindMethod()
	{
		rewindBtn.setEnabled(false);
		showLockSreenDialog();
		// Moves 10 seconds back from the shown time; the button stays disabled until
		// HANDLER_MESSAGE_RECEIVE_SEEK_TO.
		seekTo(-10);
	}
	
	/**
	 * 快进方法
	 */
	public void forwardMethod()
	{
		fastForwardBtn.setEnabled(false);
		showLockSreenDialog();
		seekTo(10);
	}
	
	/* 
	 * *************************************************************************
	 * 私有公用方法
	 * *************************************************************************
	 */
	
	
	/**
	 * 进行播放位置的移动
	 * @param movePosition
	 */
	private void seekTo(int movePosition)
	{
		// Clamped to the range 0 to the total: from "00:00:05", -10 gives -5 and sends "00:00:00";
		// with a total of "00:00:00" every move gives 0.
		long tempPlayTime = transferStrToLong(mUsedTime);
		tempPlayTime = tempPlayTime + movePosition;
		if (tempPlayTime < 0)
		{
			tempPlayTime = 0;
		}
		if (tempPlayTime > transferStrToLong(videoTotalTime))
		{
			tempPlayTime = transferStrToLong(videoTotalTime);
		}
		mUsedTime = transferLongToStr(tempPlayTime);
		playTime.setText(mUsedTime);
		dlnaPushLogicLayer.setStrTarget(mUsedTime);
		dlnaPushLogicLayer.sendSetProSeek();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.video_push_help_btn:
			{
				showHelpDescriptionView();
				break;
			}
				
			case R.id.video_push_overlay_back:
			{
				Message msg = handler.obtainMessage(254);
				// arg1 carries the elapsed seconds, for example 3725 for "01:02:05".
				msg.arg1 = (int) transferStrToLong(mUsedTime);
				handler.sendMessage(msg);
				break;
			}
			
			case R.id.video_push_show_list_img:
			{
				// The button toggles the collapsible device list inside the left panel.
				if (leftSideTotalView.getVisibility() == View.GONE)
					leftSideTotalView.setVisibility(View.VISIBLE);
				else
					leftSideTotalView.setVisibility(View.GONE);
				break;
			}
				
			case R.id.video_push_rewind:
			{
				rewindMethod();
				break;
			}
			
			case R.id.video_push_playorpause:
			{
				playPauseMethod();
				break;
			}
			
			case R.id.video_push_fast_forward:
			{
				forwardMethod();
				break;
			}
		}
	}
	
	private Dialog lockScreenDialog;
	
	/**
	 * 设置声音的图标显示
	 * @param volumn
	 */
	private void showSoundVolumnImg(int volumn)
	{
		// 初始化声音
		mCurrentVolume = volumn;
		
		// The value is sent as a decimal string; this method only sends, and the bar is unlocked
		// by HANDLER_MESSAGE_RECEIVE_SOUND.
		dlnaPushLogicLayer.setStrDesiredVolume(Integer.toString(mCurrentVolume));
		dlnaPushLogicLayer.sendSetProVolume();
	}
	
	/**
	 * long -> string
	 * @param time
	 */
	private String transferLongToStr(long time)
	{
		// Example: 3725 gives hour 1, minute (3725 - 3600) / 60 = 2 and second 5, so "01:02:05";
		// hours of 100 or more print all their digits.
		long curHour = time/3600;
		long curMinute = (time - 3600*curHour)/60;
		long curSecond = Math.abs(time%60);
			
		return	(curHour>=10 ? curHour:"0"+curHour) + ":" +
				(curMinute>=10 ? curMinute : "0"+curMinute) + ":" +
				(curSecond>=10 ? curSecond : "0"+curSecond);
	}
	
	/**
	 * string -> long
	 * @param strTime
	 * @return
	 */
	public long transferStrToLong(String strTime)
	{
		Log.i("video", "StrToLong:"+strTime);
		
		// Pads a one-digit final seconds field ending in 0, so "00:00:0" becomes "00:00:00".
		if (strTime.endsWith(":0"))
			strTime += "0";
		
		long currentTime = 0;
		
		// Length 8 is read as HH:MM:SS and any other length as H:MM:SS, for example "1:02:05"
		// gives 3725; strings shorter than 7 characters make substring throw.
		if (strTime.length() == 8)
		{
			String hour = strTime.substring(0, 2);
			String minute = strTime.substring(3, 5);
			String second = strTime.substring(6, 8);
			currentTime = Long.valueOf(hour) * 3600 + Long.valueOf(minute) * 60 + Long.valueOf(second);
		}else{
			String hour = strTime.substring(0, 1);
			String minute = strTime.substring(2, 4);
			String second = strTime.substring(5, 7);
			currentTime = Long.valueOf(hour) * 3600 + Long.valueOf(minute) * 60 + Long.valueOf(second);
		}
		
		return currentTime;
	}
	
	/**
	 * 显示黑屏
	 */
	private void showLockSreenDialog()
	{
		// Needs the dialog created by the four-argument constructor.
		lockScreenDialog.show();
	}
	
	/**
	 * 消除黑屏
	 */
	private void dismissLockSreenDialog()
	{
		lockScreenDialog.dismiss();
	}

	/**********************************************************
	**              Out side     get  and   set                 *
	***********************************************************/
	public String getmUsedTime() 
	{
		// Returns the last shown or sought time as HH:MM:SS text.
		return mUsedTime;
	}
 }
