/*
 * Draws a circular progress ring. It paints a gray disk, then a green pie wedge that sweeps
 * clockwise from the 3 o'clock position in proportion to progressRate, then a smaller white disk
 * over the center, so only a ring of progress shows. setProgressRate stores the value and
 * invalidates the view, so the next onDraw uses the new sweep.
 */
package com.caltavio.transfer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DownLoadingButton extends View {

	/**
	 * Fraction of a full turn, drawn as progressRate * 360 degrees; the default 0.2 gives a
	 * 72-degree wedge before the setter is ever called.
	 */
	private float progressRate = 0.2f;
	private RectF rf;
	private Paint grayPaint = new Paint();
	private Paint greenPaint; // 画图所用的画笔
	private Paint whitePaint;
	public float getProgressRate() {
		return progressRate;
	}

	public void setProgressRate(float progressRate) {
		this.progressRate = progressRate;
		this.invalidate();
	}

	public DownLoadingButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		grayPaint.setColor(Color.GRAY);
		grayPaint.setAntiAlias(true);
		greenPaint = new Paint();
		greenPaint.setColor(Color.GREEN); // TODO:加到通用资源文件
		greenPaint.setAntiAlias(true);
		whitePaint = new Paint();
		whitePaint.setColor(Color.WHITE); // TODO:加到通用资源文件
		whitePaint.setAntiAlias(true);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 以高度为边长，测量为正方形
		int width = MeasureSpec.getSize(heightMeasureSpec);
		int widthMode = MeasureSpec.getMode(heightMeasureSpec);
		// rf is created only here and matches the square bounds, so the arc in onDraw needs a
		// measure pass to have run first.
		rf = new RectF(0, 0, width, width);
		setMeasuredDimension(width, width);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		int x = getWidth() / 2;
		int y = getHeight() / 2;
		// The gray radius is half the width and the white radius is 1.8/4 = 0.45 of it, so a
		// 100-pixel view shows a ring 5 pixels wide (50 − 45).
		canvas.drawCircle(x, y, 2.0f * getWidth() / 4.0f, grayPaint);
		canvas.drawArc(rf, 0f, progressRate * 360f, true, greenPaint);
		canvas.drawCircle(x, y, 1.8f * getWidth() / 4.0f, whitePaint);
		canvas.restore();
		super.onDraw(canvas);
	}
	
}
