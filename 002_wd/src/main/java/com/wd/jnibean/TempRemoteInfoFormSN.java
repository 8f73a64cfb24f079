/*
 * Carries a device ID together with a server-side device ID and license, all strings that start as
 * "" rather than null.
 */
package com.wd.jnibean;

public class TempRemoteInfoFormSN {
	private String devId = "";
	private String serverDevId = "";
	private String serverLicense = "";

	public String getDevId() {
		return devId;
	}

	public void setDevId(String DevId) {
		devId = DevId;
	}

	public String getServerDevId() {
		return serverDevId;
	}

	public void setServerDevId(String serverDevId) {
		this.serverDevId = serverDevId;
	}

	public String getServerLicense() {
		return serverLicense;
	}

	public void setServerLicense(String serverLicense) {
		this.serverLicense = serverLicense;
	}

	/**
	 * Sets both server values in one call and leaves devId unchanged.
	 */
	public void setDeviceIDAndLicense(String serverDevId, String serverLicense) {
		this.serverDevId = serverDevId;
		this.serverLicense = serverLicense;
	}
}
