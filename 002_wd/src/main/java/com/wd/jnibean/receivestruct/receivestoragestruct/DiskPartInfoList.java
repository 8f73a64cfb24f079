/*
 * Describes one device's partition table: a device name, a table string, a size, two sector values
 * and a list of DiskPartInfo entries. The constructor installs an empty list through
 * setListDiskPartInfo, so addListPartInfo and clearList work at once. Both act on whatever list
 * the setter last installed and throw if that was null. getListDiskPartInfo returns the live list.
 */
package com.wd.jnibean.receivestruct.receivestoragestruct;

import java.util.ArrayList;
import java.util.List;

public class DiskPartInfoList {
	private String mDevName;
	private String mPartTable;
	private long mSize = 0;
	private long mLSector = 0;
	private long mPSector = 0;
	private List<DiskPartInfo> mListDiskPartInfo = null;

	public DiskPartInfoList() {
		setListDiskPartInfo(new ArrayList<DiskPartInfo>());
	}

	public void clearList() {
		mListDiskPartInfo.clear();
	}

	public void addListPartInfo(DiskPartInfo diskPartInfo) {
		mListDiskPartInfo.add(diskPartInfo);
	}

	public String getDevName() {
		return mDevName;
	}

	public void setDevName(String mDevName) {
		this.mDevName = mDevName;
	}

	public String getPartTable() {
		return mPartTable;
	}

	public void setPartTable(String mPartTable) {
		this.mPartTable = mPartTable;
	}

	public long getSize() {
		return mSize;
	}

	public void setSize(long mSize) {
		this.mSize = mSize;
	}

	public long getLSector() {
		return mLSector;
	}

	public void setLSector(long mLSector) {
		this.mLSector = mLSector;
	}

	public long getPSector() {
		return mPSector;
	}

	public void setPSector(long mPSector) {
		this.mPSector = mPSector;
	}

	public List<DiskPartInfo> getListDiskPartInfo() {
		return mListDiskPartInfo;
	}

	public void setListDiskPartInfo(List<DiskPartInfo> mListDiskPartInfo) {
		this.mListDiskPartInfo = mListDiskPartInfo;
	}

}
