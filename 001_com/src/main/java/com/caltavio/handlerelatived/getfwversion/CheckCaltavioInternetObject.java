/*
 * One-shot variant of the network check. Each startGetInternetStatus sends a single status query,
 * and the reply updates the cached flag and notifies the callback fixed at construction. The flag
 * stays false until a reply reports 0, and codes other than 0 or 1 change nothing.
 */
package com.caltavio.handlerelatived.getfwversion;

import com.caltavio.viewrelatived.more.view.NetAndPowerLogic;

public class CheckCaltavioInternetObject {

	private boolean internetIsAvaible = false;
	private InternetObjectCallBack internetCallBack;

	private NetAndPowerLogic netAndPowerLogic;

	public CheckCaltavioInternetObject(InternetObjectCallBack internetCallBack) {
		this.internetCallBack = internetCallBack;
		// recallCallback is non-null here, since field initializers run before the constructor
		// body.
		netAndPowerLogic = new NetAndPowerLogic(recallCallback);
	}

	public void startGetInternetStatus() {
		netAndPowerLogic.sendGetLedStatus();
	}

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
						.setinternetIcon(InternetObjectStatus.NETWORK_AVAILABLE);
			}
		} else if (internetStatus == 1) {
			internetIsAvaible = false;
			if (internetCallBack != null) {
				internetCallBack
						.setinternetIcon(InternetObjectStatus.NETWORK_NO_AVAILABLE);
			}
		}
	}

	/**
	 * Returns the last reported state, which is false before any reply.
	 */
	public boolean isInternetIsAvaible() {
		return internetIsAvaible;
	}

	public enum InternetObjectStatus {
		NETWORK_AVAILABLE, NETWORK_NO_AVAILABLE,
	}

	public interface InternetObjectCallBack {
		void setinternetIcon(InternetObjectStatus internetStatus);
	}

}
