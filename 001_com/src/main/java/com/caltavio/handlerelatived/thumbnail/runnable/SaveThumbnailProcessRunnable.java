/*
 * Writes the bitmap to the file node's local save path, then starts a new GenerateDeviceThumbnail
 * for the same node so the thumbnail is shown.
 */
package com.caltavio.handlerelatived.thumbnail.runnable;

import android.graphics.Bitmap;

import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.thumbnail.GenerateDeviceThumbnail;
import com.caltavio.handlerelatived.thumbnail.base.GenerateThumbnailBase;
import com.caltavio.handlerelatived.thumbnail.decode.ThumbnailSaveToFileHandle;

public class SaveThumbnailProcessRunnable implements Runnable {

	protected FileNode fileNode = null;
	
	protected Bitmap bitmap = null;
	
	public SaveThumbnailProcessRunnable(FileNode fileNode, Bitmap bitmap)
	{
		this.fileNode = fileNode;
		this.bitmap = bitmap;
	}
	
	@Override
	public void run() {
		//保存缩略图文件
		ThumbnailSaveToFileHandle.saveThumbnailToFile(fileNode.getFileLocalSavePath(), bitmap);
		
		//回调显示缩略图
		GenerateThumbnailBase gThumbnailBase = new GenerateDeviceThumbnail();
		// Runs after the save so the file exists when generation starts; no extra data and no
		// parser are passed.
		gThumbnailBase.startToGenerateThumbnailFile(fileNode, null, null);
	}
}
