package com.caltavio.handlerelatived.thumbnail.decode;

import android.graphics.Bitmap;

import com.caltavio.handlerelatived.logmanager.LogSH;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ThumbnailSaveToFileHandle {
	
	public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
	public static final int DEFAULT_COMPRESS_QUALITY = 90;

	/** 
	*将图片文件存入本地磁盘，并按照JPEG格式压缩
	*@param thumbPath 缩略图保存的文件路径
	*@param bitmap 源文件Bitmap
	*@return true：保存成功；false：保存失败
	*/
	public static boolean saveThumbnailToFile(String thumbPath, Bitmap bitmap)
	{
		boolean isCreateSuccessed = false;
		// Compresses into memory first, so the whole JPEG is held in a byte array before writing.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		if(bitmap == null)
		{
			isCreateSuccessed = false;
		}
		else
		{
			/**
			 * Write a compressed version of the bitmap to the specified
			 * outputstream. If this returns true, the bitmap can be
			 * reconstructed by passing a corresponding inputstream to
			 * BitmapFactory.decodeStream(). Note: not all Formats support all
			 * bitmap config directly, so it is possible that the returned bitmap
			 * from BitmapFactory could be in a different bitdepth, and/or may
			 * have lost per-pixel alpha (e.g. JPEG only supports opaque pixels)
			 * param format The format of the compressed image quality Hint to
			 * the compressor, 0-100. 0 meaning compress for small size, 100
			 * meaning compress for max quality. Some formats, like PNG which is
			 * lossless, will ignore the quality setting param stream The
			 * outputstream to write the compressed data. true if success, false
			 * if there was an error writing to the stream
			 */
			bitmap.compress(DEFAULT_COMPRESS_FORMAT, DEFAULT_COMPRESS_QUALITY, bos);

			byte[] bitmapdata = bos.toByteArray();// 1.转换为byte[]
			// 保存到本地
			File file = new File(thumbPath);
			try
			{
				// 如果存在则删除，不存在则创建
				if (file.exists())
				{
					// The delete result is ignored; if it fails, createNewFile returns false and
					// the save is reported as failed although data is still written.
					file.delete();
				}
				// Success reflects only file creation; a later write error is logged while the
				// flag stays true.
				isCreateSuccessed = file.createNewFile();
				// An exception from here on skips close, leaving the stream open.
				FileOutputStream fos = new FileOutputStream(file);
				fos.write(bitmapdata);// bitmap.compress(format, quality, stream)已经实现了压缩
				bos.flush();
				fos.flush();
				fos.close();
				bos.close();
				
			}
			catch (IOException e)
			{
				LogSH.writeMsg(e);
			}

			
		}
		return isCreateSuccessed;
	}

}
