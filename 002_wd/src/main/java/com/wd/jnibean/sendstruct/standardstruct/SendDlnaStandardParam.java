/*
 * Holds the filter, sort criteria, requested count and starting index alongside a
 * SendStandardParam that no constructor creates. Callers build the param through
 * initSendStandardParam or hand one in through setSendStandardParam. Until then,
 * getSendStandardParam returns null.
 */
package com.wd.jnibean.sendstruct.standardstruct;

public class SendDlnaStandardParam {
	private SendStandardParam mSendStandardParam;
	/**
	 * Defaults are "*" for the filter and "+dc:title" for the sort criteria, with a requested
	 * count of -1 and a starting index of 0. Nothing here checks these values.
	 */
	private String mFilter = "*", mSortCriteria = "+dc:title";
	private long mRequestedCount = -1L, mStartingIndex = 0L;

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}

	public void initSendStandardParam(String mIP, int mPort, String mCspName, String mFName, String mOpt, String mFunc) {
		mSendStandardParam = new SendStandardParam(mIP, mPort, mCspName, mFName, mOpt, mFunc);
	}

	public String getFilter() {
		return mFilter;
	}

	public void setFilter(String mFilter) {
		this.mFilter = mFilter;
	}

	public String getSortCriteria() {
		return mSortCriteria;
	}

	public void setSortCriteria(String mSortCriteria) {
		this.mSortCriteria = mSortCriteria;
	}

	public long getRequestedCount() {
		return mRequestedCount;
	}

	public void setRequestedCount(long mRequestedCount) {
		this.mRequestedCount = mRequestedCount;
	}

	public long getStartingIndex() {
		return mStartingIndex;
	}

	public void setStartingIndex(long mStartingIndex) {
		this.mStartingIndex = mStartingIndex;
	}
}
