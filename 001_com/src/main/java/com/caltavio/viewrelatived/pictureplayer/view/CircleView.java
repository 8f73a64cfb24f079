/*
 * Draws a circular progress indicator: a gray full ring, a green arc swept clockwise from the top,
 * and the percentage as white text in the center. setValue stores the angle and percent and
 * invalidates the view, and onDraw recomputes all geometry from the measured size on each pass, so
 * the circle follows size changes.
 */
package com.caltavio.viewrelatived.pictureplayer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.caltavio.application.R;

public class CircleView extends View {

	private int radius;// 半径
	/**
	 * Stroke width in pixels, shared by the ring and the arc paints.
	 */
	private int bgStrokeWidth = 8;// 背景线的宽度

	private int pointX;// 中心点X

	private int pointY;// 中心点Y

	private int pointAngle;// 进度角度

	private Paint mPaintBg;// 背景画笔

	private Paint mPaintText;// 内容文字画笔

	private Paint mPaintArc;// 进度画笔

	private RectF rectBg;// 画矩形

	private TextPaint textpaint;

	private int usedPercent;

	private float fontScale;

	private float pxValue;

	public CircleView(Context context, AttributeSet attr) {
		super(context, attr);
		initChildValue();
	}

	public CircleView(Context context) {
		super(context);
		initChildValue();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawArc(canvas);
	}

	private void initChildValue() {

		// 圆形背景
		mPaintBg = new Paint();
		mPaintBg.setAntiAlias(true);
		mPaintBg.setStyle(Paint.Style.STROKE);
		mPaintBg.setStrokeWidth(bgStrokeWidth);
		mPaintBg.setColor(Color.GRAY);
		// 进度
		mPaintArc = new Paint();
		mPaintArc.setAntiAlias(true);
		mPaintArc.setStyle(Paint.Style.STROKE);
		mPaintArc.setStrokeWidth(bgStrokeWidth);
		mPaintArc.setColor(getResources().getColor(R.color.default_green));

		// 圆中间文字
		mPaintText = new Paint();
		mPaintText.setAntiAlias(true);
		mPaintText.setStyle(Paint.Style.FILL);
		// 设置字体颜色
		mPaintText.setColor(Color.WHITE);

		// 获取字体大小
		fontScale = getResources().getDisplayMetrics().scaledDensity;
		// 转换成像素
		pxValue = 20 * fontScale;
		// 设置字体大小
		mPaintText.setTextSize(pxValue);

		// A TextPaint copied from the text paint, used only to measure text width so centering
		// matches the drawn size of 20 scaled pixels, e.g. 40 px at a scaledDensity of 2.
		textpaint = new TextPaint(mPaintText);
	}

	// 绘制背景圆环
	private void drawArc(Canvas canvas) {
		// 圆心位置 X Y坐标
		int height = this.getMeasuredHeight();
		int weight = this.getMeasuredWidth();
		// Center and radius come from the smaller side minus 10 px, e.g. a 200 by 300 view gives
		// center (100,150), radius 90 and a box from (10,60) to (190,240), keeping the stroke
		// inside the view.
		pointX = weight / 2;
		pointY = height / 2;
		// 圆形外切四方形

		int mminWidth = Math.min(weight, height);
		// 半径
		radius = mminWidth / 2 - 10;
		// 原始背景
		rectBg = new RectF(pointX - radius, pointY - radius, pointX + radius,
				pointY + radius);
		// 画弧线
		canvas.drawArc(rectBg, 0, 360, false, mPaintBg);
		// The arc starts at -90 degrees, the top, and sweeps pointAngle degrees clockwise; 360
		// closes the ring.
		canvas.drawArc(rectBg, -90, pointAngle, false, mPaintArc);

		// 绘制中间文字
		float textLength = textpaint.measureText(String
				.valueOf(usedPercent + "%"));
		Paint.FontMetrics fm = mPaintText.getFontMetrics();
		// The baseline sits a third of the text height below center; integer division drops the
		// remainder, e.g. a height of 25 shifts it by 8 px.
		int textHeight = (int) (Math.ceil(fm.descent - fm.top) + 2);
		canvas.drawText(usedPercent + "%", pointX - textLength / 2, pointY
				+ textHeight / 3, mPaintText);
	}

	public void setValue(int pointAngle, float usedPercent) {

		this.pointAngle = pointAngle;
		// usedPercent arrives as a fraction and is stored as a truncated whole percent, e.g. 0.376
		// becomes 37; the angle is taken as given, not derived from it.
		this.usedPercent = (int) (usedPercent * 100);
		// 重新绘制 刷新
		invalidate();
	}
}
