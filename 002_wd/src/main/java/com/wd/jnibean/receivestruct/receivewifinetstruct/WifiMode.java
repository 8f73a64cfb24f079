/*
 * Holds one mode code, starting at -1 (NONE). The constants are declared out of numeric order:
 * APCLIENT is 3 and 3G is 2.
 */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

public class WifiMode {
	private int mMode = WIFINET_WIFI_MODE_MODE_NONE;
	public final  static int WIFINET_WIFI_MODE_MODE_NONE =-1;
	public final  static int WIFINET_WIFI_MODE_MODE_BRIDGE = 0;
	public final  static int WIFINET_WIFI_MODE_MODE_ROUTER = 1;
	public final  static int WIFINET_WIFI_MODE_MODE_APCLIENT = 3;
	public final  static int WIFINET_WIFI_MODE_MODE_3G = 2;
	
	public int getMode() {
		return mMode;
	}

	/**
	 * Stores any int without checking it against the constants.
	 */
	public void setMode(int mode) {
		mMode = mode;
	}
}
