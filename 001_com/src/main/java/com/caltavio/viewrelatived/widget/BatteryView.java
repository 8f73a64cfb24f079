/*
 * Draws a battery icon that is vertically centred in the view: an outline rectangle, a fill whose
 * width is proportional to the level, and a small solid head on the right. setPower clamps
 * negative levels to 0, picks red at 5 or below and white above, and switches the outline to
 * filled only at exactly 100. It then invalidates, so onDraw repaints with the new state. Body and
 * head sizes come from dimension resources, while onMeasure takes whatever sizes the parent
 * offers.
 */
package com.caltavio.viewrelatived.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.caltavio.application.R;

/**
 * 电量显示的View
 * 
 */
public class BatteryView extends View {

    /**View宽度  **/
    private int measureWidth ;
    
    private int measureHeigth ;
    /** 当前电量 **/
    private int mPower = 0;
    
    /** 当前电池颜色 **/
    private int batteryCurrentColor = Color.WHITE ;
    
    private Style style = Style.STROKE;
    
    private Context context ;
    public BatteryView(Context context) {
        super(context);
        this.context = context ;
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context ;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the spec sizes whatever the mode; the height is what drawBatteryColor centres the
        // icon against.
        measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        measureHeigth = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(measureWidth, measureHeigth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        drawBatteryColor(canvas);
    }
    
    public void setPower(int power){
    	mPower = power;
    	style = Style.STROKE ;
    	
    	// Negative levels become 0 and draw red; levels above 100 are kept as given, so the fill
    	// width scales with them.
    	if(mPower<0){
    		mPower = 0 ;
    		batteryCurrentColor = Color.RED ;
    	}else if(mPower<=5 && mPower>=0){
    		batteryCurrentColor = Color.RED ;
		}else if(mPower>5){
    		batteryCurrentColor = Color.WHITE ;
    		// Only exactly 100 switches the outline to filled; every call first resets it to STROKE,
    		// so a later lower level draws the outline again.
    		if(mPower == 100){
    			style = Style.FILL_AND_STROKE ;
        	}
    	}else{
    		batteryCurrentColor = Color.WHITE ;
    	}
    	invalidate();
    }

    private void drawBatteryColor(Canvas canvas) {
		int battery_width=(int)context.getResources().getDimension(R.dimen.video_battery_width);
		int battery_height=(int)context.getResources().getDimension(R.dimen.video_battery_height);
		
		int battery_left = 0 ;
		int battery_top =0 ;
		
        int battery_head_width= (int)context.getResources().getDimension(R.dimen.video_battery_head_width);
        int battery_head_height= (int)context.getResources().getDimension(R.dimen.video_battery_head_height);
        
        int battery_inside_margin = 0 ;
        canvas.save();
        // Moves the origin down so the body, whose top is at 0, is centred; for example, a view
        // height of 40 and a battery height of 20 translate by 10.
        canvas.translate(0, measureHeigth/2-battery_height/2);
		
		int top = 0 ;
		int right =0 ;
		 //绘制电池外框
		 Paint paint= new Paint();
	
		 paint.setColor(batteryCurrentColor);
		 
		 paint.setAntiAlias(true);
		 paint.setStyle(style);
		 Rect rect   =  new Rect(battery_left,battery_top,battery_left+battery_width,battery_top+battery_height) ;
          canvas.drawRect(rect,  paint);
          // Level as a fraction of the full width: a level of 50 gives 0.5.
          float power = (float)mPower/100 ;
          
          //画电池电量
		Paint paint2 = new Paint(paint) ;
		paint2.setStyle(Paint.Style.FILL);
		
		// A zero level draws no fill, leaving only the outline.
		if(power != 0){
			int p_left = battery_left + battery_inside_margin;
			int p_top = battery_top + battery_inside_margin;
			// With a margin of 0 and a width of 40, level 50 gives a right edge of 20.
			int p_right = (int)((battery_width -battery_inside_margin) * power) + right;
			int p_bottom = battery_height + top - top;
			
			Rect power_rect  = new Rect(p_left, p_top, p_right, p_bottom) ;
			canvas.drawRect(power_rect, paint2);
		}
          
          
          //画电池头部
           int h_left = battery_left+battery_width ;
           // The head is centred on the body's vertical middle and attached to its right edge.
           int h_top = battery_top +  battery_height/2-battery_head_height/2;
           		
           int h_right = h_left+battery_head_width ;
           int h_bottom = h_top + battery_head_height ;
           
           Rect head_rect  = new Rect(h_left, h_top, h_right, h_bottom) ;
           // The head uses the fill paint, so it is solid even when the outline is only stroked.
           canvas.drawRect(head_rect, paint2);
         // Pairs with the save before the translate, so later drawing is not shifted.
         canvas.restore();
	}
}
