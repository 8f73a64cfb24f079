/*
 * Holds a library version string and a protocol version string, both null until set. setVersions
 * fills both at once, and the other setters fill one each.
 */
package com.wd.jnibean;

public class VersionInfo {
	String mLibversion;
	String mProtocolVersion;

	public void setVersions(String libver, String protver) {
		mLibversion = libver;
		mProtocolVersion = protver;
	}

	public String getLibversion() {
		return mLibversion;
	}

	public void setLibversion(String mLibversion) {
		this.mLibversion = mLibversion;
	}

	public String getProtocolVersion() {
		return mProtocolVersion;
	}

	public void setProtocolVersion(String mProtocolVersion) {
		this.mProtocolVersion = mProtocolVersion;
	}
}
