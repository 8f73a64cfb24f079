/*
 * Carries two integer connection modes, one for the device and one for the cloud server, plus a
 * server port, all set through the constructor.
 */
package com.wd.jnibean.registerinfo;

/*
 * [Explain]:the connection mode information
 */
public class ConnectMode {
	// Device connection mode
	private int mDeviceConnectMode;
	// Cloud server connection mode
	private int mCloudConnectMode;
	// Server port
	private int mServerPort;

	public ConnectMode(int devConnMode, int serverConnMode, int serverPort) {
		mDeviceConnectMode = devConnMode;
		mCloudConnectMode = serverConnMode;
		mServerPort = serverPort;
	}

	/**
	 * Copies the three values from another instance into this one in place, so every holder of
	 * this object sees the change. The argument must not be null, or the first getter call throws
	 * NullPointerException.
	 */
	public void copyValue(ConnectMode ConMode) {

		mDeviceConnectMode = ConMode.getDeviceConnectMode();
		mCloudConnectMode = ConMode.getCloudConnectMode();
		mServerPort = ConMode.getServerPort();
	}

	public int getDeviceConnectMode() {
		return mDeviceConnectMode;
	}

	public void setDeviceConnectMode(int mDeviceConnectMode) {
		this.mDeviceConnectMode = mDeviceConnectMode;
	}

	public int getCloudConnectMode() {
		return mCloudConnectMode;
	}

	public void setCloudConnectMode(int mCloudConnectMode) {
		this.mCloudConnectMode = mCloudConnectMode;
	}

	public int getServerPort() {
		return mServerPort;
	}

	public void setServerPort(int mServerPort) {
		this.mServerPort = mServerPort;
	}
}
