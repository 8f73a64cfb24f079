/*
 * Static helpers that delete an MD5 file if it exists, and recycle a bitmap that is not already
 * recycled before requesting garbage collection.
 */
package com.caltavio.handlerelatived.thumbnail.utils;

import android.graphics.Bitmap;

import java.io.File;

/***
 *  图片回收器
 * ***/
public class RecyleCacheBitmap {

	/**删除md5文件*/
	public static void recyleMD5File(String md5FilePath)
	{
		File file = new File(md5FilePath);
		if(file.exists())
		{
			file.delete();
		}
	}
	
	/**回收图片*/
	public static void recycleBitmap(Bitmap bitmap)
	{
		//回收bitmap
		if(!bitmap.isRecycled())
		{
			bitmap.recycle();
			System.gc();
		}
	}
}
