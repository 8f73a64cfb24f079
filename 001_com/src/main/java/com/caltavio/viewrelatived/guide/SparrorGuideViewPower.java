/*
 * A guide step that shows a power picture with OK, back and skip buttons, and reports each choice
 * to the parent Handler given to the constructor. OK sends message 2 and then posts a new
 * SparrorGuideViewLight as the obj of message 0. Back posts a new SparrorGuideViewWifi the same
 * way, and skip sends message 4. The decoded bitmap belongs to this view and is released in
 * onDestory.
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

/***
 * 显示电源指导界面
 * 
 * 三个按钮：返回，跳过，Next
 * 
 */
public class SparrorGuideViewPower extends SparrorGuideBaseView implements View.OnClickListener {
	private TextView textTile;

	private ImageView imageView;
	private Bitmap bitmap;

	private Handler handlerParent;
	private Context context;

	public SparrorGuideViewPower(Context cont) {
		super(cont);
	}

	/**
	 * Only this constructor inflates the layout and keeps the handler; the other constructor
	 * leaves null the fields that onClick, setTitle and onDestory use.
	 */
	public SparrorGuideViewPower(Context cont, Handler hand) {
		super(cont);
		context = cont;
		handlerParent = hand;
		initChildValue();
	}

	private void initChildValue() {
		LayoutInflater.from(context).inflate(R.layout.caltavio_guidepower, this);
		findViewById(R.id.guide_skip).setOnClickListener(this);
		findViewById(R.id.guide_ok).setOnClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(this);
		textTile = (TextView) findViewById(R.id.guidtitle);
		imageView = (ImageView) findViewById(R.id.guide_power_id);
		bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.guide_power);
		imageView.setImageBitmap(bitmap);
	}

	/***
	 * 显示灯光指导视图
	 */
	private void showGuidLight() {
		SparrorGuideViewLight guideViewLight = new SparrorGuideViewLight(context, handlerParent);
		Message msg = new Message();
		msg.what = 0;
		msg.obj = guideViewLight;
		handlerParent.sendMessage(msg);
	}

	/***
	 * 显示WiFi指导视图
	 */
	private void showGuidWifi() {
		SparrorGuideViewWifi guideViewLight = new SparrorGuideViewWifi(context, handlerParent);
		Message msg = new Message();
		msg.what = 0;
		msg.obj = guideViewLight;
		handlerParent.sendMessage(msg);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.guide_ok:// 显示灯光指示界面
			// Message 2 is sent before the next view is built, so the parent receives it ahead of
			// the message 0 that carries the light view.
			handlerParent.sendEmptyMessage(2);
			showGuidLight();
			break;
		case R.id.btn_back:// 返回WiFi指导，显示WiFi指导界面
			showGuidWifi();
			break;
		case R.id.guide_skip:// 跳过指导
			handlerParent.sendEmptyMessage(4);
			break;
		default:
			break;
		}
	}

	@Override
	public void setTitle(boolean isHelp) {
		super.setTitle(isHelp);
		textTile.setText(R.string.no_device);
	}

	@Override
	public void onDestory() {
		super.onDestory();
		// The ImageView lets go of the bitmap before it is recycled, so it never draws a recycled
		// bitmap.
		imageView.setImageBitmap(null);
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
}
