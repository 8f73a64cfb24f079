/*
 * Draws a round chart of used against remaining capacity and animates it frame by frame. setValues
 * stores the status and the used and total amounts, resets the frame counter and calls invalidate.
 * Each onDraw reaches drawArc, which computes the geometry, fills the base disc and then draws by
 * status. Success draws a growing used sector with labels on both sides, status 0 draws a rotating
 * scan image under the "未连接" text, and error draws only that text. The Handler calls invalidate
 * after a short delay, and this drives the next frame.
 */
package com.caltavio.viewrelatived.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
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
import com.caltavio.handlerelatived.logmanager.LogSH;

public class OptimizeWiFiChannelView extends View {
	
	private TextPaint mTextPaintData ;
	private TextPaint mTextPaintStr  ;
	private TextPaint mTextPaintUnit ;
	
	private Paint mPaintUsed;
	private Paint mPaintSurplus;
	
	
	private int bgStrokeWidth;
	private Paint mPaintLoading;
	
	
	/**
	 * Width of "999.9" in the number paint, set once in initChildValue. drawArc keeps this width
	 * free on each side of the circle for the side labels.
	 */
	private float lengthLeft;
	
	private float textSizeStr;
	private int heightSurplus;	//剩余容量文字的所处的高度
	private int heightUsed;		//已使用容量文字的所处的高度
	
	
	private float heightUsedStart;	//已使用容量开始描绘时的文字的所处的高度
	private float heightUsedEnd = 0;	//已使用容量滑动结束时的文字的所处的高度	
	private float heightSurplusStart;	//剩余容量开始描绘时文字的所处的高度
	
	
	private float heightSurplusEnd;		//剩余容量滑动结束时的文字的所处的高度

	
	private Paint mPaintRing;	//描绘圆环的画笔
	
	private Paint mPaintTextData ;
	private Paint mPaintTextStr  ;
	private Paint mPaintTextUint;
	
	
	private float pointX;
	private float pointY;	///圆形的圆心位置
	
	private Bitmap lightBitmap;
	private Bitmap loadingBitmap;
	
	private float radius;//圆形的半径
	private float fontScale;//字体比例
	/**
	 * setValues sets it to 360 × used/total and never below 3.6 degrees, since the ratio has a
	 * floor of 1%.
	 */
	private float pointAngle = 0;	//已使用部分对应的角度
	private float diskUsed = 0; //磁盘使用空间值
	private float diskTotal = 0;	//磁盘总空间
	/**
	 * Holds one of STATUS_IDER (0), STATUS_ERROR1 (1) or STATUS_SUCCESS (2), which are declared at
	 * the end of the class.
	 */
	private int status = 0;
	//弧
	private RectF rectBg;
	private RectF rectRing;
	
	/**
	 * Delay in ms between success frames, and DrawloadingTime is the delay between loading frames.
	 * For example, 64 success frames × 10 ms give about 0.64 s of animation plus draw time.
	 */
	private int DrawSleepTime = 10;
	private int DrawloadingTime = 20;
	private int DrawTotal = 64;
	/**
	 * Frame counter. setValues sets it to 0 and drawArc adds one before each frame is drawn, so
	 * the first frame after a new value uses 1.
	 */
	private int currentpoint = 0;
	
	private int textY = 0;
	private boolean isCanSuccessAnim = true; //是否可以成功动画，成功状态下设置值时为true
	
	/**
	 * Each message only calls invalidate, so a delayed empty message schedules the next onDraw,
	 * and that frame may post the next message.
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			invalidate();
		}
		
	};
	
	public OptimizeWiFiChannelView(Context context) {
		super(context);
		initChildValue();
	}
	
	public OptimizeWiFiChannelView(Context context, AttributeSet attr) {
		super(context, attr);
		initChildValue();
	}
	
	private void initChildValue() {
		// scaledDensity scales both text sizes and pixel sizes (strokes, margins, bitmap offsets)
		// throughout the view.
		fontScale = this.getResources().getDisplayMetrics().scaledDensity;
		
		bgStrokeWidth = (int) (fontScale * 2);
		
		mPaintUsed = new Paint();
		mPaintUsed.setAntiAlias(true);
		mPaintUsed.setStyle(Paint.Style.FILL);
		mPaintUsed.setStrokeWidth(bgStrokeWidth);
		mPaintUsed.setColor(this.getResources().getColor(R.color.capacity_used));
		
		
		mPaintSurplus = new Paint();
		mPaintSurplus.setAntiAlias(true);
		mPaintSurplus.setStyle(Paint.Style.FILL);
		mPaintSurplus.setStrokeWidth(bgStrokeWidth);
		mPaintSurplus.setColor(this.getResources().getColor(R.color.capacity_surplus));
		
		
		mPaintRing = new Paint();
		mPaintRing.setAntiAlias(true);
		mPaintRing.setStyle(Paint.Style.STROKE);
		mPaintRing.setColor(this.getResources().getColor(R.color.capacity_ring));
		
		// The ring gets a thicker stroke of 3 × fontScale. The field is then set back to 2 ×
		// fontScale for the loading paint.
		bgStrokeWidth  = (int) (3 * fontScale);
		mPaintRing.setStrokeWidth(bgStrokeWidth);
		
		lightBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.capt_light);
		
		loadingBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.optimize_wifi_channel_scanning_wifi_bg);

		mPaintLoading = new Paint();
		mPaintLoading.setAntiAlias(true);
		mPaintSurplus.setStyle(Paint.Style.FILL);
		bgStrokeWidth = (int) (fontScale * 2);
		mPaintLoading.setStrokeWidth(bgStrokeWidth);
	
		// Six colour stops alternate the surplus and used colours. The positions are null, so the
		// stops are spaced evenly around the sweep.
		Shader mShader = new SweepGradient(pointX , pointY , new int[]{this.getResources().getColor(R.color.capacity_surplus), this.getResources().getColor(R.color.capacity_used) , this.getResources().getColor(R.color.capacity_surplus),
				this.getResources().getColor(R.color.capacity_used), this.getResources().getColor(R.color.capacity_surplus) ,this.getResources().getColor(R.color.capacity_used)} , null);
		
		mPaintLoading.setShader(mShader);
		
		
		//文字描绘
		mPaintTextStr = new Paint();
		mPaintTextStr.setAntiAlias(true);
		mPaintTextStr.setStyle(Paint.Style.FILL);
		mPaintTextStr.setColor(Color.WHITE);
		mPaintTextStr.setTextSize(14 * fontScale);
		mTextPaintStr = new TextPaint(mPaintTextStr);
		
		
		mPaintTextData = new Paint();
		mPaintTextData.setAntiAlias(true);
		mPaintTextData.setStyle(Paint.Style.FILL);
		mPaintTextData.setColor(Color.WHITE);
		mPaintTextData.setTextSize(22 * fontScale);
		mTextPaintData = new TextPaint(mPaintTextData);
		
		mPaintTextUint = new Paint();
		mPaintTextUint.setAntiAlias(true);
		mPaintTextUint.setStyle(Paint.Style.FILL);
		mPaintTextUint.setColor(Color.WHITE);
		mPaintTextUint.setTextSize(12 * fontScale);
		mTextPaintUnit = new TextPaint(mPaintTextUint);
		
		//999.9G
		lengthLeft = mTextPaintData.measureText("999.9");
		
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawArc(canvas);
	}
	
	
	//扇形的描绘以及已使用的白色指向dot
	private void drawArc(Canvas canvas){
		
		
		// Size comes from the measured dimensions on every frame, so the circle follows any
		// relayout.
		float height = this.getMeasuredHeight();
		float weight = this.getMeasuredWidth();
		
		pointX = weight/2;
		pointY = height/2;
		
		float viewWeight = weight - 2 * lengthLeft;	//剩余可描绘的视图宽度
		// The radius is half the smaller of the free width and the height, minus a 40 × fontScale
		// margin. For example, width 1080, lengthLeft 200, height 600 and fontScale 3 give
		// min(680, 600)/2 − 120 = 180.
		radius = Math.min(viewWeight, height)/2 - 40 * fontScale;
		
		rectBg = new RectF(pointX - radius , pointY - radius, pointX + radius, pointY + radius);
		
		// The ring path is inset by 1.5 × fontScale, half of its 3 × fontScale stroke, so the
		// outer edge of the stroke meets the edge of the disc.
		float tempr = (float) (radius - 1.5 * fontScale);
		rectRing = new RectF(pointX - tempr , pointY - tempr, pointX + tempr, pointY + tempr);
		
		//先调试文字的位置
		adjustTextHeight();
		//1画圆
 		canvas.drawArc(rectBg, 0, 360, true, mPaintSurplus);

 		// The counter advances on every draw, even one the system triggers. Success draws stop
 		// using it once isCanSuccessAnim turns false.
 		currentpoint++;
 		
 		
 		
		if(status ==  STATUS_SUCCESS){
			drawCircle(canvas);
			//3、画字
			drawText(canvas);
		}else if(status ==  STATUS_IDER){
			loadingAnim(canvas);
			drawStop(canvas);
		}else if(status ==  STATUS_ERROR1){
			drawStop(canvas);
		}
		
	     if(status ==  STATUS_SUCCESS){
	    	 
	    	 // Success frames are posted only until the counter reaches DrawTotal. At 64 the flag
	    	 // is cleared, no more frames are posted, and later draws show the final values.
	    	 if(currentpoint < DrawTotal  && isCanSuccessAnim){
	    		 handler.sendEmptyMessageDelayed(0, DrawSleepTime);
	    	 }
	    	 
	    	 if(currentpoint >=DrawTotal){
	    		 isCanSuccessAnim = false;
	    	 }
	    	 
	     }else if(status ==  STATUS_IDER){
	    	 
	    	 // Status 0 posts frames every 20 ms with no end, until setValues moves to another
	    	 // status.
	    	 handler.sendEmptyMessageDelayed(0, DrawloadingTime);
	    	 
	     }else if(status ==  STATUS_ERROR1){
	    	 
	     }
	}
	

	/**
	 * 绘制圆形
	 * @param canvas：画布
	 */
	private void drawCircle(Canvas canvas){
		
		
		//画圆形已使用空间
		
		double endAngle = pointAngle;
		
		// During the animation the sweep grows linearly with the frame. For example, pointAngle
		// 180 at frame 32 gives 180/64 × 32 = 90 degrees.
		if(isCanSuccessAnim){
			endAngle = ((double)pointAngle/DrawTotal) * currentpoint;
		}
 		
 		// A start of −90 degrees is the top of the circle, so the sector grows clockwise from 12
 		// o'clock.
 		canvas.drawArc(rectBg, -90 , (float) endAngle, true, mPaintUsed);
		canvas.drawArc(rectRing, -90 , (float) endAngle, false, mPaintRing);
		
		//计算dot位置
		
		float x = (float) (pointX + radius * Math.sin(Math.PI * endAngle/180));
		
		// The angle is measured clockwise from the top, so sin gives x and cos is subtracted for
		// y. For example, 90 degrees puts the dot at (pointX + radius, pointY).
		float y = (float) (pointY - radius * Math.cos(Math.PI * endAngle/180));
		
		textY = (int) y;
		
		// The glow bitmap marks the sector tip only while animating, and is hidden from frame 63
		// on. It is shifted by 14 × fontScale on each axis.
		if(currentpoint < DrawTotal -1   && status != STATUS_ERROR1 && isCanSuccessAnim){

			canvas.drawBitmap(lightBitmap, x - fontScale * 14 ,y - fontScale * 14 , new Paint());
		}
	}
	
	private void loadingAnim(Canvas canvas){
		// The rotation is the frame's share of a full turn. For example, frame 16 gives 16/64 ×
		// 360 = 90 degrees.
		float point = ((float)currentpoint/DrawTotal) * 360;
		
		Rect src  = new Rect();
		src.left  = 0;
		src.right = loadingBitmap.getWidth();
		
		src.top = 0;
		src.bottom = loadingBitmap.getHeight();
		
		// The counter wraps to 0 after it passes 64. The angle was already computed, so frame 65
		// turns 365.6 degrees, the same as 5.6 degrees.
		if(currentpoint > DrawTotal){
			currentpoint = 0;
		}
	
		// save and restore keep the rotation from affecting the text that drawStop draws next.
		canvas.save();
		canvas.rotate(point, pointX,pointY);
		canvas.drawBitmap(loadingBitmap, src,rectBg, mPaintLoading);
		canvas.restore();
	}
	
	private void drawStop(Canvas canvas){
		// Every stop frame sets the stored total, used value and angle to zero.
		clearValue();
		
		String strError = "未连接";
		
		float lengthError = mTextPaintStr.measureText(strError);
		FontMetrics metricsSurplus = mPaintTextStr.getFontMetrics();

		// Text height is taken as descent − top + 2. Adding half of it to pointY lowers the
		// baseline so the text sits about centred, and half the width is taken off x to centre it
		// horizontally.
		float heightError = (float) (Math.ceil(metricsSurplus.descent - metricsSurplus.top) + 2);
		
		canvas.drawText(strError, pointX - lengthError/2, pointY + heightError/2, mPaintTextStr);

	}
	
	private void drawText(Canvas canvas){
		
		
		if(isCanSuccessAnim){
			if(heightUsedEnd > 0 && status == STATUS_SUCCESS){
				// The used label moves from its start height to heightUsedEnd in proportion to the
				// frame. For example, at frame 32 it is halfway. When heightUsedEnd is not above
				// 0, the label stays at the start height.
				heightUsed = (int) (heightUsedStart + ((double)(heightUsedEnd - heightUsedStart) / DrawTotal) * (currentpoint));
				heightSurplus = (int) heightSurplusStart;
			}else{
				heightUsed = (int) heightUsedStart;
				heightSurplus = (int) heightSurplusStart;
			}
		}
		//画已使用容量
		String strUsedData = UtilTools.FormetkbTo(String.valueOf((int)diskUsed));
		
		if(isCanSuccessAnim){
			// During the animation the used figure counts up as diskUsed/64 × frame, cut to an int
			// before formatting.
			strUsedData = UtilTools.FormetkbTo(String.valueOf((int)((diskUsed / DrawTotal) * currentpoint)));
		}
		
		String unitStr = "";
		
		// A trailing MB, GB or TB suffix is split off so the unit can use the smaller 12sp paint.
		// If none matches, unitStr stays empty.
		if(strUsedData.endsWith("MB") ){
			strUsedData = strUsedData.substring(0, strUsedData.indexOf("MB"));
			unitStr     = "MB"; 
		}
		
		if(strUsedData.endsWith("GB")){
			strUsedData = strUsedData.substring(0, strUsedData.indexOf("GB"));
			unitStr     = "GB"; 
		}
		
		if(strUsedData.endsWith("TB") ){
			strUsedData = strUsedData.substring(0, strUsedData.indexOf("TB"));
			unitStr     = "TB"; 
		}
		
		float lengthUsedData = mTextPaintData.measureText(strUsedData);
		FontMetrics metricsUsed = mPaintTextData.getFontMetrics();
		
		// The line height of the number font is used to raise each caption about one line above
		// its number.
		float heightSurplusData = (float) (Math.ceil(metricsUsed.descent - metricsUsed.top) + 2);

		mTextPaintData.measureText(unitStr);
		// The used figures are left-aligned 5 px to the right of the circle: the number first,
		// with the unit directly after its measured width.
		canvas.drawText(strUsedData, pointX + radius + 5 , heightUsed, mPaintTextData);
		canvas.drawText(unitStr, pointX + radius + 5 + lengthUsedData, heightUsed, mPaintTextUint);
		canvas.drawText("已用", pointX + radius + 5 , heightUsed - heightSurplusData + 5, 
				mPaintTextStr);
		
		//画剩余容量
		String strSurplusData = UtilTools.FormetkbTo(String.valueOf((int) (diskTotal - diskUsed)));

		
		if(isCanSuccessAnim){
			// The remaining figure counts down from the total as the used share grows.
			strSurplusData = UtilTools.FormetkbTo(String.valueOf((int) (diskTotal - (diskUsed / DrawTotal) * currentpoint)));
		}

		if(strSurplusData.endsWith("MB") ){
			strSurplusData = strSurplusData.substring(0, strSurplusData.indexOf("MB"));
			unitStr     = "MB"; 
		}
		
		if(strSurplusData.endsWith("GB")){
			strSurplusData = strSurplusData.substring(0, strSurplusData.indexOf("GB"));
			unitStr     = "GB"; 
		}
		
		if(strSurplusData.endsWith("TB") ){
			strSurplusData = strSurplusData.substring(0, strSurplusData.indexOf("TB"));
			unitStr     = "TB"; 
		}
		
		float lengthSurplusData = mTextPaintData.measureText(strSurplusData);
		float lengthUnitStr = mTextPaintData.measureText(unitStr);
		
		// The remaining label is right-aligned 5 px left of the circle. The unit is drawn first
		// and the number to its left, and "剩余" starts where the number starts.
		canvas.drawText(unitStr, pointX - radius - 5 - lengthUnitStr, heightSurplus, mPaintTextUint);
		canvas.drawText(strSurplusData, pointX - radius - 5 - lengthUnitStr - lengthSurplusData, heightSurplus, mPaintTextData);
		canvas.drawText("剩余", pointX - radius - 5 - lengthUnitStr - lengthSurplusData , heightSurplus - heightSurplusData + 5, 
				mPaintTextStr);

	}
	
	
	private void adjustTextHeight(){
		// The start heights are fixed: the used label at the top of the circle and the remaining
		// label half a radius above the centre.
		heightSurplusStart = pointY - radius/2;
		heightUsedStart    = pointY - radius;
		
		if(status == STATUS_SUCCESS){
			// The end height of the used label depends on the angle band. For example, pointAngle
			// 200 falls in (180, 240], so it ends at pointY + radius/2. A pointAngle of 0 matches
			// no band and keeps the previous end heights.
			if(pointAngle > 0 && pointAngle <=60){
				heightUsedEnd = pointY -  radius/3 * 2;
				heightSurplusEnd = pointY + radius/3 * 2;
			}else if(pointAngle > 60 && pointAngle <=120){
				heightUsedEnd = pointY + radius/3;
				heightSurplusEnd = pointY + radius/3;
			}else if(pointAngle > 120 && pointAngle <= 180){
				heightUsedEnd = pointY ;
				heightSurplusEnd = pointY ;
			}else if(pointAngle > 180 && pointAngle <= 240){
				heightUsedEnd = pointY + radius / 2 ;
				heightSurplusEnd = pointY  - radius / 2 ;
			}else if(pointAngle >240){
				heightUsedEnd = pointY  + radius/3 * 2 ;
				heightSurplusEnd = pointY  - radius/2;
			}
		}
	}
	
	

	/**
	 * 磁盘容量设置,值与当前值相同时不重新设置
	 * @param diskusable:已使用容量
	 * @param disk      :总磁盘容量
	 */
	public synchronized void setValues(int statusTemp ,float diskusable , float disk){

		// The status is stored first, so the equality check below and the draw branches both see
		// the new status.
		this.status = statusTemp;

		// Same non-zero values as before in the success state skip the reset, so a repeated update
		// does not restart the animation; status is still updated above.
		if( status == STATUS_SUCCESS && 0 != diskTotal && 0!= disk && 0!= diskusable && diskTotal == disk && diskUsed == diskusable ){
			return;
		}
			
		// The used share of the total. For example, 30 of 120 gives 0.25, which becomes 90
		// degrees.
		float pro = (diskusable / disk);
		
		//小于1%时，取值为1%
		if(pro < 0.01){
			pro = (float) 0.01;
		}
		
		pointAngle = 360 * pro;
		
		// 1、如果是可用状态，刷新所有数据
		if(status ==  STATUS_SUCCESS){
			// Only success stores the new amounts and turns the count-up animation back on. Status
			// 0 keeps the old amounts but still updates the angle.
			isCanSuccessAnim = true;
			diskTotal = disk;
			diskUsed = diskusable;
		}else if(status ==  STATUS_IDER){
			
		}else if(status ==  STATUS_ERROR1){
			//2、如果是错误状态，清空所有数据
			clearValue();
		}
		
		// Every call that reaches this point restarts the animation or loading cycle at frame 0.
		currentpoint = 0;
		
		LogSH.writeMsg(this, LogSH.MODE_GET_DISK_INFO, "饼状图的磁盘容量信息, diskTotal :" + diskTotal + ", diskUsed : " + diskUsed + ", 状态 : status : " + status);
		
		invalidate();
	}
	
	
	/**
	 * Returns 0 after clearValue has run, which every stop frame does.
	 */
	public float getDiskUsed() {
		return diskUsed;
	}

	
	/**
	 * Also called from drawStop on each frame, so a stop status keeps these values at zero.
	 */
	public void clearValue(){
		diskTotal = 0;
		diskUsed  = 0;
		pointAngle= 0;
	}
	
	private static final int STATUS_SUCCESS = 2;
	private static final int STATUS_IDER = 0;
	private static final int STATUS_ERROR1 = 1;
	
	public int getStatus() {
		return status;
	}
}
