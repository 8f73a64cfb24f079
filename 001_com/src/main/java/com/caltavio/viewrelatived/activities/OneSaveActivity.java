/*
 * Runs a one-key backup screen: the start button asks OneSaveHanlder to send the backup command,
 * and progress, success and error results come back through the WiFiCmdRecallHandle callbacks,
 * which act only on command id 629. A "getProgress" broadcast carries a progress value and a start
 * flag, which setStata maps to button text, clickability and the progress view. A disk-unplug
 * broadcast ends the process. Every UI change from callbacks and broadcasts is posted to one
 * static Handler. State is read from the "OneSaveState" preferences in initDatas and reset to
 * defaults in onPause.
 */
package com.caltavio.viewrelatived.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.caltavio.application.R;
import com.caltavio.handlerelatived.datasource.explore.localfilemanager.OneSaveHanlder;
import com.caltavio.handlerelatived.diskinfo.WiFiCmdRecallHandle;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;
import com.caltavio.librelatived.diskmountmodule.DiskPlugMountInstance;
import com.caltavio.viewrelatived.baseframeview.ProgressView;

/**
 * 一键备份，扩展WiFiCmdRecallHandle 实现接口回调
 * 
 */
public class OneSaveActivity extends Activity implements View.OnClickListener,WiFiCmdRecallHandle{

	private ImageView mBackBtn;

	private Button mStartOneSaveBtn;// 开始备份button

	private ProgressView mProgressView;// 进度View

	private RelativeLayout mTopBar;// 顶部标题

	private OneSaveHanlder oneSaveHanlder;

	/**
	 * Shared by all instances; built with no Looper argument, so it posts to the looper of the
	 * thread that first initialised this class.
	 */
	private static Handler handler = new Handler();

	private SharedPreferences sharedPreferences;

	/**
	 * Values loaded from preferences in initDatas and passed once to setStata to restore the
	 * screen.
	 */
	private int currentProgress,currentStartFlag;

	private OneSaveBroadcast broadcast;
	
	private final static int DEFAULTPROGRESS=0;
	
	/**
	 * Matches no case in setStata, so it selects the default state: progress 0 and a clickable
	 * start button.
	 */
	private final static int DEFAULTSTARTFLAG = 11;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_onesave);
		// Views must be found before initDatas, because setStata writes to the progress view and
		// the button.
		initUI();
		initDatas();
		initListener();
		// Registered last and unregistered in onDestroy, so broadcasts only reach a fully built
		// screen.
		registerBrocastReceiver();
	}

	private void initUI() {
		mTopBar = (RelativeLayout) this.findViewById(R.id.onesaveactivity_topbar);
		mTopBar.setBackgroundResource(R.color.tabbar_bg);
		mProgressView = (ProgressView) this.findViewById(R.id.onesaveactivity_progress);
		mStartOneSaveBtn = (Button) this.findViewById(R.id.activity_onesave_startbtn);
		mBackBtn = (ImageView) this.findViewById(R.id.directory_topbar_back_img);
	}

	private void initDatas() {
		oneSaveHanlder = new OneSaveHanlder(this);
		// 当备份成功，错误的时候，通知activity修改UI
		oneSaveHanlder.setIRecallHandle(this);
		sharedPreferences = getSharedPreferences("OneSaveState", MODE_PRIVATE);
		currentProgress=sharedPreferences.getInt("currentProgress", DEFAULTPROGRESS);
		currentStartFlag = sharedPreferences.getInt("currentStartFlag", DEFAULTSTARTFLAG);
		// With nothing stored, this is setStata(11, 0), which shows the idle start state.
		setStata(currentStartFlag,currentProgress);
	}

	/**
	 * 注册进度广播和磁盘拔出广播
	 */
	private void registerBrocastReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("getProgress");
		// 获取拔出磁盘的广播
		filter.addAction("DiskPlugAction");
		broadcast = new OneSaveBroadcast(this);
		this.registerReceiver(broadcast, filter);
	}

	private void initListener() {
		mTopBar.setOnClickListener(this);
		mStartOneSaveBtn.setOnClickListener(this);
		mBackBtn.setOnClickListener(this);
	}
	/**
	 * 更新进度条及百分比文字
	 */
	private void setUpdateProgress(long progress) {
		mProgressView.setNote(progress + "%");
		mProgressView.setProgress(progress);
	}
	
	/**
	 * Flag 0 means copying (button locked), 1 means done, 2 means error with the error background,
	 * and any other value means idle with progress 0.
	 */
	private void setStata(int startflag,int progress){
		Log.i("OneSaveHanlder", "OneSaveActivity+" + startflag);
		switch (startflag) {
		// 传输中
		case 0:
			setUpdateProgress(progress);
			mStartOneSaveBtn.setClickable(false);
			mStartOneSaveBtn.setText("正在拷贝");
			break;
		// 传输完成
		case 1:
			setUpdateProgress(progress);
			mStartOneSaveBtn.setClickable(true);
			mStartOneSaveBtn.setText("备份完成");
			break;
		// 出错
		case 2:	
			setUpdateProgress(progress);
			mStartOneSaveBtn.setClickable(true);
			mStartOneSaveBtn.setText("备份出错");
			mStartOneSaveBtn.setBackgroundResource(R.drawable.onesave_errorbackground);
			break;
		// Ignores the given progress and always shows 100.
		case 3:
			setUpdateProgress(100);
			mStartOneSaveBtn.setClickable(true);
			mStartOneSaveBtn.setText("备份完成");
			break;
		default:
			setUpdateProgress(0);
			mStartOneSaveBtn.setClickable(true);
			mStartOneSaveBtn.setText("开始备份");
			break;
		}
	}
	
	
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}

	@Override
	protected void onPause() {
		// Writes the defaults rather than the current state, so the next initDatas shows the idle
		// screen unless new values are stored.
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt("currentProgress", DEFAULTPROGRESS);
		editor.putInt("currentStartFlag", DEFAULTSTARTFLAG);
		editor.commit();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in registerBrocastReceiver.
		this.unregisterReceiver(broadcast);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.onesaveactivity_topbar:
		case R.id.directory_topbar_back_img:
				this.finish();
			break;
		case R.id.activity_onesave_startbtn:
			// After sending, the button is locked and the normal background is restored, undoing
			// the error background set by flag 2.
			oneSaveHanlder.sendOneSaveInfo();
			handler.post(new Runnable() {
				@Override
				public void run() {
					mStartOneSaveBtn.setClickable(false);
					mStartOneSaveBtn.setBackgroundResource(R.drawable.onesave_background);
				}
			});
			break;
		default:
			break;
		}
	}

	// 备份成功时回调
	@Override
	public void successRecall(int commandSendID) {
		// Callbacks for any other command id are ignored.
		if (commandSendID == 629) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					mStartOneSaveBtn.setText("备份完成");
					setUpdateProgress(100);
					mStartOneSaveBtn.setClickable(true);
				}
			});
		}
	}

	// 备份失败时回调
	@SuppressLint("ResourceAsColor")
	@Override
	public void errorRecall(int commandSendID) {
		if (commandSendID == 629) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					mStartOneSaveBtn.setText("备份失败");
					mStartOneSaveBtn.setBackgroundColor(R.color.onesave_background);
					mStartOneSaveBtn.setClickable(true);
				}
			});
		}
	}
	@Override
	public void progressRecall(final int progressValue, int commandSendID) {
		if (commandSendID == 629) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					setUpdateProgress(progressValue);
					// Keeps the button locked while progress keeps arriving, so a second backup
					// cannot be started mid-copy.
					mStartOneSaveBtn.setClickable(false);
					mStartOneSaveBtn.setText("正在拷贝");
				}
			});
		}
	}

	/**
	 * 接收获取进度广播
	 *
	 */
	public class OneSaveBroadcast extends BroadcastReceiver {
		@SuppressWarnings("unused")
		private OneSaveActivity activity;

		public OneSaveBroadcast(OneSaveActivity oneSaveActivity) {
			this.activity = activity;
		}
		@Override
		public void onReceive(Context context, final Intent intent) {
			String action = intent.getAction();
			if (action.equals("getProgress")) {
				// 投递到handler中更新显示状态
				handler.post(new Runnable() {
					// These fields are read from the intent when the Runnable is built inside
					// onReceive, before it is posted; a missing start flag defaults to 11, the
					// idle state.
					int progress = intent.getIntExtra("progress", 0);
					int startflag = intent.getIntExtra("startflag", 11);
					@Override
					public void run() {
						setStata(startflag, progress);
					}
				});
			}else if (action.equals("DiskPlugAction")
					&& DiskPlugMountInstance.DISK_PLUG_OUT_VALUE.equals(intent.getStringExtra(DiskPlugMountInstance.DISK_PLUG_ACTION_KEY))) {
				Log.i("OneSaveHanlder", "OneSaveActivity+"+"收到磁盘拔出广播");
				// Reacts only when the disk-plug extra equals the unplug value; other disk-plug
				// broadcasts are ignored.
				MainFrameHandleInstance.getInstance().killProcess();
			}

		}
	}
	
}
