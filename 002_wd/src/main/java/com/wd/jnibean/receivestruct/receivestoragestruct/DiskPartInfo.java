/*
 * Describes one partition: an id, longs for start, end and size, strings for type, file system and
 * flag, a used flag, longs for total, free and unfree, and a path. Nothing here derives size from
 * start and end, or free from total. Longs start at 0, used at false and strings at null.
 */
package com.wd.jnibean.receivestruct.receivestoragestruct;

public class DiskPartInfo {
	private String mPartID;
	private long mStart = 0;
	private long mEnd = 0;
	private long mSize = 0;
	private String mPartType;
	private String mPartFS;
	private String mPartFlag;

	private boolean mUsed = false;

	/**
	 * These three are set separately; for example, setting total 100 and free 40 leaves unfree at
	 * 0 rather than 60.
	 */
	private long mTotal = 0;
	private long mFree = 0;
	private long mUnFree = 0;

	private String mPath;

	public String getPartID() {
		return mPartID;
	}

	public void setPartID(String mPartID) {
		this.mPartID = mPartID;
	}

	public long getStart() {
		return mStart;
	}

	public void setStart(long mStart) {
		this.mStart = mStart;
	}

	public long getEnd() {
		return mEnd;
	}

	public void setEnd(long mEnd) {
		this.mEnd = mEnd;
	}

	public long getSize() {
		return mSize;
	}

	public void setSize(long mSize) {
		this.mSize = mSize;
	}

	public String getPartType() {
		return mPartType;
	}

	public void setPartType(String mPartType) {
		this.mPartType = mPartType;
	}

	public String getPartFS() {
		return mPartFS;
	}

	public void setPartFS(String mPartFS) {
		this.mPartFS = mPartFS;
	}

	public String getPartFlag() {
		return mPartFlag;
	}

	public void setPartFlag(String mPartFlag) {
		this.mPartFlag = mPartFlag;
	}

	public boolean isUsed() {
		return mUsed;
	}

	public void setUsed(boolean mUsed) {
		this.mUsed = mUsed;
	}

	public long getTotal() {
		return mTotal;
	}

	public void setTotal(long mTotal) {
		this.mTotal = mTotal;
	}

	public long getFree() {
		return mFree;
	}

	public void setFree(long mFree) {
		this.mFree = mFree;
	}

	public long getUnFree() {
		return mUnFree;
	}

	public void setUnFree(long mUnFree) {
		this.mUnFree = mUnFree;
	}

	public String getPath() {
		return mPath;
	}

	public void setPath(String mPath) {
		this.mPath = mPath;
	}

}
