/*
 * Holds one device's details as fields that mirror the deviceinfo table columns, plus a port that
 * has no column there. saveAsDevicdInfo converts the bean into a DeviceInfo object. String fields
 * start as empty strings, so getters return "" rather than null until set. Setters store whatever
 * they are given, null included.
 */
package com.caltavio.handlerelatived.dbmanage.table;

import com.wd.jnibean.DeviceInfo;

/**
 * 设备信息数据对象
 */
public class DeviceInfoBean {

	public DeviceInfoBean () {

	}

	/**
	 * Default for mDevicePort when no port has been set.
	 */
	public static final int DEVICE_LOCAL_DEFAULT_PORT = 80;

	/** 设备ID */
	private int mDevID = 0;
	/** 设备SN */
	private String mDeviceSN = "";
	/** 设备IP */
	private String mDeviceIP = "";
	/** 设备名称 */
	private String mDeviceName = "";
	/** 设备版本 */
	private String mDeviceVersion = "";
	/** 厂商 */
	private String mDeviceVendor = "";
	/** MAC地址0 */
	private String mDeviceMac0 = "";
	/** MAC地址1 */
	private String mDeviceMac1 = "";
	/** XLSN号 */
	private String mDeviceXLSN = "";
	/** 模块 */
	private String mDeviceModules = "";
	/** 设备类型 */
	private String mDeviceTypeLine = "";
	/** 设备兼容 */
	private String mDeviceCompatibility = "";

	/**
	 * The port lives only in memory: deviceinfo has no port column, and neither toString nor
	 * saveAsDevicdInfo uses it.
	 */
	private int mDevicePort = DEVICE_LOCAL_DEFAULT_PORT;

	public int getPort () {
		return mDevicePort;
	}

	public void setPort (int mDevicePort) {
		this.mDevicePort = mDevicePort;
	}

	/**
	 * Starts at 0 until set. In the table, devID is the autoincrement primary key of deviceinfo.
	 */
	public int getDevID () {
		return mDevID;
	}

	public void setDevID (int mDevID) {
		this.mDevID = mDevID;
	}

	public String getDeviceSN () {
		return mDeviceSN;
	}

	public void setDeviceSN (String mDeviceSN) {
		this.mDeviceSN = mDeviceSN;
	}

	public String getDeviceIP () {
		return mDeviceIP;
	}

	public void setDeviceIP (String mDeviceIP) {
		this.mDeviceIP = mDeviceIP;
	}

	public String getDeviceName () {
		return mDeviceName;
	}

	public void setDeviceName (String mDeviceName) {
		this.mDeviceName = mDeviceName;
	}

	public String getDeviceVersion () {
		return mDeviceVersion;
	}

	public void setDeviceVersion (String mDeviceVersion) {
		this.mDeviceVersion = mDeviceVersion;
	}

	public String getDeviceVendor () {
		return mDeviceVendor;
	}

	public void setDeviceVendor (String mDeviceVendor) {
		this.mDeviceVendor = mDeviceVendor;
	}

	public String getDeviceMac0 () {
		return mDeviceMac0;
	}

	public void setDeviceMac0 (String mDeviceMac0) {
		this.mDeviceMac0 = mDeviceMac0;
	}

	public String getDeviceMac1 () {
		return mDeviceMac1;
	}

	public void setDeviceMac1 (String mDeviceMac1) {
		this.mDeviceMac1 = mDeviceMac1;
	}

	public String getDeviceXLSN () {
		return mDeviceXLSN;
	}

	public void setDeviceXLSN (String mDeviceXLSN) {
		this.mDeviceXLSN = mDeviceXLSN;
	}

	public String getDeviceModules () {
		return mDeviceModules;
	}

	public void setDeviceModules (String mDeviceModules) {
		this.mDeviceModules = mDeviceModules;
	}

	public String getDeviceTypeLine () {
		return mDeviceTypeLine;
	}

	public void setDeviceTypeLine (String mDeviceTypeLine) {
		this.mDeviceTypeLine = mDeviceTypeLine;
	}

	public String getDeviceCompatibility () {
		return mDeviceCompatibility;
	}

	public void setDeviceCompatibility (String mDeviceCompatibility) {
		this.mDeviceCompatibility = mDeviceCompatibility;
	}

	/**
	 * Copies only SN, IP, name, version and vendor. MAC addresses, XLSN, modules, compatibility,
	 * devID and port are not carried over. Type line and model are set to "" and the current
	 * operation to 0, whatever this bean holds.
	 */
	public DeviceInfo saveAsDevicdInfo () {
		DeviceInfo dev = new DeviceInfo ();
		// The serial number, not mDevID, becomes the DeviceInfo id.
		dev.setmId (getDeviceSN ());
		dev.setmIp (getDeviceIP ());
		dev.setmName (getDeviceName ());
		dev.setVersion (getDeviceVersion ());
		dev.setmFactory (getDeviceVendor ());
		dev.setDTypeLine ("");
		/* 设置当前操作 */
		dev.setmCurOpt (0);
		/* 设备型号 */
		dev.setmDType ("");
		return dev;
	}

	@Override
	public String toString () {
		// Leaves out mDevicePort.
		return "DeviceInfoBean [mDevID=" + mDevID + ", mDeviceSN=" + mDeviceSN + ", mDeviceIP=" + mDeviceIP + ", mDeviceName=" + mDeviceName
		        + ", mDeviceVersion=" + mDeviceVersion + ", mDeviceVendor=" + mDeviceVendor + ", mDeviceMac0=" + mDeviceMac0 + ", mDeviceMac1="
		        + mDeviceMac1 + ", mDeviceXLSN=" + mDeviceXLSN + ", mDeviceModules=" + mDeviceModules + ", mDeviceTypeLine=" + mDeviceTypeLine
		        + ", mDeviceCompatibility=" + mDeviceCompatibility + "]";
	}
}
