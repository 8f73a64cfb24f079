/*
 * Scans nearby Wi-Fi through WifiManager and keeps in ssidList the names of hotspots whose BSSID
 * lies in a ProgressMacAddress range; every getScanResult call rewrites that list. startScan may
 * register a result receiver once. Each scan broadcast then rebuilds the list and, if enabled,
 * reports it. onDestory unregisters that receiver.
 */
package com.caltavio.viewrelatived.guide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.caltavio.common.utils.SmartPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描手机周围的WiFi, 找出硬盘的热点(BSSID在ProgressMacAddress的地址范围内)并连接.
 * 扫描结果回调 ConnectHddCallback.onDevice: 0 没有设备, 1 一个设备, 2 多个设备, data 为SSID列表.
 */
public class AutoConnectHddWiFi {

	private Context mContext;
	private ConnectHddCallback mCallback;
	private boolean isCallbackScan;
	private WifiManager mWifiManager;
	private List<String> ssidList = new ArrayList<String>();
	private ProgressMacAddress progressMacAddress = new ProgressMacAddress();
	/**
	 * Keeps the receiver registered at most once and lets onDestory unregister it only after a
	 * registration.
	 */
	private boolean isRegistered = false;

	private BroadcastReceiver scanReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			getScanResult();
			if (isCallbackScan && mCallback != null) {
				// The code is capped at 2 for two or more devices. A copy of the list is passed,
				// so later scans cannot change what the callback holds.
				mCallback.onDevice(ssidList.isEmpty() ? 0 : (ssidList.size() == 1 ? 1 : 2), new ArrayList<String>(ssidList));
			}
		}
	};

	/**
	 * @param isCallbackScan 扫描完成后是否回调 callback
	 */
	public AutoConnectHddWiFi(Context context, ConnectHddCallback callback, boolean isCallbackScan) {
		mContext = context;
		mCallback = callback;
		this.isCallbackScan = isCallbackScan;
		mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	/**
	 * @param isListen 是否监听扫描结果(回调)
	 */
	public void startScan(boolean isListen) {
		// With isListen false no receiver is added, and results must be read later through
		// getScanResult or checkDevice.
		if (isListen && !isRegistered) {
			mContext.registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
			isRegistered = true;
		}
		if (!mWifiManager.isWifiEnabled()) {
			mWifiManager.setWifiEnabled(true);
		}
		mWifiManager.startScan();
	}

	public void scanRestart() {
		startScan(true);
	}

	// 读取扫描结果, 保留硬盘的热点
	public void getScanResult() {
		ssidList.clear();
		List<ScanResult> results = mWifiManager.getScanResults();
		if (results != null) {
			for (ScanResult result : results) {
				String ssid = result.SSID;
				// Empty SSIDs, as hidden networks report, are skipped, and so are repeats from
				// several access points with one name, so each name appears once.
				if (ssid != null && ssid.length() > 0 && isDeviceMacAddress(result.BSSID) && !ssidList.contains(ssid)) {
					ssidList.add(ssid);
				}
			}
		}
	}

	public List<String> getSsidList() {
		return ssidList;
	}

	public boolean checkDevice() {
		getScanResult();
		return !ssidList.isEmpty();
	}

	// 用保存的密码连接该SSID
	public void connectDevice(String ssid) {
		WifiConfiguration config = new WifiConfiguration();
		// WifiConfiguration expects quoted SSID and passphrase strings; the passphrase is read
		// from preferences under this SSID.
		config.SSID = "\"" + ssid + "\"";
		config.preSharedKey = "\"" + new SmartPreferences(mContext).getWifiPwd(ssid) + "\"";
		config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
		int netId = mWifiManager.addNetwork(config);
		mWifiManager.enableNetwork(netId, true);
		mWifiManager.reconnect();
	}

	public boolean compareConnectedDeviceWiFiMacAddress() {
		WifiInfo info = mWifiManager.getConnectionInfo();
		return info != null && isDeviceMacAddress(info.getBSSID());
	}

	public boolean isConnectDevice() {
		return compareConnectedDeviceWiFiMacAddress();
	}

	public String getCurrentConnectedDeviceWiFiSSID() {
		WifiInfo info = mWifiManager.getConnectionInfo();
		// Android reports the SSID wrapped in quotes, so the quotes are stripped; missing
		// connection info gives an empty string.
		return info == null || info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
	}

	public void onDestory() {
		if (isRegistered) {
			mContext.unregisterReceiver(scanReceiver);
			isRegistered = false;
		}
	}

	// 地址范围的起止可能颠倒、大小写不一
	boolean isDeviceMacAddress(String bssid) {
		// Both the BSSID and the range bounds become 48-bit numbers for comparison; a malformed
		// BSSID maps to -1 and never matches.
		long mac = macToLong(bssid);
		if (mac < 0) {
			return false;
		}
		for (MacAddress range : progressMacAddress.getMacList()) {
			long a = macToLong(range.getStartAddress()), b = macToLong(range.getEndAddress());
			// For example, the range 00:11:22:00:00:10 to 00:11:22:00:00:01 still matches
			// 00:11:22:00:00:05, because min and max reorder the bounds.
			if (mac >= Math.min(a, b) && mac <= Math.max(a, b)) {
				return true;
			}
		}
		return false;
	}

	private static long macToLong(String mac) {
		if (mac == null || !mac.matches("([0-9a-fA-F]{2}:){5}[0-9a-fA-F]{2}")) {
			return -1;
		}
		// Upper-case and lower-case hex parse to the same value, and twelve hex digits fit easily
		// in a long.
		return Long.parseLong(mac.replace(":", ""), 16);
	}
}
