/*
 * Carries one row of the dlnafileinfo table as fields with getters and setters. The fields have no
 * initializers, so strings start as null and ints as 0. For the save type, 0 equals
 * DLNA_FILE_SAVE_TYPE_NONE.
 */
package com.caltavio.handlerelatived.dbmanage.table;

/**
 * DLNA文件信息数据对象
 */
public class DlnaFileInfoBean {

	public DlnaFileInfoBean () {

	}

	/**
	 * Allowed values for mSaveType: none, the top-25 list, or favourites.
	 */
	public static final int DLNA_FILE_SAVE_TYPE_NONE = 0;
	public static final int DLNA_FILE_SAVE_TYPE_TOP25 = 1;
	public static final int DLNA_FILE_SAVE_TYPE_FAVORITE = 2;
	/**
	 * Length of the top-25 list. Nothing in this class enforces it.
	 */
	public static final int DLNA_TOP25_SIZE = 25;

	private int mFileID;
	private int mUserID;
	private String mFilePath;
	private String mFileName;
	/**
	 * Size and time are kept as text, like the fileSize and fileTime columns, so comparing them by
	 * value needs parsing first.
	 */
	private String mFileSize;
	private String mFileTime;
	private int mFileType;
	private int mSaveType;
	/**
	 * An int, not a boolean, to match the isLocal integer column. getIslocal returns it unchanged.
	 */
	private int mIsLocal;
	private int mFileOriginType;

	public int getFileID () {
		return mFileID;
	}

	public void setFileID (int fileID) {
		this.mFileID = fileID;
	}

	public int getUserID () {
		return mUserID;
	}

	public void setUserID (int mUserID) {
		this.mUserID = mUserID;
	}

	public String getFilePath () {
		return mFilePath;
	}

	public void setFilePath (String filePath) {
		this.mFilePath = filePath;
	}

	public String getFileName () {
		return mFileName;
	}

	public void setFileName (String fileName) {
		this.mFileName = fileName;
	}

	public String getFileSize () {
		return mFileSize;
	}

	public void setFileSize (String fileSize) {
		this.mFileSize = fileSize;
	}

	public String getFileTime () {
		return mFileTime;
	}

	public void setFileTime (String fileTime) {
		this.mFileTime = fileTime;
	}

	public int getFileType () {
		return mFileType;
	}

	public void setFileType (int mFileType) {
		this.mFileType = mFileType;
	}

	/**
	 * @return the saveType
	 */
	public int getSaveType () {
		return mSaveType;
	}

	/**
	 * @param saveType the saveType to set
	 */
	public void setSaveType (int saveType) {
		this.mSaveType = saveType;
	}

	/**
	 * @return the islocal
	 */
	public int getIslocal () {
		return mIsLocal;
	}

	/**
	 * @param islocal the islocal to set
	 */
	public void setIslocal (int islocal) {
		this.mIsLocal = islocal;
	}

	/**
	 * @return the fileOriginType
	 */
	public int getFileOriginType () {
		return mFileOriginType;
	}

	public void setFileOriginType (int mFileOriginType) {
		this.mFileOriginType = mFileOriginType;
	}
}
