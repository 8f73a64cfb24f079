package com.caltavio.handlerelatived.thumbnail.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.caltavio.handlerelatived.logmanager.LogSH;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class LoadingLargeBitmap {
	public static Bitmap decodeSampledBitmapFromFile(String pathName,
			int reqWidth, int reqHeight) {
		/** for FileInputStream */
		File fileMap = new File(pathName);
		FileInputStream fis = null;
		try {
			// A missing file leaves fis null; the bounds pass then fails and is logged, and the
			// final decode is skipped, returning null.
			fis = new FileInputStream(fileMap);
		} catch (FileNotFoundException e) {
			LogSH.writeMsg(e);
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		/**
		 * inJustDecodeBounds If set to true, the decoder will return null (no
		 * bitmap), but the out... fields will still be set, allowing the caller
		 * to query the bitmap without having to allocate the memory for its
		 * pixels.
		 */
		// 读取位图的大小而无需加载位图到内存
		options.inJustDecodeBounds = true;
		try {
			BitmapFactory.decodeFileDescriptor(fis.getFD(), null, options);
		} catch (Exception e) {
			LogSH.writeMsg(e);
		}

		// Reads bounds a second time by path, overwriting the values from the descriptor pass.
		BitmapFactory.decodeFile(pathName, options);
		// 计算inSampleSize
		int mSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		/**
		 * inSampleSize is the value that decides how much to downsize the
		 * image, raising the value by a factor of two for each... turning
		 * options.inSampleSize = 2 will resize the image to 1/2 size in each
		 * dimension, an inSampleSize of 4 will give 1/4, etc... So for an image
		 * of 4000x2000 with inSampleSize of 2 the image read into memory will
		 * be 2000x1000
		 */
		if (mSampleSize > 1) {
			// The out sizes are shrunk here as well, but the decoder rewrites them on the real
			// decode.
			options.outHeight /= mSampleSize;
			options.outWidth /= mSampleSize;
			options.inSampleSize = mSampleSize;
		}
		// -1 bounds mean the header could not be read; the decode then tries with a fixed sample
		// size of 8.
		if (options.outHeight == -1 || options.outWidth == -1) {
			options.outWidth = reqWidth;
			options.outHeight = reqHeight;
			options.inSampleSize = 8;
		}

		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inDither = false;

		options.inPurgeable = true;
		options.inInputShareable = true;

		options.inJustDecodeBounds = false;
		Bitmap tempBitmap = null;
		if (null != fis) {
			try {
				tempBitmap = BitmapFactory.decodeFileDescriptor(fis.getFD(),
						null, options);

				/** closing input stream */
				fis.close();
			} catch (IOException e) {
				LogSH.writeMsg(e);
			}
		}

		return tempBitmap;
	}
	
	/**
	 * 计算照片的缩略图数据的缩放倍数
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Raw height and width of image，这里都是原图的长和宽
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		// Example: 4000x3000 into 2048x2048 gives round(1.46)=1 and round(1.95)=2, so 2 is used.
		if (height > reqHeight || width > reqWidth) {
			// Calculate ratios of height and width to requested height and
			// width
			final int heightRatio = Math.round((float) height
					/ (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);

			// Choose the larger ratio as inSampleSize value.
			inSampleSize = heightRatio > widthRatio ? heightRatio : widthRatio;
		}
		// Images under 2048*2048 pixels in total are never subsampled. The product overflows int
		// only above about 2^31 pixels.
		if(height * width < 2048 * 2048){
			inSampleSize = 1;			
		}
		
		return inSampleSize;
	}
}
