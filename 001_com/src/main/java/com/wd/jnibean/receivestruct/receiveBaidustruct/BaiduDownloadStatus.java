/*
 * Holds one Baidu download entry as received: path, size, status and a current-download value, all
 * kept as strings, plus a selection state. Fields start as empty strings and NONE, so getters
 * return null only if a setter was given null.
 */
package com.wd.jnibean.receivestruct.receiveBaidustruct;

public class BaiduDownloadStatus {
    private String mPath = "";
    /**
     * Selection state for the entry; NONE is the default until setSelectType is called.
     */
    public  enum  EselectType{
        NONE,
        SELECTED_TYPE,
        NO_SELECT_TYPE;

    }


    private String mSize = "";
    private String mStatus = "";
    private String mDLNow = "";
    private EselectType selectType = EselectType.NONE;
	/**
	 * Sets three fields in one call; the download-now value and the selection state keep their
	 * earlier values.
	 */
	public void setValues(String mPath,String mSize,String mStatus) {
		this.mPath = mPath;
		this.mSize = mSize;
		this.mStatus = mStatus;
	}
    public String getDLNow() {
        return mDLNow;
    }

    public void setDLNow(String DLNow) {
        this.mDLNow = DLNow;
    }
  
    public String getPath() {
        return mPath;
    }

    public void setPath(String mPath) {
        this.mPath = mPath;
    }

  
    public String getSize() {
        return mSize;
    }

    public void setSize(String mSize) {
        this.mSize = mSize;
    }

   
    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String mStatus) {
        this.mStatus = mStatus;
    }

    public EselectType getSelectType() {
        return selectType;
    }

    public void setSelectType(EselectType selectType) {
        this.selectType = selectType;
    }


}
