/*
 * Shows the guide screen for the SD-card disk type, with a picture and three buttons. Building the
 * view stores guide type 3 through SmartPreferences. Back hands the parent a new WiFi guide view
 * as message 0, OK sends message 4, and the buy button opens a fixed web address through
 * UtilTools. The picture's bitmap is recycled in onDestory after it is detached from its
 * ImageView.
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

/**
 * 
 * 内容摘要:   sd卡型硬盘指导<br/>
 */
public class SmartHddGuideViewSDdisk extends SmartHddGuideBaseView implements View.OnClickListener {
    private Context context;
    private Handler handlerParent;
    private Bitmap bitmap;
    private ImageView imageView;
    @SuppressWarnings("unused")
    private TextView textTile;

    public SmartHddGuideViewSDdisk(Context context) {
        super(context);
    }

    public SmartHddGuideViewSDdisk(Context context, Handler handler) {
        super(context);
        this.context = context;
        this.handlerParent = handler;
        initChildValue();
    }

    private void initChildValue() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout must be inflated before any of the findViewById calls below, or they would
        // return null.
        inflater.inflate(R.layout.caltavio_guidesddisk, this);
        this.findViewById(R.id.guide_back_sddisk_rl).setOnClickListener(this);
        this.findViewById(R.id.guide_sddisk_ok).setOnClickListener(this);
        this.findViewById(R.id.buy_sddisk).setOnClickListener(this);
        imageView = (ImageView) this.findViewById(R.id.guide_sddisk_view_id);
        // The decoded bitmap belongs to this view and is recycled in onDestory.
        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.guide_sddisk_view);
        imageView.setImageBitmap(bitmap);
        // Stores guide type 3; the WiFi chooser stores 0 when it is built, so the saved value
        // follows the last of these guide views to be created.
        SmartPreferences.saveGuideType(3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.guide_back_sddisk_rl:
            // Going back builds a fresh chooser view rather than reusing an earlier one.
            showGuidWifiView();
            break;
        case R.id.guide_sddisk_ok: {
            handlerParent.sendEmptyMessage(4);
            break;
        }
        case R.id.buy_sddisk:
            // Opens an external web page and leaves this view and the parent handler as they are.
            UtilTools.startDefineUrl(context, "http://www.vendor.example/html/page/shop/online-shop.html");
            break;
        }
    }

    private void showGuidWifiView() {
        SmartHddGuideViewWifi guideViewLight = new SmartHddGuideViewWifi(context, handlerParent);
        Message msg = new Message();
        msg.what = 0;
        msg.obj = guideViewLight;
        handlerParent.sendMessage(msg);
    }

    @Override
    public void setTitle(boolean isHelp) {
    }

    @Override
    public void onDestory() {
        super.onDestory();
        // The bitmap is detached before it is recycled, so the ImageView holds no recycled bitmap.
        imageView.setImageBitmap(null);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
