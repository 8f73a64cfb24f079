/*
 * Runs a firmware update check as a chain of callbacks. A device command fetches AutoUpdate data,
 * then a worker thread checks network reachability, and depending on the result either the server
 * is asked for a newer version or the local and new version strings from the device are compared.
 * Results reach the NewFwVersionCallback given to the constructor, possibly on background threads,
 * because the server reply arrives on the thread that CheckServerFwVersion starts.
 * startGetFwVersion begins the chain; each instance holds one AutoUpdate and one retry count.
 */
package com.caltavio.handlerelatived.getfwversion;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.caltavio.handlerelatived.diskinfo.WiFiCmdRecallHandle;
import com.caltavio.handlerelatived.diskinfo.WifiDeviceHandle;
import com.caltavio.viewrelatived.updata.FwVersionUpdataInfo;
import com.wd.jnibean.receivestruct.receivesystemstruct.AutoUpdate;

public class CheckFwVersion {

	private WifiDeviceHandle mWifiDeviceHandle;
	private AutoUpdate mAutoUpdate = null;
	private CheckServerFwVersion cServerFwVersion;
	private CheckCaltavioInternetObject internetObject;
	/**
	 * Counts consecutive resends of the device command and is reset to 0 when a reply succeeds.
	 */
	private int requestCount = 0;
	private NewFwVersionCallback fwVersionCallback;

	public CheckFwVersion(NewFwVersionCallback fwVersionCallback) {
		this.fwVersionCallback = fwVersionCallback;
		initObject();
	}

	public void startGetFwVersion() {
		sendGetFwVersionInfo();
	}

	private void initObject() {
		cServerFwVersion = new CheckServerFwVersion();
		mWifiDeviceHandle = new WifiDeviceHandle(mWiFiCmdRecallHandle);
		internetObject = new CheckCaltavioInternetObject(mInternetCallBack);
	}

	private void sendGetFwVersionInfo() {
		mWifiDeviceHandle.sendGetFWUpgradeVersion();
	}

	private void checkCaltavioInternet() {
		// The flag starts false, so the first check always issues a status query and continues in
		// mInternetCallBack.
		if (internetObject.isInternetIsAvaible()) {
			cServerFwVersion.startCheckFwVersion(checkServerFwVersionCallback,
					mAutoUpdate);
		} else {
			internetObject.startGetInternetStatus();
		}
	}

	private WiFiCmdRecallHandle mWiFiCmdRecallHandle = new WiFiCmdRecallHandle() {
		@Override
		public void successRecall(int commandSendID) {
			// 146: firmware upgrade version info received
			if (commandSendID == 146) {
				mAutoUpdate = mWifiDeviceHandle.getAutoUpdate();
				// A fresh HandlerThread handles exactly one message and then quits its looper, so
				// each successful reply starts and ends one thread.
				HandlerThread fwVersionThread = new HandlerThread("fwVersion");
				fwVersionThread.start();
				Handler filePathHandler = new Handler(
						fwVersionThread.getLooper()) {
					@Override
					public void handleMessage(Message msg) {
						checkCaltavioInternet();
						getLooper().quit();
					}
				};
				filePathHandler.sendEmptyMessage(0);

				requestCount = 0;
			}

		}

		@Override
		public void errorRecall(int commandSendID) {
			// Error id 147 goes straight to updateFailedWithFwError, and any other failed command
			// is resent. Example: with requestCount at 0 through 4, each error resends and
			// increments the count, so the sixth consecutive error, at count 5, ends in
			// getFwVersionFailed.
			if (commandSendID == 147) {
				fwVersionCallback.updateFailedWithFwError();
			} else {
				if (requestCount < 5) {
					requestCount++;
					sendGetFwVersionInfo();
				} else {
					fwVersionCallback.getFwVersionFailed();
				}
			}

		}

		@Override
		public void progressRecall(int length, int commandSendID) {
		}
	};

	private CheckCaltavioInternetObject.InternetObjectCallBack mInternetCallBack = new CheckCaltavioInternetObject.InternetObjectCallBack() {
		@Override
		public void setinternetIcon(CheckCaltavioInternetObject.InternetObjectStatus internetStatus) {
			if (internetStatus == CheckCaltavioInternetObject.InternetObjectStatus.NETWORK_AVAILABLE) {
				cServerFwVersion.startCheckFwVersion(
						checkServerFwVersionCallback, mAutoUpdate);
			} else if (internetStatus == CheckCaltavioInternetObject.InternetObjectStatus.NETWORK_NO_AVAILABLE) {
				judgeLocalFWVersion();
			}
		}
	};

	private CheckServerFwVersion.CheckFwVersionCallback checkServerFwVersionCallback = new CheckServerFwVersion.CheckFwVersionCallback() {

		@Override
		public void getNewFwVersion(boolean isNewFwVersion,
				FwVersionUpdataInfo fwVersionUpdataInfo) {
			if (isNewFwVersion && fwVersionUpdataInfo != null) {
				fwVersionUpdataInfo.getFwver();
				fwVersionCallback.serverFwVersion(fwVersionUpdataInfo,
						mAutoUpdate);
			} else {
				judgeLocalFWVersion();
			}
		}
	};

	private void judgeLocalFWVersion() {
		if (isCanLocalUpdateFirmWare()) {
			fwVersionCallback.hasLocalNewFWVersion(mAutoUpdate);
		} else {
			fwVersionCallback.noNewFwVersion(mAutoUpdate);
		}
	}

	/**
	 * True only when AutoUpdate exists and its local version string differs from its new version
	 * string. Any difference counts, with no ordering of versions.
	 */
	private boolean isCanLocalUpdateFirmWare() {

		boolean returnBoolean = false;
		if (mAutoUpdate != null) {
			String localFwVersion = mAutoUpdate.getLocalFirmwareVersion();
			String newFwVersion = mAutoUpdate.getNewFirmwareVersion();
			if (!localFwVersion.equals(newFwVersion)) {
				returnBoolean = true;
			}
		}
		return returnBoolean;
	}
	
	public WifiDeviceHandle getmWifiDeviceHandle() {
		return mWifiDeviceHandle;
	}
}
