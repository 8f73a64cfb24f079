/*
 * Runs the Sparror device guide: one guide view at a time in a LinearLayout, chosen by the
 * showType extra, with guide views posting messages to UIHandler to advance the flow. An
 * AutoConnectHddWiFi scanner reports into onDevice, which shows a connecting view for one SSID, a
 * selection view for several, or schedules a rescan after 3 seconds. Once the guide completes with
 * nothing found, scanCount bounds the rescans, and the activity then opens MainFrameActivity and
 * finishes. The flow matches CaltavioGuideActivity.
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
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;
import com.caltavio.viewrelatived.guide.AutoConnectHddWiFi;
import com.caltavio.viewrelatived.guide.ConnectHddCallback;
import com.caltavio.viewrelatived.guide.SparrorGuideBaseView;
import com.caltavio.viewrelatived.guide.SparrorGuideViewMulitDevice;
import com.caltavio.viewrelatived.guide.SparrorGuideViewWifi;

import java.util.List;

/**
 * 麻雀的指导界面
 */
public class SparrorGuideActivity extends Activity implements ConnectHddCallback {

	/**
	 * 指导 type 设置
	 */
	public static final String TYPE_STR = "showType",
			SHOWDATA = "listdata";

	/**
	 * 直接弹出指导连接设备界面
	 */
	public static final int MSG_SHOW_GUID = 25,
			MSG_SHOW_CONNECT = 26,
			MSG_SHOW_HELP = 28,
			MSG_SHOW_MULITE = 27;

	/**
	 * Handler msg.what codes; MSG_PUSH_VIEW carries the SparrorGuideBaseView to show in msg.obj.
	 */
	public static final int MSG_PUSH_VIEW = 0,  //推送新的视图
			MSG_DISMISS = 1,  //去主界面
			MSG_SCAN_DEVICE = 2,  //扫描设备
			MSG_SKIP_ACTIVITY = 4,
			MSG_GUIDE_OK = 3;

	/**
	 * 基本容器
	 */
	private LinearLayout  baseLinearLayout;
	/**
	 * 前一个显示的view
	 */
	private SparrorGuideBaseView berforView;
	/**
	 * 扫描器
	 */
	private AutoConnectHddWiFi autoConnectWifi;
	/**
	 * 结果容器
	 */
	private List<String> listDevice;
	/**
	 * Scans since the last reset in doCompliteGuid; after completion onDevice stops retrying once
	 * it exceeds 3.
	 */
	private int scanCount = 0;
	/**
	 * isRead turns true only when the guide completes with an empty list, switching onDevice from
	 * unlimited to bounded retries.
	 */
	private boolean isRead = false,
			isInternetavailable = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sparror_guide_check_device);
		initUI();
		receiverIntentData();
	}

	private void initUI() {
		baseLinearLayout = (LinearLayout) findViewById(R.id.sparror_guide_check_device_center_ll);
	}

	/**
	 * 获取外部传上来的信息
	 */
	private void receiverIntentData() {
		// A missing extra defaults to MSG_SHOW_GUID; a value outside the four show types leaves
		// the container empty.
		int showStatus = getIntent().getIntExtra(TYPE_STR, MSG_SHOW_GUID);
		if (showStatus == MSG_SHOW_MULITE) {//多设备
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
			// Only the first SSID is connected; with no list nothing is shown and no scan runs.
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
		// Unlike the caltavio guide, there is a single wifi guide, regardless of the guide type
		// preference.
		SparrorGuideViewWifi guideViewwifi = new SparrorGuideViewWifi(this, UIHandler);
		pushToNavigateView(guideViewwifi);
	}

	/**
	 * 显示选择的设备列表指导
	 */
	private void showMuiltDeviceGuide() {
		SparrorGuideViewMulitDevice guideViewMulitDevice = new SparrorGuideViewMulitDevice(this, UIHandler);
		// Skips the push when a selection view is already showing, so repeated multi-device
		// results do not reset it.
		if (berforView == null || !(berforView instanceof SparrorGuideViewMulitDevice)) {
			pushToNavigateView(guideViewMulitDevice);
			guideViewMulitDevice.setDeviceList(listDevice);
		}
	}

	/**
	 * 显示连接中的指导
	 */
	private void showConnectingWifiGuide(String ssid) {
		// Always replaces the current view, even an existing selection view, with one showing the
		// connection to ssid.
		SparrorGuideViewMulitDevice guideViewMulitDevice = new SparrorGuideViewMulitDevice(this, UIHandler);
		pushToNavigateView(guideViewMulitDevice);
		guideViewMulitDevice.showConnectingView(ssid);
	}

	/**
	 * 开始扫描
	 */
	private void startScanWifi() {
		LogSH.writeMsg(this, LogSH.MODE_WIFI,"正在扫描....");
		if (autoConnectWifi == null) {
			// One scanner instance serves all retries; results come back through onDevice on this
			// activity.
			autoConnectWifi = new AutoConnectHddWiFi(this, this, true);
		}
		autoConnectWifi.startScan(true);
		scanCount += 1;
	}

	/**
	 * Brings MainFrameActivity forward with the given label under "CaltavioSwitchLabelKey", then
	 * finishes this guide with the slide-back animation.
	 */
	private void gotoMainFrameActivity(String ordinal) {
		Intent intent = new Intent(this, MainFrameActivity.class);
		intent.putExtra("CaltavioSwitchLabelKey", ordinal);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
		SparrorGuideActivity.this.finish();
	}

	/**
	 * 完成指导后 进入选择界面
	 */
	private void doCompliteGuid() {
		// Reuses a known list; otherwise reads the scanner's latest SSIDs, which needs
		// startScanWifi to have created autoConnectWifi.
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
			// Empty: reset the retry cycle. Trace: scans at count 1, 2 and 3 each end empty and
			// reschedule; the empty result at count 4 sends MSG_DISMISS.
			scanCount = 0;
			isRead = true;
			UIHandler.sendEmptyMessage(MSG_SCAN_DEVICE);
		}
	}

	/**
	 * 设置动画
	 */
	public void pushToNavigateView(SparrorGuideBaseView childView) {
		// At most one child: the old view slides left and is removed, then destroyed below.
		if (baseLinearLayout.getChildCount() >= 1) {
			View baseView = baseLinearLayout.getChildAt(0);
			Animation animationLeftOut = AnimationUtils.loadAnimation(baseView.getContext(), R.anim.out_to_left_normal);
			baseView.setAnimation(animationLeftOut);
			
			baseLinearLayout.removeAllViews();
		}
		if (berforView != null) {
			berforView.onDestory();
			berforView = null;
		}
		
		// The new view fills the container, slides in from the right and becomes berforView.
		ViewGroup.LayoutParams viewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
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
			// Messages are ignored once finishing, such as a delayed retry arriving during
			// teardown.
			if (isFinishing()) {
				return;
			}

			switch (msg.what) {
			case MSG_PUSH_VIEW:
				SparrorGuideBaseView childView = (SparrorGuideBaseView)msg.obj;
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
		// Pending messages are cleared first so delayed scans cannot restart the scanner after it
		// is destroyed.
		UIHandler.removeCallbacksAndMessages(null);
		if (berforView != null) {
			berforView.onDestory();
		}
		if (autoConnectWifi != null) {
			autoConnectWifi.onDestory();
		}
		super.onDestroy();
	}

	/**
	 * 退出该activity自动退出页面所做的动画
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.in_from_left_normal,
				R.anim.out_to_right_normal);
	}
	/**
	 * Both arguments are ignored; every transition uses the slide-back pair.
	 */
	@Override
	public void overridePendingTransition(int enterAnim, int exitAnim) {
		super.overridePendingTransition(R.anim.in_from_left_normal,
				R.anim.out_to_right_normal);
	}
	
	@Override
    public void onBackPressed() {
		// If the shared main-frame handle does not point at a MainFrameActivity, back kills the
		// process.
		if (!(MainFrameHandleInstance.getInstance().getCurrentContext() instanceof MainFrameActivity)) {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		super.onBackPressed();
	}

	@Override
	public void onDevice(int isError, Object obj) {
		// A fresh result cancels any queued retry so retries never pile up.
		UIHandler.removeMessages(MSG_SCAN_DEVICE);
		switch (isError) {
		case 0:  //没设备
			LogSH.writeMsg(this, LogSH.MODE_WIFI,"扫描返回，无设备");
			// Before completion, retry every 3 s indefinitely; after it, retry only while
			// scanCount is at most 3.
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
			// A single device shows the connecting view; the list is kept either way for
			// doCompliteGuid.
			listDevice = (List<String>) obj;
			if (listDevice != null && listDevice.size() == 1) {
				showConnectingWifiGuide(listDevice.get(0));
			}
			LogSH.writeMsg(this, LogSH.MODE_WIFI,"扫描返回，单个连接");
			break;
		case 2:  //可连接多个设备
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
