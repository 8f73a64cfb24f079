/*
 * Cuts a circular bitmap of diameter 2*radius out of a larger one. It draws a circle with an
 * anti-aliased shader over the source, shifted so that point lands at the circle's bounding-box
 * corner.
 */
package com.caltavio.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Shader;

/**
 * 图片处理
 */
public class ImageUtil {

	/**
	 * 从 bitmap (截屏) 中取以 point 为左上角、边长 2*radius 的正方形, 裁成圆形返回.
	 */
	public static Bitmap toRoundBitmap(Context context, Bitmap bitmap, int radius, PointF point) {
		int size = radius * 2;
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		Matrix matrix = new Matrix();
		// Translating by -point moves the source so its point sits at (0,0) of the output; CLAMP
		// repeats edge pixels where the square runs past the source.
		matrix.setTranslate(-point.x, -point.y);
		shader.setLocalMatrix(matrix);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(shader);
		new Canvas(output).drawCircle(radius, radius, radius, paint);
		return output;
	}
}
