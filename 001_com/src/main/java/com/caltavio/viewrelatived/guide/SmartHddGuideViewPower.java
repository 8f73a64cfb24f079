/*
 * Shows a guide screen with a power picture and three buttons, each of which reports to the parent
 * handler. Skip sends message 4, and back hands the parent a new WiFi guide view as message 0. OK
 * sends message 2 and then hands over a new light guide view. The picture is decoded into a bitmap
 * this view owns and releases in onDestory.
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

public class SmartHddGuideViewPower extends SmartHddGuideBaseView implements View.OnClickListener {
    private Context context;
    private Handler handlerParent;
    private Bitmap bitmap;
    private ImageView imageView;
    private TextView textTile;

    public SmartHddGuideViewPower(Context context) {
        super(context);
    }

    public SmartHddGuideViewPower(Context context, Handler handler) {
        super(context);
        this.context = context;
        this.handlerParent = handler;
        initChildValue();
    }

    private void initChildValue() {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.caltavio_guidepower, this);
        this.findViewById(R.id.guide_skip).setOnClickListener(this);
        this.findViewById(R.id.guide_ok).setOnClickListener(this);
        this.findViewById(R.id.btn_back).setOnClickListener(this);
        textTile = (TextView) this.findViewById(R.id.guidtitle);
        imageView = (ImageView) this.findViewById(R.id.guide_power_id);
        // This view holds the only reference to the decoded bitmap, so onDestory is responsible
        // for recycling it.
        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.guide_power);
        imageView.setImageBitmap(bitmap);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.guide_skip:
            handlerParent.sendEmptyMessage(4);
            break;
        case R.id.btn_back:
            showGuidWifi();
            break;
        case R.id.guide_ok:
            // Both messages go to the same handler in this order, so message 2 is queued ahead of
            // the message 0 that carries the light view.
            handlerParent.sendEmptyMessage(2);
            showGuidLight();
            break;
        }
    }

    private void showGuidWifi() {
        SmartHddGuideViewWifi guideViewLight = new SmartHddGuideViewWifi(context, handlerParent);
        Message msg = new Message();
        msg.what = 0;
        msg.obj = guideViewLight;
        handlerParent.sendMessage(msg);
    }

    private void showGuidLight() {
        SmartHddGuideViewLight guideViewLight = new SmartHddGuideViewLight(context, handlerParent);
        Message msg = new Message();
        msg.what = 0;
        msg.obj = guideViewLight;
        handlerParent.sendMessage(msg);
    }

    @Override
    public void setTitle(boolean isHelp) {
        super.setTitle(isHelp);
        textTile.setText(R.string.no_device);
    }

    @Override
    public void onDestory() {
        super.onDestory();
        // Detaches the bitmap from the ImageView before recycling it, so the view never tries to
        // draw a recycled bitmap.
        imageView.setImageBitmap(null);
        // Guards against a bitmap that was never decoded and against recycling the same bitmap
        // twice.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

}
