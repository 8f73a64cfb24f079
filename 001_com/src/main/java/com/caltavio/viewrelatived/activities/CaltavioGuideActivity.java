/*
 * Runs the device-connection guide by keeping a single guide view inside one LinearLayout,
 * choosing the starting view from the showType extra. Guide views receive UIHandler and move the
 * flow forward by posting messages to it. pushToNavigateView swaps the visible view and destroys
 * the one it replaces. An AutoConnectHddWiFi scanner reports through onDevice, which shows a
 * connecting view for one SSID, a selection view for several, or schedules a rescan 3 seconds
 * later. Once the guide reports completion with nothing found, the rescans are bounded; when they
 * run out the activity opens MainFrameActivity and finishes.
 */
package com.caltavio.viewrelatived.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.caltavio.application.R;
import com.caltavio.common.utils.SmartPreferences;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;
import com.caltavio.viewrelatived.guide.AutoConnectHddWiFi;
import com.caltavio.viewrelatived.guide.ConnectHddCallback;
import com.caltavio.viewrelatived.guide.SmartHddGuideBaseView;
import com.caltavio.viewrelatived.guide.SmartHddGuideViewHarddisk;
import com.caltavio.viewrelatived.guide.SmartHddGuideViewMobiledisk;
import com.caltavio.viewrelatived.guide.SmartHddGuideViewMulitDevice;
import com.caltavio.viewrelatived.guide.SmartHddGuideViewSDdisk;
import com.caltavio.viewrelatived.guide.SmartHddGuideViewWifi;

import java.util.List;

/**
 * 指导相关界面
 */
public class CaltavioGuideActivity extends Activity implements ConnectHddCallback {

	/**
	 * 指导 type 设置
	 */
	public static final String TYPE_STR = "showType";

	/**
	 * 直接弹出指导连接设备界面
	 */
	public static final int MSG_SHOW_GUID = 25;
	/**
	 * 直接弹出指导连接设备界面
	 */
	public static final int MSG_SHOW_CONNECT = 26;

	/**
	 * HDD MOBILE-------2.5盘
	 */
	public static final int MOBILE_GUIDE = 2;
	/**
	 * HDD HARDDISK -------3.5盘
	 */
	public static final int HARD_GUIDE = 1;
	/**
	 * SDCARD
	 */
	public static final int SD_GUIDE = 3;
	/**
	 * wifi 指导
	 */
	public static final int MAIN_GUIDE = 0;

	/**
	 * Codes for UIHandler's msg.what, separate from the showType values 25 to 28; MSG_PUSH_VIEW
	 * expects msg.obj to be a SmartHddGuideBaseView.
	 */
	public static final int MSG_PUSH_VIEW = 0;
	public static final int MSG_DISMISS = 1;
	public static final int MSG_SCAN_DEVICE = 2;
	public static final int MSG_GUIDE_OK = 3;
	public static final int MSG_SHOW_MULITE = 27;
	public static final int MSG_SKIP_ACTIVITY = 4;
	public static final int MSG_SHOW_HELP = 28;
	/**
	 * Intent key for a string ArrayList of device SSIDs, read for the multi-device and
	 * direct-connect show types.
	 */
	public static final String SHOWDATA = "listdata";

	private LinearLayout baseLinearLayout;
	/**
	 * The single guide view now in baseLinearLayout; pushToNavigateView destroys it on
	 * replacement, and showMuiltDeviceGuide checks its type.
	 */
	private SmartHddGuideBaseView berforView;
	private AutoConnectHddWiFi autoConnectWifi;
	/**
	 * Latest SSID list, from the intent, an onDevice result or the scanner; its size picks the
	 * connecting or the selection view.
	 */
	private List<String> listDevice;
	/**
	 * Scans started since doCompliteGuid reset it to 0, so the retry limit in onDevice counts only
	 * scans after the guide finished.
	 */
	private int scanCount = 0;
	/**
	 * Becomes true only when the guide completes with no devices; until then empty scan results
	 * retry without limit.
	 */
	private boolean isRead = false;
	private boolean isInternetavailable = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.caltavio_guide_check_device);
		initUI();
		receiverIntentData();
	}

	private void initUI() {
		baseLinearLayout = (LinearLayout) findViewById(R.id.guide_check_device_base_linearlayout);
	}

	/**
	 * 获取外部传上来的信息
	 */
	private void receiverIntentData() {
		// A missing extra falls back to MSG_SHOW_GUID, so a plain launch shows the wifi guide and
		// scans; a value outside 25 to 28 adds no view.
		int showStatus = getIntent().getIntExtra(TYPE_STR, MSG_SHOW_GUID);
		if (showStatus == MSG_SHOW_MULITE) {
			// Without a list, the multi-device request falls back to the wifi guide plus a scan.
			listDevice = getIntent().getStringArrayListExtra(SHOWDATA);
			if (listDevice != null) {
				showMuiltDeviceGuide();
				LogSH.writeMsg(this, LogSH.MODE_WIFI,"指导界面，有多个设备选择");
			} else {
				LogSH.writeMsg(this, LogSH.MODE_WIFI,"指导界面，开始扫描wifi");
				showOpenWiFiGuide();
				startScanWifi();
			}
		} else if (showStatus == MSG_SHOW_GUID) {
			LogSH.writeMsg(this, LogSH.MODE_WIFI,"指导界面，开始扫描wifi");
			showOpenWiFiGuide();// 扫描 wifi
			startScanWifi();
		} else if (showStatus == MSG_SHOW_CONNECT) {
			LogSH.writeMsg(this, LogSH.MODE_WIFI,"指导界面，直接连接设备");
			// Only the first SSID is used; with a null list nothing is shown and no scan starts.
			listDevice = getIntent().getStringArrayListExtra(SHOWDATA);
			if (listDevice != null) {
				showConnectingWifiGuide(listDevice.get(0));// 直接连接设备
			}
		} else if (showStatus == MSG_SHOW_HELP) {
			LogSH.writeMsg(this, LogSH.MODE_WIFI,"指导界面，开始扫描wifi");
			showOpenWiFiGuide();// 扫描 wifi
			startScanWifi();
		}
	}

	/**
	 * 显示打开 wifi 指导
	 */
	private void showOpenWiFiGuide() {
		
		// Guide type from preferences: 0 host wifi, 1 3.5-inch disk, 2 2.5-inch disk; any other
		// value falls to the SD card guide.
		int showGuideType = SmartPreferences.getGuideType();
		
		SmartHddGuideBaseView guideViewwifi;
		
		if(showGuideType == MAIN_GUIDE){  //主机框指导
			guideViewwifi = new SmartHddGuideViewWifi(this, UIHandler);
		}
		else if(showGuideType == HARD_GUIDE){  //3.5硬盘指导
			guideViewwifi = new SmartHddGuideViewHarddisk(this, UIHandler);
		}
		else if(showGuideType == MOBILE_GUIDE) {  //2.5硬盘指导
			guideViewwifi = new SmartHddGuideViewMobiledisk(this, UIHandler);
		}
		else {  //SD卡指导
			guideViewwifi = new SmartHddGuideViewSDdisk(this, UIHandler);
		}
		
		pushToNavigateView(guideViewwifi);
		
	}

	/**
	 * 显示选择的设备列表指导
	 */
	private void showMuiltDeviceGuide() {
		// A view is built on every call but pushed only when a selection view is not already
		// showing, so a repeated multi-device result keeps the current list on screen.
		SmartHddGuideViewMulitDevice guideViewMulitDevice = new SmartHddGuideViewMulitDevice(this, UIHandler);
		if (berforView == null || !(berforView instanceof SmartHddGuideViewMulitDevice)) {
			pushToNavigateView(guideViewMulitDevice);
			guideViewMulitDevice.setDeviceList(listDevice);
		}
	}

	/**
	 * 显示连接中的指导
	 */
	private void showConnectingWifiGuide(String ssid) {
		SmartHddGuideViewMulitDevice guideViewMulitDevice = new SmartHddGuideViewMulitDevice(this, UIHandler);
		pushToNavigateView(guideViewMulitDevice);
		guideViewMulitDevice.showConnectingView(ssid);
	}

	/**
	 * 开始扫描
	 */
	private void startScanWifi() {
		LogSH.writeMsg(this, LogSH.MODE_WIFI,"正在扫描....");
		// The scanner is created once and reused by every retry; this activity is its callback, so
		// results arrive in onDevice.
		if (autoConnectWifi == null) {
			autoConnectWifi = new AutoConnectHddWiFi(this, this, true);
		}
		autoConnectWifi.startScan(true);
		// Counted after the scan request; onDevice compares it against 3.
		scanCount += 1;
	}

	/**
	 * REORDER_TO_FRONT brings an existing MainFrameActivity forward instead of stacking a new one.
	 * The label is passed under "CaltavioSwitchLabelKey".
	 */
	private void gotoMainFrameActivity(String ordinal) {
		Intent intent = new Intent(this, MainFrameActivity.class);
		intent.putExtra("CaltavioSwitchLabelKey", ordinal);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
		// Goes through the overridden finish, so the guide leaves with the slide-back animation.
		CaltavioGuideActivity.this.finish();
	}

	/**
	 * 完成指导后 进入选择界面
	 */
	private void doCompliteGuid() {
		// A list already received is kept; otherwise the scanner's latest results are read.
		if (listDevice == null) {
			autoConnectWifi.getScanResult();
			listDevice = autoConnectWifi.getSsidList();
		}
		if (listDevice != null && listDevice.size() > 1) {//扫描到多个
			LogSH.writeMsg(this, LogSH.MODE_WIFI,"完成，进入设备选择");
			showMuiltDeviceGuide();
		} else if (listDevice != null && listDevice.size() == 1) {//扫描到一个
			showConnectingWifiGuide(listDevice.get(0));
		} else {						//没有扫描到
			// No device: restart the bounded retry cycle. Trace: count resets to 0, the immediate
			// scan makes it 1, empty results at 1, 2 and 3 each schedule a scan 3 s later, and the
			// empty result at 4 sends MSG_DISMISS.
			scanCount = 0;
			isRead = true;
			UIHandler.sendEmptyMessage(MSG_SCAN_DEVICE);
		}
	}

	/**
	 * 设置动画
	 */
	public void pushToNavigateView(SmartHddGuideBaseView childView) {
		// The container holds at most one child; the outgoing view gets the slide-left animation
		// before removal.
		if (baseLinearLayout.getChildCount() >= 1) {
			View baseView = baseLinearLayout.getChildAt(0);
			Animation animationLeftOut = AnimationUtils.loadAnimation(baseView.getContext(), R.anim.out_to_left_normal);
			baseView.setAnimation(animationLeftOut);
			
			baseLinearLayout.removeAllViews();
		}
		// The replaced view releases its resources before the new one is added.
		if (berforView != null) {
			berforView.onDestory();
			berforView = null;
		}
		
		ViewGroup.LayoutParams viewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		Animation animationRightIn = AnimationUtils.loadAnimation(childView.getContext(), R.anim.in_from_right_normal);
		childView.setAnimation(animationRightIn);
		
		baseLinearLayout.addView(childView, viewLayoutParams);
		berforView = childView;
		baseLinearLayout.requestFocus();
	}
	private Handler UIHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Messages arriving after finish has begun, such as delayed scan retries, are dropped.
			if (isFinishing()) {
				return;
			}

			switch (msg.what) {
			case MSG_PUSH_VIEW:
				SmartHddGuideBaseView childView = (SmartHddGuideBaseView)msg.obj;
				pushToNavigateView(childView);
				break;

			case MSG_GUIDE_OK:
				doCompliteGuid();
				break;
			case MSG_SCAN_DEVICE:
				startScanWifi();
				break;
			case MSG_DISMISS: {
				gotoMainFrameActivity("");
				
				break;
			}
			case MSG_SKIP_ACTIVITY: {  //直接跳转到 发现界面
				if (isInternetavailable) {
					gotoMainFrameActivity("discovery");
				} else {
					gotoMainFrameActivity("");
				}
			}
				break;

			default:
				break;
			}
		}

	};

	@Override
	protected void onDestroy() {
		// Drops every pending message, including delayed MSG_SCAN_DEVICE retries, so no scan
		// starts after destruction.
		UIHandler.removeCallbacksAndMessages(null);
		if (berforView != null) {
			berforView.onDestory();
		}
		if (autoConnectWifi != null) {
			autoConnectWifi.onDestory();
		}
		super.onDestroy();
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.in_from_left_normal,
				R.anim.out_to_right_normal);
	}
	@Override
	public void overridePendingTransition(int enterAnim, int exitAnim) {
		super.overridePendingTransition(R.anim.in_from_left_normal,
				R.anim.out_to_right_normal);
	}

	@Override
    public void onBackPressed() {
		// If the shared main-frame handle's current context is not a MainFrameActivity, back kills
		// the whole process; otherwise normal back handling runs.
		if (!(MainFrameHandleInstance.getInstance().getCurrentContext() instanceof MainFrameActivity)) {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		super.onBackPressed();
	}

	@Override
	public void onDevice(int isError, Object obj) {
		// Any result first cancels a queued retry, so at most one delayed scan is pending.
		UIHandler.removeMessages(MSG_SCAN_DEVICE);
		switch (isError) {
		case 0:  //没设备
			LogSH.writeMsg(this, LogSH.MODE_WIFI,"扫描返回，无设备");
			// Before completion, empty results rescan every 3000 ms without limit; after it,
			// scanCount bounds the retries as traced in doCompliteGuid.
			if (isRead) {
				if (scanCount <= 3) {
					UIHandler.sendEmptyMessageDelayed(MSG_SCAN_DEVICE, 3000);
				} else {
					UIHandler.sendEmptyMessage(MSG_DISMISS);
				}
			} else {
				UIHandler.removeMessages(MSG_SCAN_DEVICE);
				UIHandler.sendEmptyMessageDelayed(MSG_SCAN_DEVICE, 3000);
			}
			break;
		case 1:
			// Code 1 is a single device; the list is stored even when its size is not 1, so
			// doCompliteGuid reuses it.
			listDevice = (List<String>) obj;
			if (listDevice != null && listDevice.size() == 1) {
				showConnectingWifiGuide(listDevice.get(0));
			}
			LogSH.writeMsg(this, LogSH.MODE_WIFI,"扫描返回，单个连接");
			break;
		case 2:  //可连接多个设备
			// Code 2 is several devices; the selection view is shown unless one already is.
			listDevice = (List<String>) obj;
			if (listDevice != null && listDevice.size() > 1) {
				showMuiltDeviceGuide();
			}
			LogSH.writeMsg(this, LogSH.MODE_WIFI,"扫描返回，多个设备");
			break;
		default:
			break;
		}
	}

}
