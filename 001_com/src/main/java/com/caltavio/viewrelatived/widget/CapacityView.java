/*
 * Draws a disk-capacity pie as a full background disc, then one of three states chosen by status.
 * In state 0, a rotating loading image is redrawn every 20 ms through updateCapacityhandler, and
 * each loading frame also queues a 30 s timeout. That timeout reads the capacity from
 * AccessLoginDiskCapacity and moves the view to state 1 or 2. In state 2, the used slice, its
 * ring, a moving highlight and the used and remaining figures grow over 64 frames spaced 10 ms
 * apart. State 1 shows an error text chosen by device status. Callers drive the view through
 * setValues, which stores the values, resets the frame counter and invalidates.
 */
package com.caltavio.viewrelatived.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.caltavio.application.R;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.access.capacity.AccessLoginDiskCapacity;
import com.caltavio.handlerelatived.access.capacity.DiskCapacityUsed;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.viewrelatived.more.view.WSMainView;

/**
 * 磁盘容量视图
 * 
 */
public class CapacityView extends View {
	/**
	 * Delay in ms before the loading timeout handler checks the capacity itself.
	 */
	private static final int TIME_oUT = 30000;

	private float fontScale;// 字体和图片的缩放比例
	private Paint mPaintUsed;
	private Paint mPaintSurplus;
	
	private float pointAngle = 0;// 占比的角度
	private float radius;// 圆半径
	private float pointX;// 圆心坐标
	private float pointY;
	private RectF rectBg;
	private float diskUsed = 0;// 已用的容量
	private float diskTotal = 0;// 硬盘总容量
	private TextPaint mTextPaintStr;
	private Paint mPaintTextStr;
	private TextPaint mTextPaintData;
	private Paint mPaintTextData;
	private Paint mPaintTextUint;
	private TextPaint mTextPaintUnit;
	private float textSizeStr;// 文字字号
	private int bgStrokeWidth;
	private int heightUsed;// 已用文字的高度
	private int heightSurplus;// 空余文字的高度
	private float heightUsedStart;// 已用文字高度开始的位置
	private float heightSurplusStart;// 空余文字高度开始的位置
	private float heightUsedEnd = 0;// 已用文字高度结束的位置
	private float heightSurplusEnd;// 空余文字高度结束的位置
	private float lengthLeft;// 左右文字长度最大值，初始化时计算，onDraw中不计算
	private Paint mPaintRing;
	private RectF rectRing;
	private Bitmap lightBitmap;
	private int status = 0;// 控件的状态: 0 加载圆圈，1:不画，2:画饼图
	/**
	 * Frame delays in ms for the state-2 grow and the loading rotation; DrawTotal is the frame
	 * count for one full grow or one turn.
	 */
	private int DrawSleepTime = 10;
	private int DrawloadingTime = 20;
	private int DrawTotal = 64;// 动画点数
	private int currentpoint = 0;// 当前点数
	private int textY = 0;// 亮点上文字出现的高度
	
	/**
	 * True while the state-2 grow runs; it becomes false once currentpoint reaches DrawTotal,
	 * after which draws show the final values without the highlight.
	 */
	private boolean isCanSuccessAnim = true;
	private Bitmap loadingBitmap;
	private Paint mPaintLoading;
	private int diskIndex = 0;
	
	/**
	 * Uses the looper of the thread that builds the view. Every loading frame queues one message
	 * here, so many can be pending; after the first one moves status away from 0, the rest do
	 * nothing.
	 */
	private Handler updateTimeOutHandler = new Handler () {
		@Override
		public void handleMessage(Message msg) {
			// Acts only if still loading. Zero total or used switches to the error state (1);
			// otherwise the current capacity is passed on with status 2.
			if (status == 0) { // 还是loading状态
				DiskCapacityUsed capacityUsed = AccessLoginDiskCapacity.getInstance().caculateDiskCapacity(diskIndex, false);
				if (capacityUsed.getTotal() == 0 || capacityUsed.getUsed() == 0) { // 超时认为是数据无效
					setValues(diskIndex, 1, 0.0f, 0.0f, device);
				} else { // 超时认为是数据有效
					setValues(diskIndex, 2, capacityUsed.getUsed(), capacityUsed.getTotal(), device);
				}
			}
		}
	};

	/**
	 * Each message only invalidates, so a delayed message is what schedules the next onDraw frame.
	 */
	private Handler updateCapacityhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			invalidate();
		}
	};
	
	/**
	 * Last device passed to setValues, compared by reference to skip repeated identical updates.
	 */
	private WSMainView.BtnSelectStatus device = null;

	public CapacityView(Context context) {
		super(context);
		initChildValue();
	}

	public CapacityView(Context context, AttributeSet attr) {
		super(context, attr);
		initChildValue();
	}

	private void initChildValue() {
		// scaledDensity scales every stroke width and text size; for example, 3.0 gives 14 * 3 =
		// 42 px label text.
		fontScale = getResources().getDisplayMetrics().scaledDensity;

		// 画扇形的笔
		bgStrokeWidth = (int) (2 * fontScale);
		mPaintUsed = new Paint();
		mPaintUsed.setAntiAlias(true);
		mPaintUsed.setStyle(Style.FILL);
		mPaintUsed.setStrokeWidth(bgStrokeWidth);
		mPaintUsed.setColor(getResources().getColor(R.color.capacity_used));

		// 画剩余的笔
		mPaintSurplus = new Paint();
		mPaintSurplus.setAntiAlias(true);
		mPaintSurplus.setStyle(Style.FILL);
		mPaintSurplus.setStrokeWidth(bgStrokeWidth);
		mPaintSurplus.setColor(getResources()
				.getColor(R.color.capacity_surplus));
		
		//画圈圈的笔
		mPaintRing = new Paint();
		mPaintRing.setAntiAlias(true);
		mPaintRing.setStyle(Style.STROKE);
		mPaintRing.setColor(getResources().getColor(R.color.capacity_ring));
		// bgStrokeWidth is reused: 2x for the pie paints, 3x for the ring, then 2x again for the
		// loading paint.
		bgStrokeWidth = (int)(3 * fontScale);
		mPaintRing.setStrokeWidth(bgStrokeWidth);
		lightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.capt_light);
		
		//loading图片
		loadingBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.capt_loading);
		mPaintLoading = new Paint();
		mPaintLoading.setAntiAlias(true);
		mPaintSurplus.setStyle(Style.FILL);
		bgStrokeWidth = (int)(2 * fontScale);
		mPaintLoading.setStrokeWidth(bgStrokeWidth);
		// pointX and pointY are only set in drawArc, so they are still 0 when this gradient is
		// built.
		Shader mShader = new SweepGradient(pointX, pointY, new int[] {getResources().getColor(R.color.capacity_surplus), getResources().getColor(R.color.capacity_used), 
				getResources().getColor(R.color.capacity_surplus), getResources().getColor(R.color.capacity_used), 
				getResources().getColor(R.color.capacity_surplus), getResources().getColor(R.color.capacity_used)}, null);
		mPaintLoading.setShader(mShader);

		// 文字描述的笔
		textSizeStr = 14 * fontScale;
		mPaintTextStr = new Paint();
		mPaintTextStr.setAntiAlias(true);
		mPaintTextStr.setStyle(Style.FILL);
		mPaintTextStr.setColor(Color.WHITE);
		mPaintTextStr.setTextSize(textSizeStr);

		mTextPaintStr = new TextPaint(mPaintTextStr);

		// 具体数值的笔
		float textSizeData = 22 * fontScale;
		mPaintTextData = new Paint();
		mPaintTextData.setAntiAlias(true);
		mPaintTextData.setStyle(Style.FILL);
		mPaintTextData.setColor(Color.WHITE);
		mPaintTextData.setTextSize(textSizeData);

		mTextPaintData = new TextPaint(mPaintTextData);

		// 文字单位的笔
		float textSizeUnit = 12 * fontScale;
		mPaintTextUint = new Paint();
		mPaintTextUint.setAntiAlias(true);
		mPaintTextUint.setStyle(Style.FILL);
		mPaintTextUint.setColor(Color.WHITE);
		mPaintTextUint.setTextSize(textSizeUnit);

		mTextPaintUnit = new TextPaint(mPaintTextUint);

		// Width of the widest expected figure, reserved on each side of the pie so the side labels
		// fit.
		lengthLeft = mTextPaintData.measureText("999.9");
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawArc(canvas);
	}

	// 画饼图
	private void drawArc(Canvas canvas) {
		// Geometry is recomputed on every frame from the measured size.
		float height = getMeasuredHeight();
		float weight = getMeasuredWidth();
		pointX = weight / 2;
		pointY = height / 2;
		float viewWeight = weight - 2 * lengthLeft;// 整个View的宽度 减去左右文字宽度
		// Example: width 600, height 300, lengthLeft 100 and fontScale 2 give min(400, 300) / 2 -
		// 80 = 70.
		radius = Math.min(viewWeight, height) / 2 - 40 * fontScale;// 半径
		rectBg = new RectF(pointX - radius, pointY - radius, pointX + radius,
				pointY + radius);
		// The ring is inset by 1.5 * fontScale, half of its 3 * fontScale stroke, so the stroke
		// stays inside the pie edge.
		float tempr = (float)(radius - 1.5 * fontScale);
		rectRing = new RectF(pointX - tempr, pointY - tempr, pointX + tempr, pointY + tempr);
		adjustTextHeight();// 调整文字高度
		// The whole disc is filled in the remaining-capacity colour, and the used slice is drawn
		// over it.
		canvas.drawArc(rectBg, 0, 360, true, mPaintSurplus);
		
		// Advanced before drawing, so the first frame after setValues uses 1.
		currentpoint++;
		if (status == 2) {
			drawCircle(canvas);
			drawText(canvas);
		} else if (status == 0) {
			loadingAnim(canvas);
		} else if (status == 1) {
			drawStop(canvas);
		}

		// State 2 keeps posting 10 ms frames until currentpoint reaches 64 and then stops; state 0
		// posts 20 ms frames without end; state 1 schedules nothing.
		if (status == 2) {
			if (currentpoint < DrawTotal && isCanSuccessAnim) {
				updateCapacityhandler.sendEmptyMessageDelayed(0, DrawSleepTime);
			}
			if (currentpoint >= DrawTotal) {
				isCanSuccessAnim = false;
			}
		} else if (status == 0) {
			updateCapacityhandler.sendEmptyMessageDelayed(0, DrawloadingTime);
		} else if (status == 1){
			
		}
	}
	
	private void drawCircle(Canvas canvas) {
		// The slice grows linearly: with pointAngle 180 at frame 32 of 64, the sweep is 90
		// degrees.
		double endAngle = pointAngle;
		if (isCanSuccessAnim) {
			endAngle = (pointAngle / (double)DrawTotal) * currentpoint;
		}
		// Starting at -90 begins the slice at twelve o'clock and sweeps clockwise.
		canvas.drawArc(rectBg, -90, (float)endAngle, true, mPaintUsed);
		canvas.drawArc(rectRing, -90, (float)endAngle, false, mPaintRing);
		// Point on the circle at the slice end; an angle of 0 gives (pointX, pointY - radius), the
		// top.
		float x = (float)(pointX + radius * Math.sin(Math.PI * endAngle / 180));// 圆点 + 半径* sin(角度)
		float y = (float)(pointY - radius * Math.cos(Math.PI * endAngle / 180));
		textY = (int)y;
		// The highlight shows only during the grow, offset up and left by 14 * fontScale from that
		// point.
		if (currentpoint < DrawTotal - 1 && status != 1 && isCanSuccessAnim) {
			canvas.drawBitmap(lightBitmap, x - 14 * fontScale, y - 14 * fontScale, new Paint());
		}
	}

	private void loadingAnim(Canvas canvas) {
		// Rotation for this frame: frame 16 of 64 gives 90 degrees.
		float point = (float)currentpoint / DrawTotal * 360;
		Rect src = new Rect();
		src.left = 0;
		src.right = loadingBitmap.getWidth();
		src.top = 0;
		src.bottom = loadingBitmap.getHeight();
		
		// The counter wraps after passing 64, so the rotation restarts each turn.
		if (currentpoint > DrawTotal) {
			currentpoint = 0;
		}
		
		canvas.save();
		canvas.rotate(point, pointX, pointY);
		canvas.drawBitmap(loadingBitmap, src, rectBg, mPaintLoading);
		canvas.restore();
		
		// Queued on every loading frame, about 50 per second; only the first message to fire while
		// status is still 0 acts.
		updateTimeOutHandler.sendEmptyMessageDelayed(0, TIME_oUT);
	}
	
	private void drawStop(Canvas canvas) {
		// Zeroing the values makes the next state-2 call to setValues run fully rather than return
		// early.
		clearValue();
		String strError;
		// Device status 1 selects the no-disk text; any other value selects the not-connected
		// text.
		if (RegistDeviceUserInfoInStance.getInstance().getDeviceStatus() == 1){
			strError = getContext().getResources().getString(R.string.capacity_check_no_disk);
		} else {
			strError = getContext().getResources().getString(R.string.no_connect);
		}
		float lengthError = mTextPaintStr.measureText(strError);
		Paint.FontMetrics metricsSurplus = mPaintTextStr.getFontMetrics();
        // Text height from font metrics plus 2 px, used to centre the message vertically on
        // pointY.
        float heightError = (float) (Math.ceil(metricsSurplus.descent-metricsSurplus.top)+2);
		canvas.drawText(strError, pointX - lengthError / 2, pointY + heightError / 2, mPaintTextStr);
	}

	// 画文字
	private void drawText(Canvas canvas) {
		int tempbits = DrawTotal;

		//文字移动
		if (isCanSuccessAnim) {
			if (heightUsedEnd > 0 && status == 2) {
				// The used label slides from the circle's top toward heightUsedEnd as the frames
				// advance, while the remaining label stays at half a radius above centre. Once the
				// grow ends, these fields stop changing and keep their final positions.
				heightUsed = (int)(heightUsedStart + ((double)(heightUsedEnd - heightUsedStart) / DrawTotal) * currentpoint);

				heightSurplus = (int)heightSurplusStart;
			} else {
				heightUsed = (int)heightUsedStart;

				heightSurplus = (int)heightSurplusStart;
			}
		}
		
		// 处理已用数据单位
		String strUsedData = UtilTools.FormetkbTo(String.valueOf((int)diskUsed));
		if (isCanSuccessAnim) {
			// During the grow, the figure counts up with the frame: 500 used at frame 32 shows
			// 250.
			strUsedData = UtilTools.FormetkbTo(String.valueOf((int)((diskUsed / tempbits) * currentpoint)));
		}
		// Splits the formatted text into number and unit so they can use different sizes; text
		// without MB, GB or TB gets an empty unit.
		String unitStr = "";
		if (strUsedData.endsWith("MB")) {
			strUsedData = strUsedData
					.substring(0, strUsedData.indexOf("MB"));
			unitStr = "MB";
		}
		if (strUsedData.endsWith("GB")) {
			strUsedData = strUsedData
					.substring(0, strUsedData.indexOf("GB"));
			unitStr = "GB";
		}
		if (strUsedData.endsWith("TB")) {
			strUsedData = strUsedData
					.substring(0, strUsedData.indexOf("TB"));
			unitStr = "TB";
		}
		
		// 画出已用数据和它的单位
		float lengthUsedData = mTextPaintData.measureText(strUsedData);
		// The used figure starts 5 px right of the circle's edge, with its unit directly after it.
		canvas.drawText(strUsedData, pointX + radius + 5, heightUsed, mPaintTextData);
		canvas.drawText(unitStr, pointX + radius + 5 + lengthUsedData, heightUsed, mPaintTextUint);
		
		// 画出已用文字
		Paint.FontMetrics metricsSurplus = mPaintTextData.getFontMetrics();
        float heightSurplusData = (float) (Math.ceil(metricsSurplus.descent-metricsSurplus.top)+2);
		// The caption sits one data-text line height above the figure, moved down by 5 px.
		canvas.drawText("已用", pointX + radius + 5, heightUsed - (heightSurplusData) + 5, mPaintTextStr);


		// 处理空余数据单位
		String strSurplusData = UtilTools.FormetkbTo(String.valueOf((int)(diskTotal - diskUsed)));
		if (isCanSuccessAnim) {
			// During the grow, the remaining figure counts down from the total: total 1000 and
			// used 500 at frame 32 give 750.
			strSurplusData = UtilTools.FormetkbTo(String.valueOf((int)(diskTotal - (diskUsed / tempbits) * currentpoint)));
		}
		if (strSurplusData.endsWith("MB")) {
			strSurplusData = strSurplusData.substring(0,
					strSurplusData.indexOf("MB"));
			unitStr = "MB";
		}
		if (strSurplusData.endsWith("GB")) {
			strSurplusData = strSurplusData.substring(0,
					strSurplusData.indexOf("GB"));
			unitStr = "GB";
		}
		if (strSurplusData.endsWith("TB")) {
			strSurplusData = strSurplusData.substring(0,
					strSurplusData.indexOf("TB"));
			unitStr = "TB";
		}

		// 画出空余数据和它的单位
		float lengthSurplusData = mTextPaintData.measureText(strSurplusData);
		float lengthUnitStr = mTextPaintData.measureText(unitStr);
		
		// The remaining text is right-aligned 5 px left of the circle: the unit is placed first,
		// then the figure to its left, each shifted by measured widths.
		canvas.drawText(unitStr, pointX - radius - 5 - lengthUnitStr, heightSurplus, mPaintTextUint);
		canvas.drawText(strSurplusData, pointX - radius - 5 - lengthUnitStr - lengthSurplusData, heightSurplus, mPaintTextData);

		// 画出空余文字
		canvas.drawText("剩余", pointX - radius - 5 - lengthUnitStr - lengthSurplusData, heightSurplus - (heightSurplusData) + 5, mPaintTextStr);
	}

	// 计算文字区高度
	private void adjustTextHeight() {
		// Start heights: the used label at the circle's top, the remaining label half a radius
		// above centre.
		heightSurplusStart = pointY - radius / 2;
		heightUsedStart = pointY - radius;

		// The used label's end height depends on the slice size in 60-degree bands; for example,
		// 90 degrees puts it a third of the radius below centre.
		if (status == 2) {
			if (pointAngle > 0 && pointAngle <= 60) {
				heightUsedEnd = pointY - radius / 3 * 2;
				heightSurplusEnd = pointY + radius / 3 * 2;
			} else if (pointAngle > 60 && pointAngle <= 120) {
				heightUsedEnd = pointY + radius / 3;
				heightSurplusEnd = pointY + radius / 3;
			} else if (pointAngle > 120 && pointAngle <= 180) {
				heightUsedEnd = pointY;
				heightSurplusEnd = pointY;
			} else if (pointAngle > 180 && pointAngle <= 240) {
				heightUsedEnd = pointY + radius / 2;
				heightSurplusEnd = pointY - radius / 2;
			} else if (pointAngle > 240) {
				heightUsedEnd = pointY + radius / 3 * 2;
				heightSurplusEnd = pointY - radius / 2;
			}
		}
	}

	/**
	 * setValues:(供外部调用). <br/>
	 * 
	 * @param status
	 *            －－－0: loading, 1: 无磁盘或硬盘未连接, 2: 正常显示饼图
	 * @param used
	 *            已用空间
	 * @param total
	 *            总空间
	 */
	public synchronized void setValues(int diskIndex, int status, float used, float total, WSMainView.BtnSelectStatus device) {
		this.diskIndex = diskIndex;
		this.status = status;
		// Identical non-zero values for the same device in the success state skip recalculation
		// and the animation restart. The index and status above are still updated.
		if (status == 2 && diskTotal != 0 && total != 0 && used != 0
				&& diskTotal == total
				&& diskUsed == used
				&& this.device == device) {
			return;
		}
		this.device = device;

		// Used share, floored at 1% so a tiny slice stays visible: 1 of 1000 becomes 0.01, or 3.6
		// degrees.
		float usedPercent = (used / total);
		if (usedPercent < 0.01f) {
			usedPercent = 0.01f;
		}
		pointAngle = usedPercent * 360;
		
		// Only state 2 stores the figures; state 0 keeps the previous ones and state 1 zeroes
		// them.
		if (status == 2) {
			isCanSuccessAnim = true;
			diskTotal = total;
			diskUsed = used;
		} else if (status == 0) { // loading
			
		} else if (status == 1){
			clearValue();
		}
		
		// Resetting the counter replays the grow, or restarts the loading rotation at 0 degrees.
		currentpoint = 0;
		LogSH.writeMsg(this, LogSH.MODE_GET_DISK_INFO, "饼状图的磁盘容量信息, diskTotal :" + diskTotal + ", diskUsed : " + diskUsed + ", 状态 : status : " + status);
		invalidate();
	}

	/**
	 * 已用的容量(供外部调用). <br/>
	 * 
	 */
	public float getDiskUsed() {
		return this.diskUsed;
	}
	
	/**
	 * clearValue:(供外部调用). <br/>
	 * 
	 */
	public void clearValue() {
		// Zeroing diskTotal makes the next matching state-2 call to setValues recalculate instead
		// of returning early.
		diskTotal = 0;
		diskUsed = 0;
		pointAngle = 0;
	}
	
	public int getStatus() {
		return this.status;
	}
}
