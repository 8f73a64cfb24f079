/*
 * Scales a bitmap to fit inside a w by h box while keeping its aspect ratio, then resizes it with
 * a matrix and recycles the input.
 */
package com.caltavio.handlerelatived.thumbnail.decode;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

public class ImageDecodeUtil {
	public static Bitmap onDecodeBitmap(Bitmap bm, int w, int h) {

		Rect mRectSrc = new Rect();
		Rect mRectDst = new Rect();
		// A recycled input is treated as null and returned as null.
		if ((bm != null) && bm.isRecycled()) {
			bm = null;
		}
		if (bm != null) {
			// mAspectQuotient 是原图宽和高的比例与缩放框宽和高的比例之商
			float mAspectQuotient = 0;
			// Example: a 400x200 bitmap in a 128x128 box gives quotient 2, scales of 0.32 on both
			// axes, source rect 0,-100,400,300 and destination 0,0,128,128; clipping the top and
			// bottom trims 32 from each destination edge, so the result is 128x64.
			mAspectQuotient = (float) bm.getWidth() / (float) bm.getHeight()
					/ ((float) w / (float) h);
			int viewWidth = w;
			int viewHeight = h;

			/**
			 * 
			 * 确定水平和垂直放大或缩小倍率
			 */
			float mScaleDrawH = 1f;
			float mScaleDrawW = Math.min(mScaleDrawH,
					mScaleDrawH * mAspectQuotient);
			mScaleDrawH = Math.min(mScaleDrawH, mScaleDrawH / mAspectQuotient);

			int bitmapWidth = bm.getWidth();
			int bitmapHeight = bm.getHeight();

			mScaleDrawW = (float) viewWidth * mScaleDrawW / (float) bitmapWidth;
			mScaleDrawH = (float) viewHeight * mScaleDrawH
					/ (float) bitmapHeight;

			// 正式开始准备原图局部数据
			{
				mRectSrc.left = (int) (bitmapWidth * 0.5f - viewWidth
						/ (2f * mScaleDrawW));
				mRectSrc.top = (int) (bitmapHeight * 0.5f - viewHeight
						/ (2f * mScaleDrawH));
				mRectSrc.right = (int) (mRectSrc.left + viewWidth
						/ mScaleDrawW);
				mRectSrc.bottom = (int) (mRectSrc.top + viewHeight
						/ mScaleDrawH);
			}
			// 开始初始化目标数据(绘制范围)
			mRectDst.left = 0;
			mRectDst.top = 0;
			mRectDst.right = w;
			mRectDst.bottom = h;

			if (mRectSrc.left < 0) {
				// 对"源Rect"中超出bitmap的大小进行转换，转换到Dst--Rect
				mRectDst.left += -mRectSrc.left * mScaleDrawW;
				mRectSrc.left = 0;
			}
			if (mRectSrc.right > bitmapWidth) {
				mRectDst.right -= (mRectSrc.right - bitmapWidth)
						* mScaleDrawW;
				mRectSrc.right = bitmapWidth;
			}
			if (mRectSrc.top < 0) {
				mRectDst.top += -mRectSrc.top * mScaleDrawH;
				mRectSrc.top = 0;
			}
			if (mRectSrc.bottom > bitmapHeight) {
				mRectDst.bottom -= (mRectSrc.bottom - bitmapHeight)
						* mScaleDrawH;
				mRectSrc.bottom = bitmapHeight;
			}

			int sHeight = mRectDst.bottom
					- mRectDst.top;
			int sWidth = mRectDst.right
					- mRectDst.left;

			bm = zoomBitmap(bm,sWidth, sHeight);
			
		}

		return  bm;
	}
	
	public static Bitmap zoomBitmap(Bitmap bitmap,int w,int h){
		if(bitmap != null){
			int width =bitmap.getWidth();
			int height = bitmap.getHeight();
			Matrix matrix = new Matrix();
			float scaleWidht = ((float)w / width);
			float scaleHeight = ((float)h / height);
			matrix.postScale(scaleWidht, scaleHeight);
			Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
			
			// createBitmap can return the input itself, so the original is recycled only when a
			// new bitmap was made; callers must drop their old reference.
			if (bitmap != newbmp && !bitmap.isRecycled()) {
				bitmap.recycle();
				System.gc();
			}
			
			bitmap = newbmp;
		}
		return bitmap;
	}

}
