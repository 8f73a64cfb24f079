/*
 * A mutable record for one file in a transfer list: its download URL, name, transferred and total
 * sizes, speed, status and selection flag. Sizes and speed are held as display strings rather than
 * numbers, so callers format them before setting them, and the adapter shows them unchanged.
 */
package com.caltavio.transfer.view;

public class DownloadFileBean {
	
	private String downloadUrl; //下载地址
	private String fileName; //文件名称
	private String transferingSize;//当前传输了多少
	private String fileSize; //文件总大小
	private String transferSpeed; //当前传输速度
	private TransferStatus transferStatus; //传输状态

	/**
	 * Starts as false and changes only through setSelect.
	 */
	private boolean isSelect; //是否被选中
	
	public String getDownloadUrl() {
		return downloadUrl;
	}
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getTransferingSize() {
		return transferingSize;
	}
	public void setTransferingSize(String transferingSize) {
		this.transferingSize = transferingSize;
	}
	public String getFileSize() {
		return fileSize;
	}
	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}
	public String getTransferSpeed() {
		return transferSpeed;
	}
	public void setTransferSpeed(String transferSpeed) {
		this.transferSpeed = transferSpeed;
	}
	public TransferStatus getTransferStatus() {
		return transferStatus;
	}
	public void setTransferStatus(TransferStatus transferStatus) {
		this.transferStatus = transferStatus;
	}
	public boolean isSelect() {
		return isSelect;
	}
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	
	/**
	 * The record's transfer state. Nothing here sets a default, so a new bean's status is null
	 * until setTransferStatus is called.
	 */
	public static enum TransferStatus{
		UPLOAD,DOWNLOAD,TRANSFER_FAILED
	}
	
}
