/*
 * Shows a WiFi picture with OK and skip buttons. OK posts a new SparrorGuideViewPower as the obj
 * of message 0 to the parent Handler, and skip sends message 4. The decoded bitmap belongs to this
 * view and is released in onDestory.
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
 * WiFi指导
 * 
 * 两个按钮：跳过，下一步
 * 
 */
public class SparrorGuideViewWifi extends SparrorGuideBaseView implements View.OnClickListener {
	private TextView textTile;

	private ImageView imageView;
	private Bitmap bitmap;
	private Handler handlerParent;
	private Context context;

	public SparrorGuideViewWifi(Context cont) {
		super(cont);
	}

	/**
	 * Only this constructor inflates the layout and stores the handler that onClick needs; the
	 * one-argument form leaves every field null.
	 */
	public SparrorGuideViewWifi(Context cont, Handler hand) {
		super(cont);
		context = cont;
		handlerParent = hand;
		initChildValue();
	}

	private void initChildValue() {
		LayoutInflater.from(context).inflate(R.layout.caltavio_guidewifi, this);
		// No back button is wired here, so onClick only has to handle OK and skip.
		findViewById(R.id.guide_ok).setOnClickListener(this);
		findViewById(R.id.guide_skip).setOnClickListener(this);
		textTile = (TextView) findViewById(R.id.guidtitle);
		imageView = (ImageView) findViewById(R.id.guide_wifi_id);
		bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.guide_wifi);
		imageView.setImageBitmap(bitmap);
	}

	/***
	 * 显示电源指导视图
	 */
	private void showGuidePower() {
		SparrorGuideViewPower guideViewPower = new SparrorGuideViewPower(context, handlerParent);
		Message msg = new Message();
		msg.what = 0;
		msg.obj = guideViewPower;
		handlerParent.sendMessage(msg);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.guide_ok:// 显示电源指示界面
			showGuidePower();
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
		// Clearing the ImageView before recycling keeps it from drawing a recycled bitmap.
		imageView.setImageBitmap(null);
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
}
