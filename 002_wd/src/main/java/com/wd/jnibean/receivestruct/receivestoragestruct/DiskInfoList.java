/*
 * Wraps a DiskInfo list that the constructor creates empty. addListDiskInfo appends to it and
 * clearList empties it in place. setmListDiskInfo swaps in another list, and both methods then act
 * on that one.
 */
package com.wd.jnibean.receivestruct.receivestoragestruct;

import java.util.ArrayList;
import java.util.List;

public class DiskInfoList {
	private List<DiskInfo> mListDiskInfo = null;

	public List<DiskInfo> getmListDiskInfo() {
		return mListDiskInfo;
	}

	public void setmListDiskInfo(List<DiskInfo> mListDiskInfo) {
		this.mListDiskInfo = mListDiskInfo;
	}

	public DiskInfoList() {
		mListDiskInfo = new ArrayList<DiskInfo>();
	}

	public void clearList() {
		mListDiskInfo.clear();

	}

	public void addListDiskInfo(DiskInfo DiskInfo) {
		mListDiskInfo.add(DiskInfo);
	}
}
