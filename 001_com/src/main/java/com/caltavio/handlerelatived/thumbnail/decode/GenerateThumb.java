/*
 * Decodes thumbnail bitmaps for the generator: pictures go through LoadingLargeBitmap for a
 * sampled decode and then ImageDecodeUtil to fit a square box, and videos through a BVideoView
 * frame grab.
 */
package com.caltavio.handlerelatived.thumbnail.decode;

import android.graphics.Bitmap;

import com.baidu.cyberplayer.core.BVideoView;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;

public class GenerateThumb {
	
	/**
	 * 质量级别枚举类；
	 * low（128*128）；
	 * high（2048*2048）；
	 * 
	 *
	 */
	public enum ThumbQuality{
		low,
		high,
	}
	
	public static final int DEFAULT_LOW_THUMB_WIDTH_HEIGHT = 128;
	public static final int DEFAULT_HD_THUMB_WIDTH_HEIGHT = 2048;
	public static final int DEFAULT_HD_FILE_SIZE = 2 * 1024 * 1024;
	
	
	/**
	 * 获取照片文件的缩略图（注：需要分辨高清还是低清的）
	 * @param origiFilePath 需要获取的照片文件的磁盘路径
	 * @param tQuality 质量级别的枚举类
	 * @return 返回得到的缩略图的Bitmap
	 */
	public static Bitmap getPictureFileThumb(String origiFilePath, ThumbQuality tQuality){
		// The box defaults to 2048; only low switches it to 128, so a null quality decodes at HD
		// size.
		int defaultWidthHeight = DEFAULT_HD_THUMB_WIDTH_HEIGHT;
		if(tQuality == ThumbQuality.high){
			defaultWidthHeight = DEFAULT_HD_THUMB_WIDTH_HEIGHT;
		}else if(tQuality == ThumbQuality.low){
			defaultWidthHeight = DEFAULT_LOW_THUMB_WIDTH_HEIGHT;
		}
		Bitmap tempBmp = LoadingLargeBitmap.decodeSampledBitmapFromFile(origiFilePath,
				defaultWidthHeight, defaultWidthHeight);
		if (tempBmp != null) {
			// 按目标尺寸缩放
			tempBmp = ImageDecodeUtil.onDecodeBitmap(tempBmp, defaultWidthHeight, defaultWidthHeight);
		}
		return tempBmp;
	}
	
	/**
	 * 获取音乐文件的缩略图（低清的）
	 * @param origiFilePath 需要获取的音乐文件的磁盘路径
	 * @return 返回得到的缩略图的Bitmap
	 */
	public static Bitmap getMusicFileThumb(String origiFilePath){
		return null;
	}
	
	/**
	 * 获取视频文件的缩略图
	 * @param origiFilePath  需要获取的视频文件的磁盘路径
	 * @return 返回得到的缩略图的Bitmap
	 */
	public static Bitmap getVideoFileThumb(String origiFilePath){
		Bitmap tempBmp = null;
		// The view is sized 128 by 128; getMediaInfo returning 0 is taken as success, and the
		// caches are destroyed on every path, including failure.
		BVideoView mVV = new BVideoView(MainFrameHandleInstance.getInstance().getCurrentContext(), DEFAULT_LOW_THUMB_WIDTH_HEIGHT, DEFAULT_LOW_THUMB_WIDTH_HEIGHT, 3);
		int ret = mVV.getMediaInfo(origiFilePath);
		if (ret == 0) {
			tempBmp = mVV.getBitmap();
			// 获取缩略图了
		}
		mVV.destroyDrawingCache();
		mVV.destroyThumbnail();
		return tempBmp;
	}

}
