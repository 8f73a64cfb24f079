/*
 * Tracks the active network between calls. It resets the P2P library when connectivity moves from
 * none onto mobile or Wi-Fi, or switches between mobile and Wi-Fi. The constructor records the
 * starting network. Each netChange call compares that with the current network, logs the
 * transition, and stores the current network as the new baseline.
 */
package com.caltavio.librelatived.p2pmodule;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetChangeHelper {

	private NetworkInfo mOldNet; // 当前的状态

	public NetChangeHelper(Context context) {
		mOldNet = getNetWorkInfo(context);
	}

	/**
	 * getActiveNetworkInfo returns null when no network is active, and the caller treats that as
	 * the none state.
	 */
	private NetworkInfo getNetWorkInfo(Context context) {
		ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = conMan.getActiveNetworkInfo();

		return networkInfo;
	}

	public void netChange(Context context, final String serverDeviceID, final String serverDeviceLicense) {
		NetworkInfo tNet = getNetWorkInfo(context);

		if (mOldNet == null) {
			if (tNet == null) {
				Log.e("NetChange", "null ————> null");
			} else if (tNet.getType() == ConnectivityManager.TYPE_MOBILE) {
				Log.e("NetChange", "P2P Reset");
				P2PJniLibInstance.getInstance().resetP2PLib(serverDeviceID, serverDeviceLicense, null);
				Log.e("NetChange", "null ————> mobile");
			} else if (tNet.getType() == ConnectivityManager.TYPE_WIFI) {
				Log.e("NetChange", "P2P Reset");
				P2PJniLibInstance.getInstance().resetP2PLib(serverDeviceID, serverDeviceLicense, null);
				Log.e("NetChange", "null ————> wifi");
			} else {
				Log.e("NetChange", "P2P Reset");
				Log.e("NetChange", "null ————> " + tNet.getTypeName());
			}
		} else {
			// Losing the network only logs. No reset happens until a network comes back.
			if (tNet == null) {
				if (mOldNet.getType() == ConnectivityManager.TYPE_MOBILE) {
					Log.e("NetChange", "mobile ————> null");
				} else if (mOldNet.getType() == ConnectivityManager.TYPE_WIFI) {
					Log.e("NetChange", "wifi ————> null");
				} else {
					Log.e("NetChange", mOldNet.getTypeName() + " ————> null");
				}
			} else {
				int tOld = mOldNet.getType();
				int tNew = tNet.getType();

				// Only mobile-to-Wi-Fi and Wi-Fi-to-mobile reset the library. Other type changes
				// are logged as raw type numbers.
				if (tOld != tNew) {
					if (tOld == ConnectivityManager.TYPE_MOBILE && tNew == ConnectivityManager.TYPE_WIFI) {
						Log.e("NetChange", "P2P Reset");
						P2PJniLibInstance.getInstance().resetP2PLib(serverDeviceID, serverDeviceLicense, null);
						Log.e("NetChange", "mobile ————> wifi");
					} else if (tOld == ConnectivityManager.TYPE_WIFI && tNew == ConnectivityManager.TYPE_MOBILE) {
						Log.e("NetChange", "P2P Reset");
						P2PJniLibInstance.getInstance().resetP2PLib(serverDeviceID, serverDeviceLicense, null);
						Log.e("NetChange", "wifi ————> mobile");
					} else {
						Log.e("NetChange", tOld + " ————> " + tNew);
					}
				} else {
					Log.e("NetChange", "same===============" + mOldNet.getTypeName());
				}
			}
		}

		// Updated on every path, including a change to null, so the next call compares against
		// this result.
		mOldNet = tNet;
	}
}
