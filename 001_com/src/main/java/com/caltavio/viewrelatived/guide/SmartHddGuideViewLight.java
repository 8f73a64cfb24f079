/*
 * Guide page that shows the indicator-light image and steps the flow on through the parent
 * Handler. Skip sends empty message 4. Back builds a Power guide view and sends it as the obj of
 * message 0. OK switches the message text to the guide_scane string, hides all three buttons so
 * none can be pressed again, and sends empty message 3. setTitle puts the no_device string into
 * the title. It depends on textTile, which only the two-argument constructor looks up.
 */
package com.caltavio.viewrelatived.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltavio.application.R;

/**
 * 引导界面展示指示灯View
 * 
 *
 */
public class SmartHddGuideViewLight extends SmartHddGuideBaseView implements android.view.View.OnClickListener{
	private Context context;
	private Handler handlerParent;
	private TextView textMsg; 
	private ImageView imageView;
	private Bitmap bitmap;
	private TextView textTile;

	/**
	 * This form inflates nothing, and it leaves textTile null for setTitle.
	 */
	public SmartHddGuideViewLight(Context context) {
		super(context);
	}
	
	public SmartHddGuideViewLight(Context context, Handler handler) {
		super(context);
		this.context = context;
		this.handlerParent = handler;
		initChildValue();
	}
	
	/**
	 * 初始化子View
	 */
	private void initChildValue() {
		// The layout is attached under this view; the text fields and the image are taken from it
		// below.
		LayoutInflater.from(context).inflate(R.layout.caltavio_guidlight, this);
		findViewById(R.id.guide_ok).setOnClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.guide_skip).setOnClickListener(this);
		textTile = (TextView)findViewById(R.id.guidtitle);
		textMsg = (TextView)findViewById(R.id.lightmsg);
		
		imageView = (ImageView) findViewById(R.id.guide_light_id);
		// This bitmap belongs to this view and is recycled in onDestory.
		bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.guide_light);
		imageView.setImageBitmap(bitmap);
		
	}
	
	@Override
	public void onDestory() {
		super.onDestory();
		// The image is detached before the bitmap is recycled, so the view never draws a recycled
		// bitmap.
		imageView.setImageBitmap(null);
		if (bitmap!=null&&!bitmap.isRecycled()) {
			bitmap.recycle();
		}
		
	}
	
	private void showGuidPower() {
		// The new page shares handlerParent, so its messages reach the same parent.
		SmartHddGuideViewPower guideViewPower = new SmartHddGuideViewPower(context, handlerParent);
		Message msg = new Message();
		msg.what=0;
		msg.obj=guideViewPower;
		
		handlerParent.sendMessage(msg);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guide_skip:
			handlerParent.sendEmptyMessage(4);
			break;
		case R.id.btn_back:
			showGuidPower();
			break;
		case R.id.guide_ok:
			// The page stays in place and its text changes, then message 3 tells the parent to go
			// on.
			textMsg.setText(R.string.guide_scane);
			findViewById(R.id.guide_ok).setVisibility(View.INVISIBLE);
			findViewById(R.id.btn_back).setVisibility(View.INVISIBLE);
			findViewById(R.id.guide_skip).setVisibility(View.INVISIBLE);

			handlerParent.sendEmptyMessage(3);
			break;
		default:
			break;
		}
	}

	@Override
	public void setTitle(boolean helpBtnVisible) {
		super.setTitle(helpBtnVisible);
		// The base call does nothing; only the title text changes here.
		textTile.setText(R.string.no_device);
	}

}
