/*
 * Plain serializable value object for one transfer task. Every field has a bare getter and setter
 * with no validation, conversion or defaults beyond Java's zero values. A fresh instance therefore
 * has ids of 0, null strings and false flags until a caller fills it.
 */
package com.caltavio.transfer.handlemode;

import java.io.Serializable;

/**
 * 传输任务: copytaskinfo 表的一行 (CopyTaskInfoDataOpt 读写), 另带内存中的批次号、
 * 目标已存在时的处理方式 (0 询问, 1 覆盖, 2 取消), 完成后两侧列表的刷新标记和界面的选中状态
 */
public class CopyTaskInfoBean implements Serializable {

	/**
	 * Fixed version id: Java serialization rejects a stream whose id differs, so change it only
	 * when older serialized tasks must be refused.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The int ids, type codes and status values start at 0, so a stored 0 cannot be told apart
	 * from a value that was never set.
	 */
	private int taskID;
	private int userID;
	private int taskType;
	private int operateType;
	private String fileFolder;
	private String fileName;
	private String saveFolder;
	private String saveName;
	/**
	 * The size is kept as a String, so sorting or summing sizes needs parsing first; the bean
	 * never converts it.
	 */
	private String fileSize;
	private int status;
	private int progerss;
	private int errorCode;
	/**
	 * Any int is accepted here, and values outside the three listed in the class comment are
	 * stored as given.
	 */
	private int replaceType;
	private long batch;
	private int updateStatus;
	private boolean folder;
	private boolean select;

	public int getTaskID() {
		return taskID;
	}
	public void setTaskID(int taskID) {
		this.taskID = taskID;
	}

	public int getUserID() {
		return userID;
	}
	public void setUserID(int userID) {
		this.userID = userID;
	}

	public int getTaskType() {
		return taskType;
	}
	public void setTaskType(int taskType) {
		this.taskType = taskType;
	}

	public int getOperateType() {
		return operateType;
	}
	public void setOperateType(int operateType) {
		this.operateType = operateType;
	}

	public String getFileFolder() {
		return fileFolder;
	}
	public void setFileFolder(String fileFolder) {
		this.fileFolder = fileFolder;
	}

	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getSaveFolder() {
		return saveFolder;
	}
	public void setSaveFolder(String saveFolder) {
		this.saveFolder = saveFolder;
	}

	public String getSaveName() {
		return saveName;
	}
	public void setSaveName(String saveName) {
		this.saveName = saveName;
	}

	public String getFileSize() {
		return fileSize;
	}
	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}

	public int getProgerss() {
		return progerss;
	}
	public void setProgerss(int progerss) {
		this.progerss = progerss;
	}

	public int getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getReplaceType() {
		return replaceType;
	}
	public void setReplaceType(int replaceType) {
		this.replaceType = replaceType;
	}

	public long getBatch() {
		return batch;
	}
	public void setBatch(long batch) {
		this.batch = batch;
	}

	public int getUpdateStatus() {
		return updateStatus;
	}
	public void setUpdateStatus(int updateStatus) {
		this.updateStatus = updateStatus;
	}

	public boolean isFolder() {
		return folder;
	}
	public void setFolder(boolean folder) {
		this.folder = folder;
	}

	public boolean isSelect() {
		return select;
	}
	public void setSelect(boolean select) {
		this.select = select;
	}
}
