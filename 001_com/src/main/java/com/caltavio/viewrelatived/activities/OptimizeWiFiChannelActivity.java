/*
 * Scans nearby Wi-Fi and shows each network found as a small label placed around a rotating
 * circle, then lets the user request a channel change. The scan runs as a chain of myHandler
 * messages on the main thread. The Wi-Fi mode reply leads to MSG_GET_AP_LIST, and the
 * OptimizeWiFiChannel callback then starts label placement. MSG_START_THREAD and MSG_START_SCAN
 * then alternate once per channel list entry before MSG_FINISH_SCAN. For each entry a short worker
 * thread picks a random spot in the ring between the two circles and posts it back, and several
 * remote requests are paired with a 30 s delayed failure message that the matching callback
 * removes.
 */
package com.caltavio.viewrelatived.activities;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltavio.application.R;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;
import com.caltavio.handlerelatived.optimize.wifi.channel.OptimizeWiFiChannel;
import com.caltavio.viewrelatived.more.view.wifi.OperateWiFiMode;
import com.caltavio.viewrelatived.more.view.wifi.WiFiRelativeCallback;
import com.wd.jnibean.receivestruct.receivewifinetstruct.ApInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiMode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * WiFi优化
 */
public class OptimizeWiFiChannelActivity extends FragmentActivity {

    /**
     * Shared 30 s delay for the timeout messages MSG_SCAN_VENDOR_FAILED, MSG_GET_WIFI_MODE_FAILED
     * and MSG_FINISH_OPTIMIZE_FAILED.
     */
    private static final int TIMEOUT = 30 * 1000;
    /**
     * Minimum distance in pixels between two label targets, checked by compare; targets 60 px
     * apart in x and 80 px in y are 100 px apart, so the second one is redrawn.
     */
    private static final double INVERL_DISTANCE = 120.0;
    /**
     * Cap on random draws per label in getTargetPointCoordinate, so the search ends even when the
     * ring has no free spot left.
     */
    private static final int MAX_TARGET_POINT_DRAWS = 100;

    /**
     * Message codes for myHandler; MSG_SCAN_VENDOR_FAILED, MSG_FINISH_OPTIMIZE_FAILED and
     * MSG_GET_WIFI_MODE_FAILED are also posted with a TIMEOUT delay, so a callback has to remove
     * them before they fire.
     */
    private static final int MSG_START_SCAN = 0;
    private static final int MSG_START_THREAD = 1;
    private static final int MSG_FINISH_SCAN = 2;
    private static final int MSG_FINISH_OPTIMIZE = 3;
    private static final int MSG_SCAN_VENDOR_FAILED = 4;
    private static final int MSG_SCAN_GET_APCLIENT_FAILED = 5;
    private static final int MSG_FINISH_OPTIMIZE_FAILED = 6;
    private static final int MSG_GET_AP_LIST = 7;
    private static final int MSG_GET_WIFI_MODE = 8;
    private static final int MSG_GET_WIFI_MODE_FAILED = 9;

    private View directory_topbar_back_rl;  //返回按钮

    private ImageView outsideGreatCircle, centerLittleCircle, centerRoundImageView;
    private TextView centerRoundSsidTv;
    private TextView topbarDeviceSsidTv;
    private TextView centerRoundDesTv;
    private TextView bottom_text_id1;
    private TextView bottom_text_id2;
    private Button keyOpitimizeBtn;
    private RotateAnimation rotateAnimation;
    private View viewLine1, viewLine2;
    private RelativeLayout crossRelativeLayout;
    private AnimationSet animatorSet;
    private OptimizeWiFiChannel optimizeWiFiChannel;
    private WifiMode wifiMode;
    // 当前连结的
    private String currentConnectedSsid = "";

    /**
     * Created in initObject; its getmWifiMode() result is copied into wifiMode once message type
     * 2201 succeeds.
     */
    private OperateWiFiMode operateWiFiMode;
    /**
     * Both outcomes cancel the pending mode timeout and go on to MSG_GET_AP_LIST, so a failed mode
     * request still leads to the scan, one second later and with wifiMode unchanged (null on the
     * first attempt, which finishScanSuccess treats as the normal, optimizable case).
     */
    private WiFiRelativeCallback wiFiRelativeCallbac = new WiFiRelativeCallback() {
        @Override
        public void success(int msgType) {
            myHandler.removeMessages(MSG_GET_WIFI_MODE_FAILED);
            if (msgType == 2201) {
                wifiMode = operateWiFiMode.getmWifiMode();
                myHandler.sendEmptyMessage(MSG_GET_AP_LIST);
            }
        }

        @Override
        public void failed(int msgType) {
            myHandler.removeMessages(MSG_GET_WIFI_MODE_FAILED);
            if (msgType == 2201) {
                myHandler.sendEmptyMessageDelayed(MSG_GET_AP_LIST, 1 * 1000);
            }
        }
    };

    /**
     * Index into getChannelList() of the entry being shown; advanced by MSG_START_SCAN and by the
     * empty-SSID skip in MSG_START_THREAD.
     */
    private int wifiNumbers = 0;

    /**
     * Built on the main thread with the no-argument Handler constructor, so handleMessage runs on
     * the UI looper, including for MSG_START_SCAN posted by the worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_SCAN:
                    XYHolder xHolder = (XYHolder) msg.obj;
                    // wifiView is the label inflated by the MSG_START_THREAD step that started
                    // this worker thread.
                    startAnimationWifi(wifiView, xHolder);
                    // With three entries, indices 0 and 1 each schedule the next entry after one
                    // second, and index 2 schedules MSG_FINISH_SCAN instead, so every entry is
                    // shown once.
                    if (wifiNumbers < optimizeWiFiChannel.getChannelList().size() - 1) {
                        myHandler.sendEmptyMessageDelayed(MSG_START_THREAD, 1 * 1000);
                        wifiNumbers++;
                    } else {                            //当需要显示的附近WiFi都显示后再发消息调接口
                        myHandler.sendEmptyMessageDelayed(MSG_FINISH_SCAN, 1 * 1000);
                    }
                    break;
                case MSG_START_THREAD:

                    // When the list is not empty but the decoded SSID is null or empty, no thread
                    // is started for that entry and the sequence moves on to the next entry, or
                    // finishes after the last one.
                    if (optimizeWiFiChannel.getChannelList().size() > 0) {
                        String ssidStr = UtilTools.getUTF8CodeInfoFromURL(optimizeWiFiChannel.getChannelList().get(wifiNumbers).getSsid());
                        if (ssidStr != null && !ssidStr.equals("")) {
                            wifiView = createSearchWifiView(ssidStr);
                            // The worker thread leads back to MSG_START_SCAN, which moves this
                            // label and advances wifiNumbers.
                            startThreadScanWiFi();
                        } else if (wifiNumbers < optimizeWiFiChannel.getChannelList().size() - 1) {
                            wifiNumbers++;
                            myHandler.sendEmptyMessage(MSG_START_THREAD);
                        } else {
                            myHandler.sendEmptyMessage(MSG_FINISH_SCAN);
                        }
                    } else {
                        // 如果信道列表为空，直接发送完成消息
                        myHandler.sendEmptyMessage(MSG_FINISH_SCAN);
                    }
                    break;
                case MSG_FINISH_SCAN:
                    finishScanSuccess();
                    break;
                case MSG_FINISH_OPTIMIZE:
                    // No failure timer is armed after success, so the success screen stays.
                    finishOptimizeSuccess();
                    break;
                case MSG_SCAN_VENDOR_FAILED:
                    // Retry type 0 repeats the vendor request; type 1 below repeats the AP client
                    // list request.
                    finishScanFailed(0);
                    break;
                case MSG_SCAN_GET_APCLIENT_FAILED:
                    finishScanFailed(1);
                    break;
                case MSG_FINISH_OPTIMIZE_FAILED:
                    finishOptimizeFailed();
                    break;
                case MSG_GET_AP_LIST:
                    // The 30 s timer armed next is removed by initObject's callback on type 2203
                    // or 2213, whether the reply is a success or a failure.
                    getWiFiApClientInfo();
                    // 最长等待时间为30S
                    myHandler.sendEmptyMessageDelayed(MSG_SCAN_VENDOR_FAILED, TIMEOUT);
                    break;
                case MSG_GET_WIFI_MODE:
                    // Used by the retry of finishScanFailed(2); going through this message is what
                    // arms the mode timeout.
                    operateWiFiMode.sendGetWifiMode();
                    // 设置超时定时器为30s
                    myHandler.sendEmptyMessageDelayed(MSG_GET_WIFI_MODE_FAILED, TIMEOUT);
                    break;
                case MSG_GET_WIFI_MODE_FAILED:
                    // Mode timeout shows the scan-failed screen with retry type 2, which asks for
                    // the mode again.
                    finishScanFailed(2);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optimize_wifi_channel);
        // The SSID has to be read before buildComponents writes it into two text views, and
        // initObject has to follow buildComponents because it animates outsideGreatCircle.
        currentConnectedSsid = MainFrameHandleInstance.getInstance().getCurrentDeviceSSID();
        buildComponents();
        initObject();
    }

    private void buildComponents() {
        viewLine1 = findViewById(R.id.optimize_lin1);
        viewLine2 = findViewById(R.id.optimize_lin2);
        // Container that receives the floating labels from createSearchWifiView and loses them in
        // clearLittleWiFiIconView.
        crossRelativeLayout = (RelativeLayout) findViewById(R.id.scan_bg_rl);
        topbarDeviceSsidTv = (TextView) findViewById(R.id.optimize_wifi_channel_ssid_tv);
        // 得到当前的SSID
        topbarDeviceSsidTv.setText(currentConnectedSsid);
        centerRoundImageView = (ImageView) findViewById(R.id.wifi_little_icon);
        centerRoundSsidTv = (TextView) findViewById(R.id.center_round_ssid_tv);
        centerRoundSsidTv.setSelected(true);
        centerRoundSsidTv.setText(currentConnectedSsid);
        centerRoundDesTv = (TextView) findViewById(R.id.center_round_des_tv);
        bottom_text_id1 = (TextView) findViewById(R.id.bottom_text_id1);
        bottom_text_id2 = (TextView) findViewById(R.id.bottom_text_id2);
        keyOpitimizeBtn = (Button) findViewById(R.id.wifi_a_key_op_btn);
        // Initial listener starts the optimization; finishScanSuccess keeps it only when there are
        // channels to suggest, and the failure screens replace it with their own retry.
        keyOpitimizeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startOptimize();
            }
        });

        directory_topbar_back_rl = findViewById(R.id.directory_topbar_back_rl);
        directory_topbar_back_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        outsideGreatCircle = (ImageView) findViewById(R.id.optimize_wifi_channel_scanning_wifi_img);
        centerLittleCircle = (ImageView) findViewById(R.id.optimize_wifi_channel_scanning_wifi_center_round);
    }

    /**
     * Wires both callbacks, starts the scanning rotation, then asks for the Wi-Fi mode, the first
     * step of the scan chain.
     */
    private void initObject() {
        // 设置CallBack函数
        optimizeWiFiChannel = new OptimizeWiFiChannel(new OptimizeWiFiChannel.UICallback() {
            @Override
            public void success(int msgType) {
                // Types 2213 and 2203 both end the wait armed by MSG_GET_AP_LIST and start placing
                // labels from the current wifiNumbers.
                if (msgType == 2213 || msgType == 2203) {

                    myHandler.removeMessages(MSG_SCAN_VENDOR_FAILED);
                    // 成功之后，开始显示附近的WiFi
                    myHandler.sendEmptyMessage(MSG_START_THREAD);
                    return;
                }
                if (msgType == 2204) {
                    myHandler.removeMessages(MSG_FINISH_OPTIMIZE_FAILED);
                    // 更新WiFi信道完成之后消息
                    myHandler.sendEmptyMessage(MSG_FINISH_OPTIMIZE);
                    return;
                }
                if (msgType == 2231) {
                    // 一键优化之后消息
                    myHandler.sendEmptyMessage(MSG_FINISH_OPTIMIZE);
                    return;
                }
            }

            @Override
            public void failed(int msgType) {
                // Removing the timeout first keeps the delayed copy of MSG_SCAN_VENDOR_FAILED from
                // showing the failure screen a second time.
                if (msgType == 2203) {
                    // 获取失败时，移除之前的超时消息，发送失败消息
                    myHandler.removeMessages(MSG_SCAN_VENDOR_FAILED);
                    myHandler.sendEmptyMessage(MSG_SCAN_VENDOR_FAILED);
                    return;
                }
                // Type 2213 maps to retry type 1, which re-requests the AP client list instead of
                // the vendor info.
                if (msgType == 2213) {
                    // 获取失败时，移除之前的超时消息，发送失败消息
                    myHandler.removeMessages(MSG_SCAN_VENDOR_FAILED);
                    myHandler.sendEmptyMessage(MSG_SCAN_GET_APCLIENT_FAILED);
                    return;
                }
                if (msgType == 2204) {
                    // 更新信道失败
                    myHandler.removeMessages(MSG_FINISH_OPTIMIZE_FAILED);
                    // A failed channel update is routed to MSG_FINISH_OPTIMIZE_FAILED.
                    myHandler.sendEmptyMessage(MSG_FINISH_OPTIMIZE_FAILED);
                    return;
                }

            }
        });

        // Has to run before any finish method, because finishScanSuccess and finishScanFailed
        // cancel rotateAnimation without a null check.
        startAnimationScan();
        // The request right after this is sent directly, not through MSG_GET_WIFI_MODE, so no
        // MSG_GET_WIFI_MODE_FAILED timer covers this first attempt.
        operateWiFiMode = new OperateWiFiMode(wiFiRelativeCallbac);
        // 发送获取WiFi模式消息(先获取WiFi模式，判断当前是否是桥接模式，桥接模式不能进行)
        operateWiFiMode.sendGetWifiMode();
    }

    /**
     * Swaps in the scanning background and starts a new endless rotation; the finish methods stop
     * it by cancelling rotateAnimation.
     */
    @SuppressLint("NewApi")
    public void startAnimationScan() {
        outsideGreatCircle.setImageResource(R.drawable.optimize_wifi_channel_scanning_wifi_bg);
        addAnimationRotate();
    }

    /**
     * Each call builds a new RotateAnimation of one full turn every 2000 ms around the view
     * centre, at a linear rate, repeating forever, and starts it directly on outsideGreatCircle.
     */
    private void addAnimationRotate() {
        animatorSet = new AnimationSet(true);
        rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(2000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        animatorSet.addAnimation(rotateAnimation);
        outsideGreatCircle.startAnimation(rotateAnimation);
    }

    private void getWiFiApClientInfo() {
        // 发送获取WiFi厂商消息
        optimizeWiFiChannel.sendDiskManufacturer();
    }

    /**
     * 显示扫描成功结束后的界面
     */
    private void finishScanSuccess() {
        // 完成时显示的界面
        outsideGreatCircle.setImageResource(R.drawable.optimize_wifi_channel_finish_scan_wifi_bg);
        rotateAnimation.cancel();

        centerRoundDesTv.setText(getResources().getString(R.string.Wifi_Channel_Center_Label_Scan_Finish));

        // 判断当前是否是桥接模式
        boolean isWireLessMode = false;
        // Optimization is refused only when the mode is 3 and some AP entry has getDefault() equal
        // to 1; a null wifiMode or an empty AP list falls through to the normal screen.
        if (wifiMode != null && wifiMode.getMode() == 3) {
            List<ApInfo> apInfos = optimizeWiFiChannel.getGetWiFiApclientList().getmWifiApList().getApInfoList();
            if (apInfos != null && apInfos.size() > 0) {
                for (ApInfo apInfo : apInfos) {
                    if (apInfo.getDefault() == 1) {
                        isWireLessMode = true;
                        break;
                    }
                }
            }
        }
        // 当前不是桥接模式，显示正常的界面
        if (!isWireLessMode) {
            // 判断是否已经是最佳信道
            if (optimizeWiFiChannel.getChannelList().size() == 0) {
                // 已经是最佳信道,隐藏bottom_text_id2，修改bottom_text_id1的属性，修改一键优化按钮属性
                bottom_text_id2.setVisibility(View.INVISIBLE);
                bottom_text_id1.setVisibility(View.VISIBLE);
                bottom_text_id1.setText(R.string.Wifi_Channel_Bottom_Label_Opt_Best);

                keyOpitimizeBtn.setText(R.string.Wifi_Channel_Bottom_Label_Opt_Complete);
                keyOpitimizeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            } else {
                // 显示可以优化界面
                bottom_text_id1.setText(R.string.Wifi_Channel_Bottom_Label_Scan_Finish);
                bottom_text_id2.setText(R.string.Wifi_Channel_Bottom_Label_suggestion_opt);

                bottom_text_id1.setVisibility(View.VISIBLE);
                bottom_text_id2.setVisibility(View.VISIBLE);

            }
        } else {
            bottom_text_id2.setVisibility(View.INVISIBLE);
            bottom_text_id1.setVisibility(View.VISIBLE);
            bottom_text_id1.setText(R.string.Wifi_Channel_Bottom_Label_Cannot_Opt);

            keyOpitimizeBtn.setText(R.string.Wifi_Channel_Bottom_Label_Opt_Complete);
            keyOpitimizeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Shown in all three outcomes; only its text and listener differ, and in the suggestion
        // branch the startOptimize listener from buildComponents remains.
        keyOpitimizeBtn.setVisibility(View.VISIBLE);
    }

    /**
     * type chooses which request the retry button repeats: 0 the vendor info, 1 the AP client
     * list, 2 the Wi-Fi mode.
     */
    private void finishScanFailed(final int type) {
        outsideGreatCircle.setImageResource(R.drawable.optimize_wifi_channel_finish_scan_wifi_bg);
        rotateAnimation.cancel();
        centerRoundDesTv.setText(getResources().getString(R.string.Wifi_Channel_Bottom_Label_Scan_Failed));

        bottom_text_id1.setVisibility(View.INVISIBLE);
        bottom_text_id2.setVisibility(View.INVISIBLE);
        keyOpitimizeBtn.setText(R.string.Wifi_Channel_Bottom_Button_Scan);
        keyOpitimizeBtn.setVisibility(View.VISIBLE);
        keyOpitimizeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the labels of the earlier pass before the scan animation restarts.
                clearLittleWiFiIconView();
                startAnimationScan();
                keyOpitimizeBtn.setText(R.string.Wifi_Channel_Bottom_Button_Scan);
                centerRoundDesTv.setText(R.string.Wifi_Channel_Center_Label_Scan);
                keyOpitimizeBtn.setVisibility(View.INVISIBLE);
                bottom_text_id2.setVisibility(View.VISIBLE);
                bottom_text_id2.setText(R.string.Wifi_Channel_Bottom_Label_Scan);

                // Types 0 and 1 call the request directly and arm no timeout; type 2 goes through
                // MSG_GET_WIFI_MODE after 500 ms, which arms the mode timeout.
                if (type == 0) {
                    // 重新发送获取厂商信息
                    optimizeWiFiChannel.sendDiskManufacturer();
                } else if (type == 1) {
                    optimizeWiFiChannel.getWiFiApClientList();
                } else if (type == 2) {
                    // 重新获取WiFi模式
                    myHandler.sendEmptyMessageDelayed(MSG_GET_WIFI_MODE, 500);
                }
            }
        });
    }

    /**
     * Switches the screen to the optimizing state and sends the channel command; it changes again
     * only when initObject's callback reports type 2204 or 2231, or when a
     * MSG_FINISH_OPTIMIZE_FAILED posted by the retry button fires.
     */
    public void startOptimize() {
        centerRoundImageView.setImageResource(R.drawable.optimize_wifi_channel_center_current_wifi_icon);
        centerRoundSsidTv.setText(currentConnectedSsid);

        outsideGreatCircle.setImageResource(R.drawable.optimize_round_line_point_bg);
        addAnimationRotate();

        keyOpitimizeBtn.setVisibility(View.INVISIBLE);
        bottom_text_id1.setText(R.string.Wifi_Channel_Bottom_Label_Opting);
        bottom_text_id2.setText(R.string.Wifi_Channel_Bottom_Label_Suggestion);
        centerRoundDesTv.setText(R.string.Wifi_Channel_Center_Label_Opting);

        bottom_text_id1.setVisibility(View.VISIBLE);
        bottom_text_id2.setVisibility(View.VISIBLE);
        // Labels are removed before the command is sent, so the ring shows only the current
        // network.
        clearLittleWiFiIconView();
        optimizeWiFiChannel.sendCommandOptimizeWiFiChannel();
        viewLine1.setVisibility(View.INVISIBLE);
        viewLine2.setVisibility(View.INVISIBLE);
    }

    /**
     * Only views is emptied; points in xHolders still count in the spacing check of
     * getTargetPointCoordinate.
     */
    private void clearLittleWiFiIconView() {
        for (View view : views) {
            crossRelativeLayout.removeView(view);
        }
        views.clear();
    }

    /**
     * Ends the optimizing state: stops the rotation if one exists, hides the center SSID, and
     * turns the button into a close button.
     */
    public void finishOptimizeSuccess() {
        outsideGreatCircle.setImageResource(R.drawable.optimize_round_line_bg);
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
        centerRoundImageView.setImageResource(R.drawable.optimize_finish);
        centerRoundSsidTv.setVisibility(View.GONE);
        centerRoundDesTv.setText(R.string.Wifi_Channel_Bottom_Button_Opt_Finish);
        bottom_text_id1.setText(R.string.Wifi_Channel_Bottom_Label_Opt_Finish);
        bottom_text_id2.setVisibility(View.INVISIBLE);
        keyOpitimizeBtn.setText(R.string.Wifi_Channel_Bottom_Label_Opt_Complete);
        keyOpitimizeBtn.setVisibility(View.VISIBLE);
        keyOpitimizeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Failure screen for the channel change; its retry reruns startOptimize and arms
     * MSG_FINISH_OPTIMIZE_FAILED with TIMEOUT, which a 2204 callback removes.
     */
    public void finishOptimizeFailed() {
        outsideGreatCircle.setImageResource(R.drawable.optimize_round_line_bg);
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }

        centerRoundImageView.setImageResource(R.drawable.optimize_finish);
        centerRoundSsidTv.setVisibility(View.GONE);
        centerRoundDesTv.setText(R.string.Wifi_Channel_Bottom_Label_Set_Failed);

        bottom_text_id1.setVisibility(View.INVISIBLE);
        bottom_text_id2.setVisibility(View.INVISIBLE);
        keyOpitimizeBtn.setText(R.string.Wifi_Channel_Bottom_Button_Re_Opt);
        keyOpitimizeBtn.setVisibility(View.VISIBLE);
        keyOpitimizeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startOptimize();
                myHandler.sendEmptyMessageDelayed(MSG_FINISH_OPTIMIZE_FAILED, TIMEOUT);
            }
        });
    }

    public void optimizeWiFiChannelBtn(View view) {
    }


    /**
     * Label of the entry being placed; set on the main thread in MSG_START_THREAD, read by the
     * worker thread in sendMessage and then by MSG_START_SCAN.
     */
    private View wifiView;

    // 在子线程中生成目标坐标
    private void startThreadScanWiFi() {
        // Each entry gets its own short-lived thread that only computes a target and posts it
        // back; the view itself is moved on the main thread.
        CreatePointRunnable createPointRunnable = new CreatePointRunnable(OptimizeWiFiChannelActivity.this);
        Thread thread = new Thread(createPointRunnable);
        thread.start();
    }

    /**
     * Runs on the worker thread: picks a spaced target for wifiView and hands it to myHandler as
     * MSG_START_SCAN, with the point in obj.
     */
    private void sendMessage() {
        // 得到随机出来的目标出来
        XYHolder targetPoint = getTargetPointCoordinate(wifiView);
        Message msg = myHandler.obtainMessage();
        msg.what = MSG_START_SCAN;
        msg.obj = targetPoint;
        myHandler.sendMessage(msg);
    }

    /**
     * The evaluator ignores fraction and both endpoints and returns targetPoint on every frame, so
     * for 3000 ms each update puts the view at that point; the start point from the center only
     * fills setObjectValues.
     */
    @SuppressLint("NewApi")
    private void startAnimationWifi(final View view, final XYHolder targetPoint) {
        XYHolder xHolder = getCenterPointCoordinate();
        // Center minus half the view size, the position that would center the label on the little
        // circle.
        final float x = xHolder.getX() - view.getWidth() / 2;
        final float y = xHolder.getY() - view.getHeight() / 2;
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(3000);
        valueAnimator.setObjectValues(new PointF(x, y));
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setEvaluator(new TypeEvaluator<PointF>() {
            @Override
            public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
                PointF point = new PointF();
                point.x = targetPoint.getX();
                point.y = targetPoint.getY();
                return point;
            }
        });
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                view.setX(point.x);
                view.setY(point.y);
            }
        });
        // The label was added INVISIBLE in createSearchWifiView and appears only now.
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Returns a value from minRand to maxRand - 1, or maxRand when the range is empty or inverted;
     * 70 and 200 give 70 to 199, and 200 and 70 give 70.
     */
    private int generatedRandomNumber(int minRand, int maxRand) {
        Random ran = new Random();
        int randomNum = 0;
        if (maxRand > minRand) {
            randomNum = minRand + ran.nextInt(maxRand - minRand);
        } else {
            randomNum = maxRand;
        }
        return randomNum;
    }

    /**
     * Whole degrees from 0 to 359.
     */
    private int generateRandomAngle() {
        Random ran = new Random();
        int randomAngle = ran.nextInt(360);
        return randomAngle;
    }

    /**
     * 中间点的坐标
     */
    private XYHolder getCenterPointCoordinate() {
        // Midpoint of centerLittleCircle's bounds in its parent's coordinates, using integer
        // division; left 200 and right 301 give x = 101 / 2 + 200 = 250.
        int x, y;
        XYHolder xHolder = new XYHolder(0, 0);

        int left = centerLittleCircle.getLeft();
        int right = centerLittleCircle.getRight();
        int top = centerLittleCircle.getTop();
        int bottom = centerLittleCircle.getBottom();
        x = (right - left) / 2 + left;
        y = (bottom - top) / 2 + top;

        xHolder.setX(x);
        xHolder.setY(y);

        LogSH.writeMsg(OptimizeWiFiChannelActivity.this, LogSH.MODE_OPTIMIZE_WIFI, "Center Point Coordinate (" + xHolder.getX() + ", " + xHolder.getY() + ")");
        return xHolder;
    }

    /**
     * 动态生成随机的目标坐标
     */
    private XYHolder generateTargetPointCoordinate(View view) {
        XYHolder centerPoint = getCenterPointCoordinate();
        int oImgHeight = centerLittleCircle.getHeight();
        int gImageHeight = outsideGreatCircle.getHeight();

        int cWidth = centerLittleCircle.getWidth();
        int gWidth = outsideGreatCircle.getWidth();
        // Radii run from 1.4 times the little circle's half-width to 0.8 times the big circle's;
        // widths 101 and 500 give (101 / 2) * 1.4 = 70 and (500 / 2) * 0.8 = 200, so radii from 70
        // to 199.
        int ceMaxRad = (int) ((cWidth / 2) * 1.4);
        int geMaxRad = (int) ((gWidth / 2) * 0.8);

        int randomRaus = generatedRandomNumber(ceMaxRad, geMaxRad);
        int angate = generateRandomAngle();
        LogSH.writeMsg(OptimizeWiFiChannelActivity.this,
                LogSH.MODE_OPTIMIZE_WIFI,
                "Random generate Radus : " + randomRaus + ", angle ：" + angate);
        float offsetX = (float) (Math.cos(angate * Math.PI / 180) * randomRaus);
        float offsetY = (float) (Math.sin(angate * Math.PI / 180) * randomRaus);
        LogSH.writeMsg(OptimizeWiFiChannelActivity.this,
                LogSH.MODE_OPTIMIZE_WIFI,
                "Target  offsetX : " + offsetX + ", offsetY : " + offsetY);
        float targetX = centerPoint.getX();
        float targetY = centerPoint.getY();
        // The signs come from the angle's range, applied to absolute offsets: 0–90 goes up-left,
        // 91–180 up-right and also up by the view height, 181–270 down-right, 271–359 down-left.
        // Angle 0 with radius 100 gives (cx - 100, cy); angle 120 with radius 100 gives (cx + 50,
        // cy - 86.6 - height).
        if (angate >= 0 && angate <= 90) {
            targetX = centerPoint.getX() - Math.abs(offsetX);
            targetY = centerPoint.getY() - Math.abs(offsetY);
        } else if (angate > 90 && angate <= 180) {
            targetX = centerPoint.getX() + Math.abs(offsetX);
            targetY = centerPoint.getY() - Math.abs(offsetY) - view.getHeight();
        } else if (angate > 180 && angate <= 270) {
            targetX = centerPoint.getX() + Math.abs(offsetX);
            targetY = centerPoint.getY() + Math.abs(offsetY);
        } else if (angate > 270 && angate <= 360) {
            targetX = centerPoint.getX() - Math.abs(offsetX);
            targetY = centerPoint.getY() + Math.abs(offsetY);
        }
        LogSH.writeMsg(OptimizeWiFiChannelActivity.this, LogSH.MODE_OPTIMIZE_WIFI, "Target Point Coordinate X  Y: (" + targetX + ", " + targetY + ")");
        XYHolder targetPoint = new XYHolder(targetX, targetY);
        return targetPoint;
    }

    /**
     * Height in pixels of the default display, read into a fresh DisplayMetrics.
     */
    public int getScreenHeight() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;  // 屏幕高度（像素）
        return height;
    }

    /**
     * Width in pixels of the default display, read the same way as getScreenHeight.
     */
    public int getScreenWidth() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;  // 屏幕宽度（像素）
        return width;
    }


    /**
     * Mutable float x/y pair used for the center point and the label targets; as an inner class
     * each instance is tied to its activity.
     */
    public class XYHolder {
        private float x, y;

        public XYHolder(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }

    }

    /**
     * Targets accepted so far, used for spacing new labels; getTargetPointCoordinate adds to it
     * from the worker threads.
     */
    private List<XYHolder> xHolders = new ArrayList<>();
    /**
     * Labels added to crossRelativeLayout, kept so clearLittleWiFiIconView can remove them.
     */
    private List<View> views = new ArrayList<>();

    private XYHolder getTargetPointCoordinate(View view) {
        boolean flag = true;
        XYHolder targetPoint = null;
        // Draws random targets until one lies at least INVERL_DISTANCE from every earlier target;
        // the first target is accepted at once because the list is empty. When the ring between
        // the two circles cannot hold another point far enough from the rest, the last of
        // MAX_TARGET_POINT_DRAWS draws is taken.
        int draws = 0;
        while (flag && draws++ < MAX_TARGET_POINT_DRAWS) {
            targetPoint = generateTargetPointCoordinate(view);
            // flag ends false only when no earlier target lies within INVERL_DISTANCE of this
            // draw.
            for (int i = 0; i < xHolders.size(); i++) {
                if (compare(targetPoint, xHolders.get(i))) {
                    flag = true;
                    break;
                } else {
                    flag = false;
                }
            }
            if (xHolders.size() == 0) {
                flag = false;
            }
        }
        // Stored even when taken only because the draw cap was hit, so later labels are spaced
        // from it too.
        xHolders.add(targetPoint);
        return targetPoint;
    }

    /**
     * 判断两点的距离
     *
     * @param targetPoint
     * @param point
     * @return true :两点距离小于INVERL_DISTANCE, false : 两点距离不小于INVERL_DISTANCE
     */
    private boolean compare(XYHolder targetPoint, XYHolder point) {
        // Squared distance in float, then its square root is compared; (0,0) and (60,80) give 100,
        // under 120, so the result is true.
        float tmp = (targetPoint.getX() - point.getX()) * (targetPoint.getX() - point.getX())
                + (targetPoint.getY() - point.getY()) * (targetPoint.getY() - point.getY());
        return !(Math.sqrt(tmp) >= INVERL_DISTANCE);
    }

    /**
     * Calls sendMessage off the main thread; the activity is held only through a WeakReference, so
     * the runnable alone does not keep it reachable.
     */
    private class CreatePointRunnable implements Runnable {
        private WeakReference<OptimizeWiFiChannelActivity> weakReference;

        public CreatePointRunnable(OptimizeWiFiChannelActivity demoAnimaActivity) {
            weakReference = new WeakReference<OptimizeWiFiChannelActivity>(demoAnimaActivity);
        }

        @Override
        public void run() {
            weakReference.get().sendMessage();
        }
    }

    /**
     * 创建wifi随机移动的View
     */
    @SuppressLint("InflateParams")
    private View createSearchWifiView(String ssid) {
        // Inflated without a parent, added hidden to crossRelativeLayout and recorded in views;
        // the WRAP_CONTENT params replace the defaults that addView assigned.
        LinearLayout view = (LinearLayout) LayoutInflater.from(OptimizeWiFiChannelActivity.this).inflate(R.layout.optimize_channel_single_wifi, null);
        TextView ssidTv = (TextView) view.findViewById(R.id.ssid_tv);
        ssidTv.setSelected(true);
        ssidTv.setText(ssid);
        crossRelativeLayout.addView(view);
        view.setVisibility(View.INVISIBLE);
        views.add(view);
        RelativeLayout.LayoutParams centerLayoutParams = null;
        centerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(centerLayoutParams);
        return view;
    }

}
