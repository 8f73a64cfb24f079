/*
 * Holds one finished Baidu download as strings for file name, size and a time value, with a
 * selection state that starts as NONE.
 */
package com.wd.jnibean.receivestruct.receiveBaidustruct;

public class BaiduFinishDownloadFile {
    private String mFilename = "";
    private String mSize = "";
    private String mLTime = "";
    private EelectType selectType = EelectType.NONE;
	/**
	 * The first argument becomes the file name; the time value and the selection state are left as
	 * they were.
	 */
	public void setValues(String mPath,String mSize) {
		this.mFilename = mPath;
		this.mSize = mSize;
	}
	
    /**
     * Same three states as the download-status enum but a separate type, so a value of one cannot
     * be assigned to the other.
     */
    public enum EelectType {
        NONE, SELECTED_TYPE, NO_SELECT_TYPE;
    }

    public String getLTime() {
        return mLTime;
    }

    public void setLTime(String mLtime) {
        this.mLTime = mLtime;
    }
  
    public String getFilename() {
        return mFilename;
    }

    public void setFilename(String mPath) {
        this.mFilename = mPath;
    }

  
    public String getSize() {
        return mSize;
    }

    public void setSize(String mSize) {
        this.mSize = mSize;
    }

    public EelectType getElectType() {
        return selectType;
    }

    public void setElectType(EelectType selectType) {
        this.selectType = selectType;
    }


}
