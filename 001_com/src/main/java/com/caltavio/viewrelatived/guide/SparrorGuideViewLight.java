/*
 * A guide step that shows a device-light picture with OK, back and skip buttons, and reports each
 * choice to the parent Handler passed into the constructor. OK hides every button and sends
 * message 3. Back builds a fresh SparrorGuideViewPower and posts it as the obj of message 0. Skip
 * sends message 4. The decoded bitmap belongs to this view and is released in onDestory.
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
 * 检测设备灯是否在闪烁
 * 
 * 三个按钮：返回，跳过，OK
 * 
 */
public class SparrorGuideViewLight extends SparrorGuideBaseView implements View.OnClickListener {
	private TextView textTile;
	private TextView textMsg;

	private ImageView imageView;
	private Bitmap bitmap;

	private Handler handlerParent;
	private Context context;

	public SparrorGuideViewLight(Context cont) {
		super(cont);
	}

	/**
	 * Only this constructor inflates the layout and stores the handler, so onClick, setTitle and
	 * onDestory depend on it having been used; the one-argument form leaves those fields null.
	 */
	public SparrorGuideViewLight(Context cont, Handler hand) {
		super(cont);
		context = cont;
		handlerParent = hand;
		initChildValue();
	}

	private void initChildValue() {
		LayoutInflater.from(context).inflate(R.layout.caltavio_guidlight, this);
		findViewById(R.id.guide_ok).setOnClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.guide_skip).setOnClickListener(this);
		textTile = (TextView) findViewById(R.id.guidtitle);
		textMsg = (TextView) findViewById(R.id.lightmsg);
		imageView = (ImageView) findViewById(R.id.guide_light_id);
		bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.guide_light);
		imageView.setImageBitmap(bitmap);
	}

	@Override
	public void onDestory() {
		super.onDestory();
		// The bitmap is detached first so the ImageView never draws it after it has been recycled.
		imageView.setImageBitmap(null);
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	/***
	 * 显示电源指导视图
	 */
	private void showGuidPower() {
		SparrorGuideViewPower guideViewLight = new SparrorGuideViewPower(context, handlerParent);
		Message msg = new Message();
		msg.what = 0;
		msg.obj = guideViewLight;
		handlerParent.sendMessage(msg);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.guide_ok:// 隐藏按钮并通知开始扫描
			textMsg.setText(R.string.guide_scane);
			// Hiding all three buttons keeps a second OK, back or skip from being sent while the
			// scan runs.
			findViewById(R.id.guide_ok).setVisibility(View.INVISIBLE);
			findViewById(R.id.btn_back).setVisibility(View.INVISIBLE);
			findViewById(R.id.guide_skip).setVisibility(View.INVISIBLE);
			handlerParent.sendEmptyMessage(3);
			break;
		case R.id.btn_back:// 返回电源指导界面
			showGuidPower();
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
}
