/*
 * Mobile-disk guide page, alike in shape to the hard-disk page, except that it stores guide type 2
 * in SmartPreferences. Its three buttons go through onClick. Back sends message 0 to the parent
 * Handler with a new Wifi guide view as its obj. OK sends empty message 4, and buy opens a web
 * page through UtilTools. onDestory detaches the image and recycles the bitmap it decoded.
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
import com.caltavio.common.utils.SmartPreferences;
import com.caltavio.common.utils.UtilTools;

public class SmartHddGuideViewMobiledisk extends SmartHddGuideBaseView implements android.view.View.OnClickListener{
	private Context context;
	private Handler handlerParent;
	private ImageView imageView;
	private TextView textTile;
	private Bitmap bitmap;
	/**
	 * Leaves context, handler and children unset; only the two-argument form builds the page.
	 */
	public SmartHddGuideViewMobiledisk(Context context) {
		super(context);
	}
	
	public SmartHddGuideViewMobiledisk(Context context, Handler handler) {
		super(context);
		this.context = context;
		this.handlerParent = handler;
		initChildValue();
	}
	
	/**
	 * 初始化子View
	 */
	private void initChildValue() {
		// Inflating into this makes the three button views reachable by findViewById.
		LayoutInflater.from(context).inflate(R.layout.caltavio_guidemobiledisk, this);
		findViewById(R.id.guide_back_mobiledisk_rl).setOnClickListener(this);
		findViewById(R.id.guide_mobiledisk_ok).setOnClickListener(this);
		findViewById(R.id.buy_mobiledisk).setOnClickListener(this);
		
		imageView = (ImageView) findViewById(R.id.guide_mobiledisk_view_id);
		bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.guide_mobiledisk_view);
		imageView.setImageBitmap(bitmap);
		
		// Stored at each construction; the hard-disk page stores 1 for the same key.
		SmartPreferences.saveGuideType(2);
		
	}
	
	private void showGuidWifiView() {
		// Built with the same handler, so the next page reports to the same parent.
		SmartHddGuideViewWifi guideViewWifi = new SmartHddGuideViewWifi(context, handlerParent);
		Message msg = new Message();
		msg.what=0;
		msg.obj=guideViewWifi;
		
		handlerParent.sendMessage(msg);
	}

	@Override
	public void setTitle(boolean helpBtnVisible) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guide_back_mobiledisk_rl:
			showGuidWifiView();
			break;
		case R.id.guide_mobiledisk_ok:
			handlerParent.sendEmptyMessage(4);
			break;
		case R.id.buy_mobiledisk:
			UtilTools.startDefineUrl(context, "http://www.vendor.example/html/page/shop/online-shop.html");
			break;
		default:
			break;
		}
		
	}
	
	@Override
	public void onDestory() {
		super.onDestory();
		// Clearing the ImageView first keeps it from drawing a recycled bitmap, and the isRecycled
		// check guards against a double recycle.
		imageView.setImageBitmap(null);
		if (bitmap!=null&&!bitmap.isRecycled()) {
			bitmap.recycle();
		}
		
	}
}
