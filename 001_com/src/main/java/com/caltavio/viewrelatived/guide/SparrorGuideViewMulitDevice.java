/*
 * A guide step that connects the phone to a device's WiFi, either at once when a scan finds a
 * single device or after the user picks one from a list. Scan results arrive through onDevice from
 * AutoConnectHddWiFi. Connecting arms an 8-second timeout on connTimeHandler, and wifiReceiver
 * ends the wait when the chosen SSID reports CONNECTED. selectSSID, isCanRecive and hasConDouble
 * are shared by the click, timeout and broadcast paths. Outcomes go to the parent Handler: message
 * 1 on success, 4 on skip, and message 0 carrying a SparrorGuideViewWifi after two failed
 * attempts.
 */
package com.caltavio.viewrelatived.guide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;

import java.util.ArrayList;
import java.util.List;

/***
 * 选择多个连接设备
 * 
 * 一个按钮：跳过
 * 
 */
public class SparrorGuideViewMulitDevice extends SparrorGuideBaseView implements AdapterView.OnItemClickListener,
		ConnectHddCallback, View.OnClickListener {

	private TextView texttitle;
	private TextView textMsg;
	private ListView listView;
	/** 展示设备的列表 */
	private List<String> listDevice;
	/** 列表适配器 */
	private DeviceSelectAdapter deviceAdapter;

	/** 自动连接WiFi */
	private AutoConnectHddWiFi autoConnectWifi;

	/**
	 * This is the timeout for each connect attempt, in milliseconds; with the single retry, the
	 * fallback to the WiFi guide comes 16000 ms after the first attempt.
	 */
	private final int CONNECT_WIFI_TIMEOUT = 8000;
	private final int MSG_WIFI_TIMEOUT = 1;
	/**
	 * This is the delay in milliseconds between the matching CONNECTED broadcast and message 1 to
	 * the parent.
	 */
	private static final int CONNECT_WIFI_WAITTING_TIME = 3000;

	private String selectSSID = "";
	/**
	 * It is set after the first timeout and never cleared, so each instance retries a connect at
	 * most once.
	 */
	private boolean hasConDouble = false;
	/**
	 * It is true only while a connect started by showConnectingView is pending. The receiver
	 * ignores CONNECTED broadcasts otherwise, and it clears the flag on a match so one success is
	 * handled only once.
	 */
	private boolean isCanRecive = false;

	/**
	 * 自定义适配器
	 * 
	 */
	private class DeviceSelectAdapter extends BaseAdapter {
		protected LayoutInflater mInflater;

		public DeviceSelectAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return listDevice.size();
		}

		@Override
		public Object getItem(int position) {
			return listDevice.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHold viewHold = null;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_device, parent, false);
				viewHold = new ViewHold();
				viewHold.deviceName = (TextView) convertView.findViewById(R.id.device_name);
				viewHold.selectedImage = (ImageView) convertView.findViewById(R.id.device_selected);
				convertView.setTag(viewHold);
			} else {
				viewHold = (ViewHold) convertView.getTag();
			}

			viewHold.deviceName.setText(listDevice.get(position));
			return convertView;
		}
	}

	class ViewHold {
		TextView deviceName;
		ImageView selectedImage;
	}

	private Context context;
	private Handler handlerParent;

	public SparrorGuideViewMulitDevice(Context cont) {
		super(cont);
	}

	/**
	 * This registers wifiReceiver on the given context, and onDestory unregisters it from the same
	 * context, so the two calls must pair up.
	 */
	public SparrorGuideViewMulitDevice(Context cont, Handler hand) {
		super(cont);
		context = cont;
		handlerParent = hand;
		initChildValue();
		registWifiReceiver();
	}

	// 初始化
	private void initChildValue() {
		LayoutInflater.from(context).inflate(R.layout.selectdevicedialog, this);
		texttitle = (TextView) findViewById(R.id.title);
		texttitle.setText(R.string.Directory_Select_Smart_Device);
		textMsg = (TextView) findViewById(R.id.msg);
		textMsg.setSelected(true);
		textMsg.setVisibility(View.INVISIBLE);

		findViewById(R.id.guide_skip).setOnClickListener(this);

		listView = (ListView) findViewById(R.id.devicelist);
		listDevice = new ArrayList<String>();
		deviceAdapter = new DeviceSelectAdapter(context);
		listView.setAdapter(deviceAdapter);
		listView.setOnItemClickListener(this);
		autoConnectWifi = new AutoConnectHddWiFi(context, this, true);
	}

	private void startScanWifi() {
		// The scan is posted with a 1000 ms delay on connTimeHandler so that removeCallbacks can
		// cancel it before it fires.
		connTimeHandler.postDelayed(scanWiFiRunnable, 1000);
	}

	private Runnable scanWiFiRunnable = new Runnable() {
		@Override
		public void run() {
			if (autoConnectWifi != null) {
				autoConnectWifi.startScan(true);
			}
		}
	};

	/***
	 * 设置设备列表
	 */
	public void setDeviceList(List<String> devicelist) {
		listDevice.clear();
		listDevice.addAll(devicelist);
		deviceAdapter.notifyDataSetChanged();
		// Each list update schedules another scan, and each multi-device result comes back here.
		// While the list is shown, the scan therefore repeats about once a second until an item
		// click, skip or a connect removes the runnable.
		startScanWifi();
	}

	/***
	 * 显示正在连接当前选择的指定设备UI
	 */
	public void showConnectingView(String ssid) {
		LogSH.writeMsg(this, LogSH.MODE_WIFI, "开始连接设备 ");
		connTimeHandler.removeCallbacks(scanWiFiRunnable);
		selectSSID = ssid;
		isCanRecive = true;
		autoConnectWifi.connectDevice(selectSSID);
		texttitle.setText(R.string.guide_connecting);
		listView.setVisibility(View.GONE);
		textMsg.setVisibility(View.VISIBLE);
		String strconnect = getResources().getString(R.string.guide_connecting);
		textMsg.setText(strconnect + ssid);
		findViewById(R.id.guide_skip).setVisibility(View.INVISIBLE);
		connTimeHandler.sendEmptyMessageDelayed(MSG_WIFI_TIMEOUT, CONNECT_WIFI_TIMEOUT);// 8秒无法连接则出错
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		connTimeHandler.removeCallbacks(scanWiFiRunnable);
		selectSSID = listDevice.get(position);// 取出选中的wifiName
		String connectedSSID = autoConnectWifi.getCurrentConnectedDeviceWiFiSSID();
		// If the phone is already on the chosen network, success is reported with message 1 at
		// once, with no timeout and no receiver check.
		if (connectedSSID.equals(selectSSID)) {
			handlerParent.sendEmptyMessage(1);
		} else {
			MainFrameHandleInstance.getInstance().destoryMainFrameActivity();
			showConnectingView(selectSSID);
		}
	}

	@Override
	public void onDevice(int eventFlag, Object obj) {
		List<String> lists = null;
		switch (eventFlag) {
		// 设备扫描结果
		case 1:
			// Flag 1 connects straight away only when the result holds exactly one SSID; a null
			// list or any other size is ignored, though the log line is still written.
			lists = (List<String>) obj;
			if (lists != null && lists.size() == 1) {
				showConnectingView(lists.get(0));
			}
			LogSH.writeMsg(this, LogSH.MODE_WIFI, "扫描返回，单个连接");
			break;
		case 2:
			// Flag 2 switches to the list only for two or more SSIDs, and setDeviceList also
			// restarts the periodic scan.
			lists = (List<String>) obj;
			if (lists != null && lists.size() > 1) {
				setDeviceList(lists);
			}
			LogSH.writeMsg(this, LogSH.MODE_WIFI, "扫描返回，多个设备");
			break;
		default:
			break;
		}
	}

	/***
	 * 显示WiFi指导视图
	 */
	private void showGuidWifi() {
		SparrorGuideViewWifi guideViewLight = new SparrorGuideViewWifi(context, handlerParent);
		Message msg = new Message();
		msg.what = 0;
		msg.obj = guideViewLight;
		handlerParent.sendMessage(msg);
	}

	@Override
	public void onClick(View v) {
		// Only the skip button has this listener, so any click means skip: message 4 goes out and
		// the pending scan is cancelled.
		handlerParent.sendEmptyMessage(4);
		connTimeHandler.removeCallbacks(scanWiFiRunnable);
	}

	@Override
	public void onDestory() {
		// A null token removes both the pending scan runnable and any armed timeout message.
		connTimeHandler.removeCallbacksAndMessages(null);
		unregisterWifiReceiver();
		if (autoConnectWifi != null) {
			autoConnectWifi.onDestory();
		}
		super.onDestory();
	}

	// 处理连接Wi-Fi超时
	private Handler connTimeHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == MSG_WIFI_TIMEOUT) {
				// For example, a device picked at 0 ms gets a first timeout at 8000 ms, which
				// retries and rearms. The second timeout at 16000 ms finds hasConDouble true and
				// falls back to the WiFi guide.
				if (!hasConDouble) {
					LogSH.writeMsg(this, LogSH.MODE_WIFI, "正在重连设备 ");
					String strconnect = getResources().getString(R.string.guide_reconnecting);
					textMsg.setText(strconnect + selectSSID);
					autoConnectWifi.connectDevice(selectSSID);
					connTimeHandler.sendEmptyMessageDelayed(MSG_WIFI_TIMEOUT, CONNECT_WIFI_TIMEOUT);
				} else {
					LogSH.writeMsg(this, LogSH.MODE_WIFI, "wifi连接失败，重新指导流程 ");
					showGuidWifi();
					MyApplication.getInstance().showToast("WiFi连接失败,请手动连接硬盘WiFi");
				}
				hasConDouble = true;
			}
		};
	};

	private BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent intent) {
			if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
				System.out.println("网络状态改变");
				NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
				if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
					WifiManager wifiManager = (WifiManager) MyApplication.getInstance().getSystemService(
							Context.WIFI_SERVICE);
					WifiInfo wifiInfo = wifiManager.getConnectionInfo();
					// WifiInfo.getSSID returns the name wrapped in double quotes when it is valid
					// UTF-8, so the quotes are stripped before comparing it with the plain
					// selectSSID.
					if (isCanRecive && selectSSID.equals(wifiInfo.getSSID().replace("\"", ""))) {
						// Cancelling the timeout here keeps the retry or the fallback from firing
						// after a successful connect.
						connTimeHandler.removeMessages(MSG_WIFI_TIMEOUT);
						isCanRecive = false;
						// 启动自动注册设备
						MainFrameHandleInstance.getInstance().beginAutoRegisterDeviceHandle();
						handlerParent.sendEmptyMessageDelayed(1, CONNECT_WIFI_WAITTING_TIME);
						// 设置为当前连接的设备WiFi名称
						String ssid = wifiInfo.getSSID().replace("\"", "");
						MainFrameHandleInstance.getInstance().setCurrentDeviceSSID(ssid);
						LogSH.writeMsg(this, LogSH.MODE_WIFI, "wifi连接成功 " + ssid);
					}
				}
			}
		}
	};

	private void registWifiReceiver() {
		LogSH.writeMsg(this, LogSH.MODE_WIFI, "MulitDevice View " + "registerReceiver." + 1);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		context.registerReceiver(wifiReceiver, intentFilter);
	}

	private void unregisterWifiReceiver() {
		LogSH.writeMsg(this, LogSH.MODE_WIFI, "MulitDevice View " + "unregisterReceiver." + 2);
		context.unregisterReceiver(wifiReceiver);
	}
}
