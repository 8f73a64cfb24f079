/*
 * Process-wide poller that, once started, asks NetAndPowerLogic for the status every five seconds,
 * caches whether the network is available, and forwards each report to one registered callback.
 * startGetInternetStatus begins a self-rescheduling message loop. pauseGetInternetStatus stops the
 * loop and drops the callback, so setNetStatusCallBack must be called again after a restart to get
 * icon updates.
 */
package com.caltavio.handlerelatived.getfwversion;

import android.os.Handler;
import android.os.Message;

import com.caltavio.viewrelatived.more.view.NetAndPowerLogic;

public class CheckCaltavioInternet {
	private static final int GET_INTERNET_STATUS_TIMER = 0x00000000;

	private static final int PERIOD_TIME_GET_INTERNET_INFO = 5 * 1000;

	private boolean internetIsAvaible = false;
	private InternetCallBack internetCallBack;

	private NetAndPowerLogic netAndPowerLogic;
	/**
	 * Created eagerly at class load. Its field initializers, including the no-argument Handler,
	 * run on the thread that first touches this class, so that thread needs a Looper.
	 */
	private static final CheckCaltavioInternet cInternet = new CheckCaltavioInternet();

	public CheckCaltavioInternet() {
		// recallCallback is already assigned here, because instance field initializers run before
		// the constructor body.
		netAndPowerLogic = new NetAndPowerLogic(recallCallback);
	}

	public static CheckCaltavioInternet getInstance() {
		return cInternet;
	}

	public void startGetInternetStatus() {
		checkInternetHandler.sendEmptyMessage(GET_INTERNET_STATUS_TIMER);
	}

	public void pauseGetInternetStatus() {
		checkInternetHandler.removeMessages(GET_INTERNET_STATUS_TIMER);
		internetCallBack = null;
	}

	private Handler checkInternetHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GET_INTERNET_STATUS_TIMER:
				netAndPowerLogic.sendGetLedStatus();
				// Re-posting after each query keeps the poll going at 5000 ms intervals until
				// removeMessages in pauseGetInternetStatus cancels it.
				sendEmptyMessageDelayed(GET_INTERNET_STATUS_TIMER,
						PERIOD_TIME_GET_INTERNET_INFO);
				break;
			default:
				break;
			}
		}
	};

	private NetAndPowerLogic.RecallCallback recallCallback = new NetAndPowerLogic.RecallCallback() {
		@Override
		public void updateStatus(int internetStatus) {
			callbackInternetStatus(internetStatus);
		}
	};

	// status 0: network available, 1: network not available
	public void callbackInternetStatus(int internetStatus) {
		if (internetStatus == 0) {
			internetIsAvaible = true;
			if (internetCallBack != null) {
				internetCallBack
						.setinternetIcon(InternetStatus.NETWORK_AVAILABLE);
			}
		} else if (internetStatus == 1) {
			internetIsAvaible = false;
			if (internetCallBack != null) {
				internetCallBack
						.setinternetIcon(InternetStatus.NETWORK_NO_AVAILABLE);
			}
		}
	}
	public boolean isInternetIsAvaible() {
		return internetIsAvaible;
	}

	public void setNetStatusCallBack(InternetCallBack internetCallBack) {
		this.internetCallBack = internetCallBack;
	}
	public enum InternetStatus{
		NETWORK_AVAILABLE,
		NETWORK_NO_AVAILABLE,
	}
	public interface InternetCallBack{
		void setinternetIcon(InternetStatus internetStatus);
	}
}
