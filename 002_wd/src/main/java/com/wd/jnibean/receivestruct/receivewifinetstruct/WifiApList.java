/*
 * Wraps a list of ApInfo records. The list starts as an empty ArrayList set by the constructor;
 * addListApInfo appends and clearListApInfo empties it.
 */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

import java.util.ArrayList;
import java.util.List;

public class WifiApList {
	public List<ApInfo> getApInfoList() {
		return mApInfoList;
	}

	public void setApInfoList(List<ApInfo> mApInfoList) {
		this.mApInfoList = mApInfoList;
	}

	public WifiApList() {
		super();
		 setApInfoList(new ArrayList<ApInfo>());
	}

	/**
	 * This null is assigned after super() but before the rest of the constructor body, so the
	 * constructor's ArrayList replaces it.
	 */
	private List<ApInfo> mApInfoList = null;
	public void addListApInfo(ApInfo ApInfo) {
		mApInfoList.add(ApInfo);
	}

	public void clearListApInfo() {
		mApInfoList.clear();
	}
}
