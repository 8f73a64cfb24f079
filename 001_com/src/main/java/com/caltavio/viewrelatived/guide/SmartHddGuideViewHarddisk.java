/*
 * Shows a guide page with an image and three buttons, and building it stores guide type 1 in
 * SmartPreferences. The page moves on only through messages to the parent Handler. The back button
 * sends message 0 with a new Wifi guide view as its obj, and OK sends empty message 4. The buy
 * button opens a web page through UtilTools. onDestory clears the image and recycles the bitmap it
 * decoded.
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

public class SmartHddGuideViewHarddisk extends SmartHddGuideBaseView implements android.view.View.OnClickListener{
	private Context context;
	private Handler handlerParent;
	private Bitmap bitmap;
	private ImageView imageView;
	private TextView textTile;

	/**
	 * Only the two-argument constructor sets context and the handler and inflates the children.
	 */
	public SmartHddGuideViewHarddisk(Context context) {
		super(context);
	}
	
	public SmartHddGuideViewHarddisk(Context context, Handler handler) {
		super(context);
		this.context = context;
		this.handlerParent = handler;
		initChildValue();
	}
	
	/**
	 * 初始化子View
	 */
	private void initChildValue() {
		// Inflating with this as root attaches the layout under this view, so the findViewById
		// calls below can find its children.
		LayoutInflater.from(context).inflate(R.layout.caltavio_guideharddisk, this);
		findViewById(R.id.guide_back_harddisk_rl).setOnClickListener(this);
		findViewById(R.id.guide_harddisk_ok).setOnClickListener(this);
		findViewById(R.id.buy_harddisk).setOnClickListener(this);
		
		imageView = (ImageView) findViewById(R.id.guide_harddisk_view_id);
		// This bitmap belongs to this view and is freed in onDestory.
		bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.guide_harddisk_view);
		imageView.setImageBitmap(bitmap);
		
		// Runs on every construction; the mobile-disk page stores 2 instead.
		SmartPreferences.saveGuideType(1);
		
	}
	
	private void showGuidWifiView() {
		// The next page gets the same handler, so its buttons report to the same parent.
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
		case R.id.guide_back_harddisk_rl:
			showGuidWifiView();
			break;
		case R.id.guide_harddisk_ok:
			handlerParent.sendEmptyMessage(4);
			break;
		case R.id.buy_harddisk:
			UtilTools.startDefineUrl(context, "http://www.vendor.example/html/page/shop/online-shop.html");
			break;
		default:
			break;
		}
		
	}
	
	@Override
	public void onDestory() {
		super.onDestory();
		// Clearing the ImageView first keeps it from drawing a recycled bitmap; the isRecycled
		// check makes a second call harmless.
		imageView.setImageBitmap(null);
		if (bitmap!=null&&!bitmap.isRecycled()) {
			bitmap.recycle();
		}
		
	}

}
