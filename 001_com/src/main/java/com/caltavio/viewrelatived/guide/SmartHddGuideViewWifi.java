/*
 * Lets the user choose the disk type and moves to the matching guide, or leaves with the back
 * button. Each of the three type buttons builds a new guide view and hands it to the parent
 * handler as the obj of message 0. Back sends message 4. Building this view stores guide type 0
 * through SmartPreferences, and setTitle puts in the chooser heading after the base setTitle runs.
 */
package com.caltavio.viewrelatived.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltavio.application.R;
import com.caltavio.common.utils.SmartPreferences;

/**
 * 
 * 内容摘要:   wifi连接指导界面<br/>
 */
public class SmartHddGuideViewWifi extends SmartHddGuideBaseView implements View.OnClickListener {
    private Context context;
    private Handler handlerParent;
    private Bitmap bitmap;
    private ImageView imageView;
    private TextView textTile;

    public SmartHddGuideViewWifi(Context context) {
        super(context);
    }

    public SmartHddGuideViewWifi(Context context, Handler handler) {
        super(context);
        this.context = context;
        this.handlerParent = handler;
        initChildValue();
    }

    private void initChildValue() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating first is needed so that the title and the four buttons can be found below.
        inflater.inflate(R.layout.caltavio_guidewifi, this);
        textTile = (TextView) findViewById(R.id.guidtitle);
        this.findViewById(R.id.guide_back_rl).setOnClickListener(this);
        this.findViewById(R.id.guide_harddisk).setOnClickListener(this);
        this.findViewById(R.id.guide_mobiledisk).setOnClickListener(this);
        this.findViewById(R.id.guide_sddisk).setOnClickListener(this);

        // Resets the stored guide type to 0 each time the chooser is built; the SD-card guide
        // later stores 3 if it is chosen.
        SmartPreferences.saveGuideType(0);

    }

    private void showHarddiskGuide() {
        // Every choice builds a new view passing this view's handler, so the next screen reports
        // to the same parent.
        SmartHddGuideViewHarddisk viewPower = new SmartHddGuideViewHarddisk(context, handlerParent);
        Message msg = new Message();
        msg.what = 0;
        msg.obj = viewPower;
        handlerParent.sendMessage(msg);
    }
    
    private void showMobileGuide() {
        SmartHddGuideViewMobiledisk viewPower = new SmartHddGuideViewMobiledisk(context, handlerParent);
        Message msg = new Message();
        msg.what = 0;
        msg.obj = viewPower;
        handlerParent.sendMessage(msg);
    }

    private void showSDGuide(){
        SmartHddGuideViewSDdisk viewPower = new SmartHddGuideViewSDdisk(context, handlerParent);
        Message msg = new Message();
        msg.what = 0;
        msg.obj = viewPower;
        handlerParent.sendMessage(msg);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.guide_back_rl:
            // Back sends the same message 4 that the other guide views send for skip or finish.
            handlerParent.sendEmptyMessage(4);
            break;
        case R.id.guide_harddisk:
            showHarddiskGuide();
            break;
        case R.id.guide_mobiledisk:
           showMobileGuide();
            break;
        case R.id.guide_sddisk:
            showSDGuide();
            break;
        }
    }

    @Override
    public void setTitle(boolean isHelp) {
        super.setTitle(isHelp);
        // Set after super.setTitle, so this heading replaces whatever the base setTitle shows.
        textTile.setText(R.string.guide_select_title);
    }

    @Override
    public void onDestory() {
        // Only the base cleanup runs, because this view decodes no bitmap and registers no
        // receiver.
        super.onDestory();
    }
}
