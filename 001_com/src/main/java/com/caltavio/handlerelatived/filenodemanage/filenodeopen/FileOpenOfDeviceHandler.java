/*
 * Opens files that live on the device. Media files are opened from a Uri parsed straight from the
 * node's path, with no download. Other files are first downloaded through DownloadFileProgressPop.
 * On success the popup closes and the local copy goes through openFileHandler; on failure the
 * popup only closes.
 */
package com.caltavio.handlerelatived.filenodemanage.filenodeopen;

import android.net.Uri;
import android.view.View;

import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.filenodemanage.FileNodeArrayManage;

import java.io.File;

public class FileOpenOfDeviceHandler extends FileOpenHandler {
	/**
	 * 下载文件进度显示pop
	 */
	private DownloadFileProgressPop downloadFileProgressPop;
	
	/**
	 * 接口用于下载文件完成后回调处理
	 */
	IDownloadFileProgress iDownloadFileProgress = new IDownloadFileProgress() {
		
		@Override
		public void downloadFileSuccess(String filePath) {
			// Runs from the popup's Handler after the constructor in startOpenFile has returned,
			// so downloadFileProgressPop is already assigned.
			downloadFileProgressPop.closeMenuPopWin();
			Uri uri = Uri.fromFile(new File(filePath));
			openFileHandler(uri);			
		}
		
		@Override
		public void downloadFileFailed() {
			downloadFileProgressPop.closeMenuPopWin();
		}
	};
	
	public FileOpenOfDeviceHandler(FileNode currOpenFileNode, View parentView,FileNodeArrayManage fileNodeArrayManage) {
		super(currOpenFileNode, parentView,fileNodeArrayManage);
	}
	
	@Override
	protected void startOpenMediaFile() {
		Uri uri = Uri.parse(currentOpenFileNode.getFilePath());
		openFileHandler(uri);
	}
	
	@Override
	protected void startOpenFile() {
		// Constructing the popup already starts the download; openMenuPopWin then shows it.
		downloadFileProgressPop = new DownloadFileProgressPop(mParentView, iDownloadFileProgress, currentOpenFileNode);
		downloadFileProgressPop.openMenuPopWin();
	}
	
	
}
