package com.caltavio.viewrelatived.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

/**
 * A line of strokeWidth across the middle, split into equal segments, one per colour.
 */
public class ColorsShape extends Shape {

	private float mStrokeWidth;
	private int[] mColors;

	public ColorsShape(float strokeWidth, int[] colors) {
		mStrokeWidth = strokeWidth;
		mColors = colors;
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		// Each colour gets an equal, possibly fractional, share of the width. Example: width 300
		// with 3 colours gives 100 each.
		float part = getWidth() / mColors.length;
		float y = getHeight() / 2;
		// This changes the stroke width and colour on the Paint that is passed in.
		paint.setStrokeWidth(mStrokeWidth);
		for (int i = 0; i < mColors.length; i++) {
			paint.setColor(mColors[i]);
			canvas.drawLine(i * part, y, (i + 1) * part, y, paint);
		}
	}
}
