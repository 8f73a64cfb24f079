/*
 * Builds and saves thumbnails for a single FileNode and reports the outcome to a
 * ThumbnailProcessInstanceBase delegate. A start method first stores the node, the delegate and
 * the optional view callback in public fields, then hands this object to a
 * GenerateThumbnailRunnable, either on a new thread or on the caller's thread.
 * startGenerateThumbnailForLocalFile picks the picture, music or video path from the node's type
 * mark. Each path turns bitmaps into status codes through saveThumbnailToFile and ends in
 * finishGenerateThumbnailHandle, which passes a success flag and the stored view callback to the
 * delegate.
 */
package com.caltavio.handlerelatived.thumbnail.base;

import android.graphics.Bitmap;
import android.os.Looper;

import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.thumbnail.ThumbnailProcessInstanceBase;
import com.caltavio.handlerelatived.thumbnail.decode.GenerateThumb;
import com.caltavio.handlerelatived.thumbnail.decode.GenerateThumb.ThumbQuality;
import com.caltavio.handlerelatived.thumbnail.decode.ThumbnailSaveToFileHandle;
import com.caltavio.handlerelatived.thumbnail.imp.GenerateThumbnailImp;
import com.caltavio.handlerelatived.thumbnail.runnable.GenerateThumbnailRunnable;
import com.caltavio.handlerelatived.thumbnail.utils.RecyleCacheBitmap;
import com.caltavio.viewrelatived.baseframeview.imp.IThumbImageHandleNotifyDelegate;

import java.io.File;

public class GenerateThumbnailBase implements GenerateThumbnailImp {
	
	/**
	 * Consecutive type codes 80, 81 and 82 for photo, music and video work.
	 */
	public static final int THUMBNAIL_HANDLE_FOR_PHOTO = 80;
	public static final int THUMBNAIL_HANDLE_FOR_MUSIC = THUMBNAIL_HANDLE_FOR_PHOTO + 1;
	public static final int THUMBNAIL_HANDLE_FOR_VIDEO = THUMBNAIL_HANDLE_FOR_MUSIC + 1;
	
	/**
	 * Status codes from saveThumbnailToFile: odd values mean success and even values mean failure,
	 * with 1 and 2 for low quality and 3 and 4 for HD; a picture run that skips HD holds 0 until
	 * the low step sets it.
	 */
	public static final int THUMBNAIL_LOW_HANDLE_SUCCESS = 1;
	public static final int THUMBNAIL_LOW_HANDLE_FAILED = 2;
	public static final int THUMBNAIL_HD_HANDLE_SUCCESS = 3;
	public static final int THUMBNAIL_HD_HANDLE_FAILED = 4;
	
	
	public FileNode fileNode;
	public ThumbnailProcessInstanceBase delegate;
	
	/**
	 * Kept across calls: a null showThumbView in a later start leaves the previous callback here,
	 * and a non-null one that does not implement IThumbImageHandleNotifyDelegate throws
	 * ClassCastException at the cast.
	 */
	public IThumbImageHandleNotifyDelegate showThumbViewCallback;
	public boolean isGeneSuccessful = false;
	@Override
	public void startThreadToGenerateThumbnailFile(
			FileNode fileNode, 
			Object showThumbView,
			ThumbnailProcessInstanceBase delegate) {
		// These fields must be set before the runnable starts, since the generation methods read
		// fileNode and delegate from this object rather than from arguments.
		this.fileNode = fileNode;
		if(showThumbView != null){
			showThumbViewCallback = (IThumbImageHandleNotifyDelegate) showThumbView;
		}
		
		this.delegate = delegate;
		
		// 文件类型 2：照片，6：视频
		int workType = 1;
		// Only mark 6 yields work type 2; every other mark, including music and mark 7, yields 1.
		if(this.fileNode.getFileTypeMarked() == 2){
			workType = 1;
		}else if(this.fileNode.getFileTypeMarked() == 6) {
			workType = 2;
		}
		GenerateThumbnailRunnable threadHandle = new GenerateThumbnailRunnable(this, workType);
		// A fresh thread per call; this method returns at once without waiting for the runnable.
		Thread thread = new Thread(threadHandle);
		thread.start();
		
	}
	
	public void startToGenerateThumbnailFile(
			FileNode fileNode, 
			Object showThumbView,
			ThumbnailProcessInstanceBase delegate) {
		this.fileNode = fileNode;
		if(showThumbView != null){
			showThumbViewCallback = (IThumbImageHandleNotifyDelegate) showThumbView;
		}
		
		this.delegate = delegate;
		
		// 文件类型 2：照片，6：视频
		int workType = 1;
		if(this.fileNode.getFileTypeMarked() == 2){
			workType = 1;
		}else if(this.fileNode.getFileTypeMarked() == 6) {
			workType = 2;
		}
		GenerateThumbnailRunnable threadHandle = new GenerateThumbnailRunnable(this, workType);
		// run() executes on the calling thread, so this method blocks until the runnable finishes.
		threadHandle.run();
		
	}

	@Override
	public void startGenerateThumbnailForFileNode() {
		startGenerateThumbnailForLocalFile();
		
	}
	
	@Override
	public void finishGenerateThumbnailHandle(int isGeneSuccessful) {
		// Both the low-success and HD-success codes count as success.
		boolean isScuccess = isGeneSuccessful == THUMBNAIL_LOW_HANDLE_SUCCESS
				|| isGeneSuccessful == THUMBNAIL_HD_HANDLE_SUCCESS;
		// delegate is used without a null check here, so a start method must have set it first.
		delegate.finishSingleThumbnailProcess(isScuccess, showThumbViewCallback);
	}
	
	@Override
	public void startGenerateThumbnailForLocalFile() {
		// Dispatches on the type mark: 2 and 3 take the picture path, 4 and 5 music, 6 and 7
		// video; any other mark produces nothing and sends no finish callback.
		String filePath = fileNode.getFileLocalSavePath();
		String thumbnailLowPath = fileNode.getFileThumbnailLocalSavePath();
		String thumbnailHDPath = fileNode.getFileHDThumbnailLocalSavePath();
		// 文件类型 2/3：照片，4/5：音乐，6/7：视频
		if(this.fileNode.getFileTypeMarked() == 2 || this.fileNode.getFileTypeMarked() == 3){
			generateThumbnailForPictureFile(filePath, thumbnailHDPath, thumbnailLowPath);
		}else if(this.fileNode.getFileTypeMarked() == 4 || this.fileNode.getFileTypeMarked() == 5){
			generateThumbnailForMP3File(filePath, thumbnailLowPath);
		}else if(this.fileNode.getFileTypeMarked() == 6 || this.fileNode.getFileTypeMarked() == 7){
			// The video path decodes from getFilePath, not from the local save path used for
			// pictures and music.
			generateThumbnailForVideoFile(fileNode.getFilePath(), thumbnailLowPath);
		}
	}
	
	@Override
	public int generateThumbnailForPictureFile(String filePath, String thumbnailHDPath, String thumbnailLowPath) {
		Bitmap hdTHumbnail = null;
		Bitmap smallTHumbnail = null;
		int isSuccess = 0;
		String tempHDorOrigalPath = filePath;
		try {
			// HD is tried only when UtilTools.isLoadingHDThumb accepts the file size; otherwise
			// isSuccess stays 0 and the low thumbnail is decoded from the original file.
			if (UtilTools.isLoadingHDThumb(fileNode.getFileSize())) 
			{
				hdTHumbnail = GenerateThumb.getPictureFileThumb(filePath, GenerateThumb.ThumbQuality.high);
				isSuccess = saveThumbnailToFile(GenerateThumb.ThumbQuality.high, hdTHumbnail, thumbnailHDPath);
				RecyleCacheBitmap.recyleMD5File(filePath);
			}
	
			// After an HD save the low thumbnail is decoded from the smaller HD file instead of
			// the original.
			if (isSuccess == THUMBNAIL_HD_HANDLE_SUCCESS)
			{
				tempHDorOrigalPath = thumbnailHDPath;
				LogSH.writeMsg(this, LogSH.MODE_THUMBNAIL, "有大的缩略图");
			} 
			else if (isSuccess == THUMBNAIL_HD_HANDLE_FAILED)
			{ 
				tempHDorOrigalPath = "";
				LogSH.writeMsg(this, LogSH.MODE_THUMBNAIL, "没有有大的缩略图");
			}
		
			
			File mHDThumbnailFile = new File(tempHDorOrigalPath);
			
			// A missing source file reports HD failure even when no HD step ran; a present source
			// whose size UtilTools.isLoadingOrigalPicture rejects reports low failure.
			if(mHDThumbnailFile.exists())
			{
				if(UtilTools.isLoadingOrigalPicture(fileNode.getFileSize())){
					smallTHumbnail = GenerateThumb.getPictureFileThumb(tempHDorOrigalPath, GenerateThumb.ThumbQuality.low);
					isSuccess = saveThumbnailToFile(GenerateThumb.ThumbQuality.low, smallTHumbnail, thumbnailLowPath);
				}else{
					isSuccess = THUMBNAIL_LOW_HANDLE_FAILED;
				}
			}else{
				isSuccess = THUMBNAIL_HD_HANDLE_FAILED;
			}
			
			// The on-disk check overrides earlier codes: without a low thumbnail file the run
			// counts as a low failure, whatever the HD step returned.
			File mLowFile = new File(thumbnailLowPath);
			if(mLowFile.exists())
			{
				LogSH.writeMsg(this, LogSH.MODE_THUMBNAIL, "有LOW的缩略图");
			}
			else
			{ 
				isSuccess = THUMBNAIL_LOW_HANDLE_FAILED;
				LogSH.writeMsg(this, LogSH.MODE_THUMBNAIL, "没有有LOW的缩略图");
			}
			// 当生成低质量图的时候生成缩略图完成；
			if (isSuccess == THUMBNAIL_LOW_HANDLE_SUCCESS){
				// A changed source path means the low thumbnail came from the HD file, which
				// finishGenerateThumbnailHandle also reports as success.
				if(!tempHDorOrigalPath.equals(filePath)){
					finishGenerateThumbnailHandle(THUMBNAIL_HD_HANDLE_SUCCESS);
				}else{
					finishGenerateThumbnailHandle(THUMBNAIL_LOW_HANDLE_SUCCESS);
				}
			}else{
				finishGenerateThumbnailHandle(isSuccess);
			}
		} catch (OutOfMemoryError oom) {
			// Running out of memory skips finishGenerateThumbnailHandle; the delegate is told of
			// failure directly, and the method returns whatever code was last set.
			LogSH.writeMsg(oom);
			if(delegate != null){
				delegate.finishSingleThumbnailProcess(false, showThumbViewCallback);
			}
		}
		// Example: HD saves (3), the source becomes the HD path, the low save gives 1, the paths
		// differ, so 3 is reported and 1 returned.
		return isSuccess;
	}
	
	@Override
	public int generateThumbnailForMP3File(String filePath, String thumbPath) {
		Bitmap tempBitmap = GenerateThumb.getMusicFileThumb(filePath);
		// A null bitmap from the decoder yields THUMBNAIL_LOW_HANDLE_FAILED, which is passed on
		// unchanged.
		int isSuccess = saveThumbnailToFile(GenerateThumb.ThumbQuality.low, tempBitmap, thumbPath);
		finishGenerateThumbnailHandle(isSuccess);
		return isSuccess;
	}
	
	@Override
	public int generateThumbnailForVideoFile(String filePath, String thumbPath) {
		// Looper.prepare throws if this thread already has a Looper, so this method needs a thread
		// without one.
		Looper.prepare();
		
		Bitmap tempBitmap = GenerateThumb.getVideoFileThumb(filePath);
		int isSuccess = saveThumbnailToFile(ThumbQuality.low, tempBitmap, thumbPath);
		if (isSuccess == THUMBNAIL_LOW_HANDLE_SUCCESS){
			finishGenerateThumbnailHandle(THUMBNAIL_LOW_HANDLE_SUCCESS);
		}else{
			LogSH.writeMsg(this, LogSH.MODE_THUMBNAIL, "进入了视频播放器界面!");
			finishGenerateThumbnailHandle(isSuccess);
		}
		LogSH.writeMsg(this, LogSH.MODE_THUMBNAIL, "视频缩略图完成!");
		
		// Looper.loop blocks until this thread's Looper is quit, so the log below and the return
		// come only after that; the finish callback has already been sent.
		Looper.loop();
		
		
		LogSH.writeMsg(this, LogSH.MODE_THUMBNAIL, "开始下一个视频缩略图的处理!");
		return isSuccess;
	}
	
	/**
	 * 将得到的Bitmap保存到磁盘上，并循环释放掉其占用的内存
	 * @param thumbnailPath
	 *      缩略图的磁盘路径
	 * @param tempBitmap
	 *      要保存的Bitmap图片对象
	 * @return
	 *    1,低清成功；2,低清失败；
	 *    3,高清成功；4,高清失败；
	 */
	private int saveThumbnailToFile(ThumbQuality tQuality, Bitmap tempBitmap, String thumbnailPath){
		int isSuccess = 0;
		if (tempBitmap != null) {
			if (ThumbnailSaveToFileHandle.saveThumbnailToFile(thumbnailPath, tempBitmap)) {// 缩放的图片部为空则保存入文件中；
				if(tQuality == ThumbQuality.low){
					isSuccess = THUMBNAIL_LOW_HANDLE_SUCCESS;
				}else if(tQuality == ThumbQuality.high){
					isSuccess = THUMBNAIL_HD_HANDLE_SUCCESS;
				}
			}else{
				if(tQuality == ThumbQuality.low){
					isSuccess = THUMBNAIL_LOW_HANDLE_FAILED;
				}else if(tQuality == ThumbQuality.high){
					isSuccess = THUMBNAIL_HD_HANDLE_FAILED;
				}
			}
			// The bitmap is recycled after any save attempt, successful or not, so callers must
			// not draw it afterwards.
			RecyleCacheBitmap.recycleBitmap(tempBitmap);// 回收缓存；
		}else{
			if(tQuality == ThumbQuality.low){
				isSuccess = THUMBNAIL_LOW_HANDLE_FAILED;
			}else if(tQuality == ThumbQuality.high){
				isSuccess = THUMBNAIL_HD_HANDLE_FAILED;
			}
		}
		return isSuccess;
	}
	
	
}
