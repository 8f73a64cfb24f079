/*
 * Holds one download row's display data: file name, progress, speed and time as ready-made strings
 * plus a DownloadStatus, with plain getters and setters and a toString that prints every field.
 */
package com.caltavio.viewrelatived.download.adapter.item;

public class DownloadCompleteItem {
	private String downloadFileName;
	private String progress;
	private String downloadSpeed;
	private DownloadStatus status;
	private String downloadTime;

	public String getDownloadFileName() {
		return downloadFileName;
	}
	
	public String getProgress() {
		return progress;
	}
	
	public String getDownloadSpeed() {
		return downloadSpeed;
	}
	
	public DownloadStatus getStatus() {
		return status;
	}
	
	public String getDownloadTime() {
		return downloadTime;
	}
	
	public void setDownloadFileName(String downloadFileName) {
		this.downloadFileName = downloadFileName;
	}
	
	public void setProgress(String progress) {
		this.progress = progress;
	}
	
	public void setDownloadSpeed(String downloadSpeed) {
		this.downloadSpeed = downloadSpeed;
	}
	
	public void setStatus(DownloadStatus status) {
		this.status = status;
	}
	
	public void setDownloadTime(String downloadTime) {
		this.downloadTime = downloadTime;
	}
	
	@Override
	public String toString() {
		return "DownloadCompleteItem [downloadFileName=" + downloadFileName + ", progress=" + progress + ", downloadSpeed="
				+ downloadSpeed + ", status=" + status + ", downloadTime=" + downloadTime + "]";
	}
	
	/**
	 * Four states; toString prints the constant's name, since Enum.toString returns the name and
	 * it is not overridden here.
	 */
	public enum DownloadStatus{
		start,
		pause,
		wait,
		downloading;
	}
}
