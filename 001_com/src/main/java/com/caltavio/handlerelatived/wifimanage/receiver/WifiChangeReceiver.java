/*
 * Passes Wi-Fi network state broadcasts on to the device registration handler from
 * MainFrameHandleInstance. onReceive first reports any network state change to that handler. For
 * Wi-Fi network info it then picks the connected or disconnected path. The other listed actions
 * are matched but do nothing.
 */
package com.caltavio.handlerelatived.wifimanage.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;

public class WifiChangeReceiver extends BroadcastReceiver {
	public static final String TAG = "WifiChangeReceiver";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Only a finishing Activity context skips handling; a null context, or any context that is
		// not an Activity, still gets through.
		if (context == null
				|| !(context instanceof Activity)
				|| !((Activity) context).isFinishing()) {
			String action = intent.getAction();
			if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
				if (MainFrameHandleInstance.getInstance().getDeviceRegHandle() != null) {
					MainFrameHandleInstance.getInstance().getDeviceRegHandle().netWorkChangeProgress();
				}
				NetworkInfo networkInfo = (NetworkInfo) intent
						.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
				// The network info comes from the broadcast extra; non-Wi-Fi types stop after the
				// progress call above.
				if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					LogSH.writeMsg(this, LogSH.MODE_WIFI, "Receive Wifi Change Broadcast, goto handle!");// 接收到WIFI连接更改广播，进入WIFI连接更改广播处理
					// Both private helpers call getDeviceRegHandle() without their own null check,
					// so they depend on this guard.
					if (MainFrameHandleInstance.getInstance().getDeviceRegHandle() != null) {
						receiveWifiNetChangeBroadcastHandle(networkInfo);
					}
				}
			} else if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {

			} else if (action.equals("otherNetwork")) {

			} else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

			}
		}
	}

	/**
	 * Callers must make sure getDeviceRegHandle() is non-null, because both branches dereference
	 * it.
	 */
	public void receiveWifiNetChangeBroadcastHandle(NetworkInfo networkInfo) {
		if (networkInfo.isConnected()) { // WiFi连接被激活
			LogSH.writeMsg(this, LogSH.MODE_WIFI, "Receive Wifi Change Broadcast, there is have wifi connected, goto change wifi handle!");
			handleReachableViaWiFiNotify();
		} else { // WiFi连接没有被激活
			LogSH.writeMsg(this, LogSH.MODE_WIFI, "Receive Wifi Change Broadcast, there is no wifi connected, goto no wifi handle!");
			handleNotReachableNotify();
		}
	}

	private void handleReachableViaWiFiNotify() {
		LogSH.writeMsg(this, LogSH.MODE_WIFI, "Handle Reachability Have Wifi Status");
		// While a device registration is running, the connected event is dropped; the disconnected
		// path below has no such check.
		if (!MainFrameHandleInstance.getInstance().getDeviceRegHandle().getIsRegisteringDevice()) {// 未处于注册设备流程，进入WIFI变更处理
			MainFrameHandleInstance.getInstance().getDeviceRegHandle().wifiChangeHandle(true);			
		}
	}

	private void handleNotReachableNotify() {
		LogSH.writeMsg(this, LogSH.MODE_WIFI, "Handle Reachability No WIFI Status");
		MainFrameHandleInstance.getInstance().getDeviceRegHandle().wifiChangeHandle(false);
	}
}
